/*
 * Binds the fragment_ai_ppt_template layout, giving typed access to an EditText input, a search
 * button, a theme RecyclerView, a noData label and a start button. inflate builds the layout and
 * forwards its root to bind. bind resolves the seven child views by id in field order and only
 * then constructs the binding. The first id that cannot be found is reported through a
 * NullPointerException carrying its resource name.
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

public final class FragmentAiPptTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView start;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RecyclerView themeList;

  private FragmentAiPptTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText input, @NonNull TextView noData, @NonNull TextView search,
      @NonNull TextView start, @NonNull View statusBar, @NonNull RecyclerView themeList) {
    this.rootView = rootView;
    this.back = back;
    this.input = input;
    this.noData = noData;
    this.search = search;
    this.start = start;
    this.statusBar = statusBar;
    this.themeList = themeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiPptTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done separately below when
    // requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_ppt_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiPptTemplateBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.input;
      // The view with this id must be an EditText. findChildViewById returns null when the id is
      // absent, and the assignment fails with ClassCastException if the type differs.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.themeList;
      RecyclerView themeList = ViewBindings.findChildViewById(rootView, id);
      if (themeList == null) {
        break missingId;
      }

      // Casting the root requires the layout to start with a LinearLayout.
      return new FragmentAiPptTemplateBinding((LinearLayout) rootView, back, input, noData, search,
          start, statusBar, themeList);
    }
    // Converts the numeric id to its resource name; for example, the name ends in id/themeList
    // when the list is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
