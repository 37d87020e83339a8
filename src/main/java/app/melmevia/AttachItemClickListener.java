/*
 * Forwards a click on an attachment item to its AttachItemAdapter with the item's position. Mode 0
 * calls handleAddClick and any other mode calls handleRemove.
 */
package app.melmevia;

import android.view.View;

import com.priratra.globallibs.ui.adapter.AttachItemAdapter;

public final class AttachItemClickListener implements View.OnClickListener {
    public final int mode;

    public final AttachItemAdapter adapter;
    /**
     * Fixed at construction, so if items shift afterwards the click still reports this stored
     * index.
     */
    public final int position;

    public AttachItemClickListener(AttachItemAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                adapter.handleAddClick(position, view);
                break;
            default:
                adapter.handleRemove(position, view);
                break;
        }
    }
}
