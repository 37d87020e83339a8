/*
 * Binds the fragment_ai_ppt_topic layout. It holds an EditText input, a language row with its
 * languageText label, a theme RecyclerView and an image whose id is generateOutline. inflate turns
 * the layout into views and passes the root to bind, which finds nine required child views by id
 * and builds the binding only when all are present. A lookup that returns null ends the labeled
 * block, and the remembered id becomes part of the NullPointerException message.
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

public final class FragmentAiPptTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * In the document and txt bindings generateOutline is a TextView, but here it is an ImageView,
   * so code shared across these screens cannot treat it as text.
   */
  @NonNull
  public final ImageView generateOutline;

  @NonNull
  public final ImageView iconAi;

  @NonNull
  public final EditText input;

  /**
   * This field is a LinearLayout with no text of its own; the displayed language text belongs to
   * the separate languageText TextView.
   */
  @NonNull
  public final LinearLayout language;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RecyclerView themeList;

  @NonNull
  public final ImageView title;

  private FragmentAiPptTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView generateOutline, @NonNull ImageView iconAi, @NonNull EditText input,
      @NonNull LinearLayout language, @NonNull TextView languageText, @NonNull View statusBar,
      @NonNull RecyclerView themeList, @NonNull ImageView title) {
    this.rootView = rootView;
    this.back = back;
    this.generateOutline = generateOutline;
    this.iconAi = iconAi;
    this.input = input;
    this.language = language;
    this.languageText = languageText;
    this.statusBar = statusBar;
    this.themeList = themeList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiPptTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters only; the root is attached afterward when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_ppt_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiPptTopicBinding bind(@NonNull View rootView) {
    // Records the id being searched, so the code after the block can name whichever lookup came
    // back null.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.generateOutline;
      ImageView generateOutline = ViewBindings.findChildViewById(rootView, id);
      if (generateOutline == null) {
        break missingId;
      }

      id = R.id.iconAi;
      ImageView iconAi = ViewBindings.findChildViewById(rootView, id);
      if (iconAi == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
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

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Arguments follow constructor order, where
      // four ImageViews sit close together and a swap among them would still compile.
      return new FragmentAiPptTopicBinding((LinearLayout) rootView, back, generateOutline, iconAi,
          input, language, languageText, statusBar, themeList, title);
    }
    // The resource name replaces the raw int, so the message reads like the id in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
