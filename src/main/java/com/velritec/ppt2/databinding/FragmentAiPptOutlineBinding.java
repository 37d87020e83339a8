/*
 * Binds the fragment_ai_ppt_outline layout. It exposes buttons, a loading panel with an EditText,
 * a RecyclerView for the outline, and two entries built from the same included item layout.
 * inflate produces the layout and hands its root to bind, which resolves every view by id and
 * stops at the first absent one with a NullPointerException that names it. The title and subtitle
 * entries each get their own ItemOutline1Type0Binding instance, so their inner views are separate
 * objects even though the field types match.
 */
package com.velritec.ppt2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

public final class FragmentAiPptOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView failed;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout loading;

  /**
   * Declared as EditText, so the view with this id must be an EditText or a subclass; a plain
   * TextView there fails the cast in bind.
   */
  @NonNull
  public final EditText loadingText;

  @NonNull
  public final TextView next;

  /**
   * bind sets no adapter or layout manager on this list; whatever code uses the binding must
   * attach them before items can appear.
   */
  @NonNull
  public final RecyclerView outlineList;

  @NonNull
  public final TextView regenerate;

  @NonNull
  public final View statusBar;

  /**
   * Same binding class as title but bound to a different included root, so a child reached through
   * subtitle and the same-named child reached through title are distinct views.
   */
  @NonNull
  public final ItemOutline1Type0Binding subtitle;

  @NonNull
  public final ItemOutline1Type0Binding title;

  private FragmentAiPptOutlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView failed, @NonNull ImageView icon, @NonNull LinearLayout loading,
      @NonNull EditText loadingText, @NonNull TextView next, @NonNull RecyclerView outlineList,
      @NonNull TextView regenerate, @NonNull View statusBar,
      @NonNull ItemOutline1Type0Binding subtitle, @NonNull ItemOutline1Type0Binding title) {
    this.rootView = rootView;
    this.back = back;
    this.failed = failed;
    this.icon = icon;
    this.loading = loading;
    this.loadingText = loadingText;
    this.next = next;
    this.outlineList = outlineList;
    this.regenerate = regenerate;
    this.statusBar = statusBar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiPptOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_ppt_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiPptOutlineBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after a break it identifies the missing view for
    // the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.failed;
      TextView failed = ViewBindings.findChildViewById(rootView, id);
      if (failed == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingText;
      EditText loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.outlineList;
      RecyclerView outlineList = ViewBindings.findChildViewById(rootView, id);
      if (outlineList == null) {
        break missingId;
      }

      id = R.id.regenerate;
      TextView regenerate = ViewBindings.findChildViewById(rootView, id);
      if (regenerate == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      // Looked up as a plain View because it is the root of an include.
      // ItemOutline1Type0Binding.bind then resolves the item's children and may itself throw if
      // one is absent.
      View subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      ItemOutline1Type0Binding binding_subtitle = ItemOutline1Type0Binding.bind(subtitle);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Binding title last means a missing view earlier in the sequence is reported first; for
      // example, if both loading and title are absent, the message names loading.
      ItemOutline1Type0Binding binding_title = ItemOutline1Type0Binding.bind(title);

      // Arguments follow the constructor order, with subtitle before title. Swapping the two would
      // still compile and silently mislabel them.
      return new FragmentAiPptOutlineBinding((LinearLayout) rootView, back, failed, icon, loading,
          loadingText, next, outlineList, regenerate, statusBar, binding_subtitle, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
