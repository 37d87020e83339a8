/*
 * Acts as one click listener for three unrelated targets. It keeps three untyped references and
 * casts them according to mode on each click. The caller must pair the mode with objects of the
 * matching types, because a mismatch only fails when the click happens.
 */
package app.dialoglisteners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.drake.brv.BindingAdapter;
import com.velritec.ppt2.data.bean.FuncFlowBean;
import com.velritec.ppt2.utils.ViewUtilsKt;
import com.priratra.globallibs.listener.ISelectListener;
import com.priratra.globallibs.ui.dialog.InputDialog;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InputDialogClickListener implements View.OnClickListener {
    public final int mode;

    public final Object target;
    public final Object input;
    public final Object callback;

    public InputDialogClickListener(Object target, Object input, Object callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                // Mode 0 expects an AlertDialog, an EditText and an ISelectListener, in that
                // order.
                InputDialog.onConfirmClick((AlertDialog) target, (EditText) input, (ISelectListener) callback, view);
                break;
            case 1:
                // Mode 1 expects a Map.Entry, a BindingAdapter and a
                // BindingAdapter.BindingViewHolder, in that order.
                BindingAdapter.BindingViewHolder.a((Map.Entry) target, (BindingAdapter)input, (BindingAdapter.BindingViewHolder) callback, view);
                break;
            default:
                // Any other mode expects a View, a FuncFlowBean and a Function1, in that order.
                ViewUtilsKt.onViewClickLaunch((View) target, (FuncFlowBean)input, (Function1) callback, view);
                break;
        }
    }
}
