/*
 * Binds the dialog_h5 layout to its close image, its tv_head text view and its WebView. inflate
 * inflates the layout without attaching it, adds it to the parent when asked, and hands the root
 * to bind. bind resolves the three views by ID in a fixed order and returns a binding only if
 * every one is present. The first missing view ends the lookups with a NullPointerException naming
 * its resource.
 */
package com.welbelio.ktlibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbelio.ktlibs.R;

public final class DialogH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final WebView webView;

  private DialogH5Binding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView tvHead, @NonNull WebView webView) {
    this.rootView = rootView;
    this.close = close;
    this.tvHead = tvHead;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflater returns the dialog root itself; adding it to the
    // parent happens on the next step instead.
    View root = inflater.inflate(R.layout.dialog_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogH5Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it still names the view that failed
    // to resolve.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout, matching the type returned by getRoot.
      return new DialogH5Binding((LinearLayout) rootView, close, tvHead, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
