/*
 * Binds the four required children of the dialog_two_input layout: two EditText fields and the
 * cancel and ok TextViews. inflate builds the layout and passes it to bind. bind builds the object
 * only if all four lookups succeed and otherwise throws with the missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

public final class DialogTwoInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final TextView ok;

  /**
   * Reachable only through bind, which checks each view for null before passing it in.
   */
  private DialogTwoInputBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText edit1, @NonNull EditText edit2, @NonNull TextView ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes the parent to the inflater only for layout parameters. It attaches the view with
   * addView when attachToParent is true.
   */
  @NonNull
  public static DialogTwoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_two_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoInputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A return inside the block ends a full match. A break carries the failing id, held in id, to
    // the throw below.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit1;
      // Both edit1 and edit2 must be EditText views; any other type under these ids throws
      // ClassCastException on assignment.
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, since the view passed to bind is cast to
      // that type.
      return new DialogTwoInputBinding((LinearLayout) rootView, cancel, edit1, edit2, ok);
    }
    // Only the first missing id in lookup order appears. If cancel and ok are both absent, cancel
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
