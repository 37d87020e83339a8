/*
 * Binds the fragment_home layout and holds twelve children of its LinearLayout root as public
 * final fields. Four entries, aiCreate, emptyCreate, importPPT and templateCreate, are included
 * layouts: each found view is passed to the matching binding type's bind, and the field keeps that
 * binding. The other eight are plain views: a TextView, four LinearLayouts, a View, a RecyclerView
 * and an ImageView. inflate builds the tree and delegates to bind, which returns only after every
 * lookup succeeds and otherwise throws, naming the first missing id.
 */
package com.velritec.ppt2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.ppt2.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetAiCreatePptBinding aiCreate;

  @NonNull
  public final TextView appName;

  @NonNull
  public final WidgetEmptyCreateBinding emptyCreate;

  @NonNull
  public final WidgetImportPptBinding importPPT;

  @NonNull
  public final LinearLayout pdf2ppt;

  @NonNull
  public final LinearLayout ppt2image;

  @NonNull
  public final LinearLayout ppt2pdf;

  @NonNull
  public final LinearLayout pptPrinting;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final WidgetTemplateCreateBinding templateCreate;

  @NonNull
  public final RecyclerView templateList;

  @NonNull
  public final ImageView vip;

  /**
   * Private, and its only caller is bind, which passes the already-built nested bindings in the
   * same order as the fields.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetAiCreatePptBinding aiCreate, @NonNull TextView appName,
      @NonNull WidgetEmptyCreateBinding emptyCreate, @NonNull WidgetImportPptBinding importPPT,
      @NonNull LinearLayout pdf2ppt, @NonNull LinearLayout ppt2image,
      @NonNull LinearLayout ppt2pdf, @NonNull LinearLayout pptPrinting, @NonNull View statusBar,
      @NonNull WidgetTemplateCreateBinding templateCreate, @NonNull RecyclerView templateList,
      @NonNull ImageView vip) {
    this.rootView = rootView;
    this.aiCreate = aiCreate;
    this.appName = appName;
    this.emptyCreate = emptyCreate;
    this.importPPT = importPPT;
    this.pdf2ppt = pdf2ppt;
    this.ppt2image = ppt2image;
    this.ppt2pdf = ppt2pdf;
    this.pptPrinting = pptPrinting;
    this.statusBar = statusBar;
    this.templateCreate = templateCreate;
    this.templateList = templateList;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching the root. parent, when non-null, is used only for the
    // root's layout params, and the addView below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.aiCreate;
      // Looked up as a plain View so it can be passed to WidgetAiCreatePptBinding.bind. An
      // exception raised by that nested bind escapes directly, before appName is searched.
      View aiCreate = ViewBindings.findChildViewById(rootView, id);
      if (aiCreate == null) {
        break missingId;
      }
      WidgetAiCreatePptBinding aiCreateBinding = WidgetAiCreatePptBinding.bind(aiCreate);

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.emptyCreate;
      View emptyCreate = ViewBindings.findChildViewById(rootView, id);
      if (emptyCreate == null) {
        break missingId;
      }
      // Each included view is bound right after its null check, so nested bindings are built in
      // lookup order: aiCreate, emptyCreate, importPPT, then templateCreate.
      WidgetEmptyCreateBinding emptyCreateBinding = WidgetEmptyCreateBinding.bind(emptyCreate);

      id = R.id.importPPT;
      View importPPT = ViewBindings.findChildViewById(rootView, id);
      if (importPPT == null) {
        break missingId;
      }
      WidgetImportPptBinding importPPTBinding = WidgetImportPptBinding.bind(importPPT);

      // The four LinearLayout entries are checked one after another. If pdf2ppt and ppt2image are
      // found but ppt2pdf is missing, the break leaves id at R.id.ppt2pdf.
      id = R.id.pdf2ppt;
      LinearLayout pdf2ppt = ViewBindings.findChildViewById(rootView, id);
      if (pdf2ppt == null) {
        break missingId;
      }

      id = R.id.ppt2image;
      LinearLayout ppt2image = ViewBindings.findChildViewById(rootView, id);
      if (ppt2image == null) {
        break missingId;
      }

      id = R.id.ppt2pdf;
      LinearLayout ppt2pdf = ViewBindings.findChildViewById(rootView, id);
      if (ppt2pdf == null) {
        break missingId;
      }

      id = R.id.pptPrinting;
      LinearLayout pptPrinting = ViewBindings.findChildViewById(rootView, id);
      if (pptPrinting == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.templateCreate;
      View templateCreate = ViewBindings.findChildViewById(rootView, id);
      if (templateCreate == null) {
        break missingId;
      }
      WidgetTemplateCreateBinding templateCreateBinding = WidgetTemplateCreateBinding.bind(templateCreate);

      id = R.id.templateList;
      RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check, so a root of another type passes all twelve
      // lookups and then throws ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, aiCreateBinding, appName,
          emptyCreateBinding, importPPTBinding, pdf2ppt, ppt2image, ppt2pdf, pptPrinting,
          statusBar, templateCreateBinding, templateList, vip);
    }
    // getResourceName turns the int id into its full name of package, type and entry, so the
    // thrown message names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
