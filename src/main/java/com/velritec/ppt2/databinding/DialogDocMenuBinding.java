package com.velritec.ppt2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

/**
 * Binds dialog_doc_menu, the document menu of DocMenuDialog.
 */
public final class DialogDocMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView rename;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView toPPT;

  @NonNull
  public final TextView toPdf;

  @NonNull
  public final TextView view;

  private DialogDocMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView copy, @NonNull TextView delete, @NonNull TextView download,
      @NonNull TextView edit, @NonNull TextView rename, @NonNull TextView share,
      @NonNull TextView toPPT, @NonNull TextView toPdf, @NonNull TextView view) {
    this.rootView = rootView;
    this.close = close;
    this.copy = copy;
    this.delete = delete;
    this.download = download;
    this.edit = edit;
    this.rename = rename;
    this.share = share;
    this.toPPT = toPPT;
    this.toPdf = toPdf;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_doc_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.rename;
      TextView rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.toPPT;
      TextView toPPT = ViewBindings.findChildViewById(rootView, id);
      if (toPPT == null) {
        break missingId;
      }

      id = R.id.toPdf;
      TextView toPdf = ViewBindings.findChildViewById(rootView, id);
      if (toPdf == null) {
        break missingId;
      }

      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DialogDocMenuBinding((LinearLayout) rootView, close, copy, delete, download, edit,
          rename, share, toPPT, toPdf, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
