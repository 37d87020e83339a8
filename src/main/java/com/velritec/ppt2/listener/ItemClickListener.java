/*
 * Callback that receives the clicked item of type T.
 */
package com.velritec.ppt2.listener;

public interface ItemClickListener<T> {
    void onItemClick(T type);
}
