/*
 * Binds the fragment_template layout and exposes seven children of its LinearLayout root: an
 * ImageView, an EditText, a SwipeRefreshLayout, a View, a ConstraintLayout and two RecyclerViews.
 * inflate creates the tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. Lookups follow a fixed order, and the first missing id aborts with a
 * NullPointerException that names it, so a returned instance has every field non-null.
 */
package com.velritec.ppt2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

public final class FragmentTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here aiCreate is an ImageView, unlike the same id in the home layout, where it is bound as an
   * included layout.
   */
  @NonNull
  public final ImageView aiCreate;

  @NonNull
  public final EditText input;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final View statusBar;

  /**
   * templateList and typeList are both RecyclerViews and are told apart only by their ids.
   */
  @NonNull
  public final RecyclerView templateList;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final RecyclerView typeList;

  private FragmentTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiCreate,
      @NonNull EditText input, @NonNull SwipeRefreshLayout refresh, @NonNull View statusBar,
      @NonNull RecyclerView templateList, @NonNull ConstraintLayout topBar,
      @NonNull RecyclerView typeList) {
    this.rootView = rootView;
    this.aiCreate = aiCreate;
    this.input = input;
    this.refresh = refresh;
    this.statusBar = statusBar;
    this.templateList = templateList;
    this.topBar = topBar;
    this.typeList = typeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false uses parent for layout params only. The explicit addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.aiCreate;
      ImageView aiCreate = ViewBindings.findChildViewById(rootView, id);
      if (aiCreate == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.templateList;
      RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      // topBar is fetched as a ConstraintLayout, so a view with this id of another type fails the
      // cast in this assignment with ClassCastException.
      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.typeList;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      return new FragmentTemplateBinding((LinearLayout) rootView, aiCreate, input, refresh,
          statusBar, templateList, topBar, typeList);
    }
    // If aiCreate, input and refresh are found and statusBar is missing, id equals R.id.statusBar
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
