/*
 * Gives a fragment typed references to six views of the fragment_document layout and to its
 * LinearLayout root, all held in public final fields. Callers either use inflate, which builds the
 * view tree and passes it to bind, or call bind directly on a tree that already exists. Bind looks
 * up each view in a fixed order and stops at the first one it cannot find, so an instance exists
 * only when every field is non-null.
 */
package com.velritec.ppt2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

public final class FragmentDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView docList;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView recovery;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final EditText search;

  @NonNull
  public final View statusBar;

  /**
   * Private, so inflate and bind are the only ways to build an instance, and every field is set at
   * once from a lookup that has finished.
   */
  private FragmentDocumentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView docList,
      @NonNull LinearLayout noData, @NonNull TextView recovery,
      @NonNull SwipeRefreshLayout refresh, @NonNull EditText search, @NonNull View statusBar) {
    this.rootView = rootView;
    this.docList = docList;
    this.noData = noData;
    this.recovery = recovery;
    this.refresh = refresh;
    this.search = search;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater take the root's layout params
    // from parent without adding it. The add happens below only when requested, so a null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.docList;
      RecyclerView docList = ViewBindings.findChildViewById(rootView, id);
      if (docList == null) {
        break missingId;
      }

      id = R.id.noData;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recovery;
      TextView recovery = ViewBindings.findChildViewById(rootView, id);
      if (recovery == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all six lookups, so a root of another type passes
      // every check and only then throws ClassCastException.
      return new FragmentDocumentBinding((LinearLayout) rootView, docList, noData, recovery,
          refresh, search, statusBar);
    }
    // id still holds the last value assigned before the break. If docList is present and noData is
    // absent, id is R.id.noData, so the message ends in the resource name id/noData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
