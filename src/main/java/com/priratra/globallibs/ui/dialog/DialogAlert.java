/*
 * Alert dialog fragment whose layout is chosen by the alertType given to its constructor and
 * filled from public string fields that callers set before pop. The static error and warn helpers
 * build type-3 alerts; warn keeps one dialog per string resource id in warnOnceDialog and hides
 * then re-pops it instead of building another. OK calls close then IDialogListener.onOK; cancel
 * either calls onCancel or, after setConfirmAgain, opens a second type-1 alert whose buttons
 * forward to this dialog's listener.
 */
package com.priratra.globallibs.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.langlibs.StringFunc;

import java.util.HashMap;

/**
 * confirmAgain ：当出现确定和取消时，是否再次弹出二级提示弹窗
 */

public class DialogAlert extends BaseFragmentDialog {
    /**
     * Keyed by string resource id; warn adds an entry on every call and nothing here removes one,
     * so each dialog stays referenced after it closes.
     */
    static HashMap<Integer, DialogAlert> warnOnceDialog = new HashMap<>();
    public String ok2Str;
    public String cancel2Str;
    public String desc2Str;
    public IDialogListener listener;
    public String descStr;
    public String titleStr;
    public String okStr;
    public String cancelStr;
    public boolean isSingleDesc;
    public boolean confirmAgain = false;
    /**
     * 2, 3 and 4 pick their own layouts; 1 and any other value use the type-1 layout.
     */
    int alertType = 1;
    View view;

    public DialogAlert() {
    }

    public DialogAlert(int type) {
        alertType = type;
    }

    public static void error(Activity act, Object err) {
        // Nothing is shown for a destroyed activity.
        if (UIUtil.isDestoryed(act)) return;

        DialogAlert dialog = new DialogAlert(3);
        dialog.titleStr = StringFunc.getString(com.priratra.langlibs.R.string.lb_err_tip);
        dialog.descStr = Tips.getErrStr(err);
        dialog.pop(act);
    }

    public static void warn(Activity act, int id) {
        if (UIUtil.isDestoryed(act)) return;

        DialogAlert dialog = null;
        if (warnOnceDialog.containsKey(id)) {
            dialog = warnOnceDialog.get(id);
            // The stored instance is hidden before being popped again below, and its texts are
            // reused, not rebuilt.
            BaseFragmentDialog.safeHide(dialog);
        }

        if (null == dialog) {
            dialog = new DialogAlert(3);
            dialog.titleStr = null;
            dialog.descStr = StringFunc.getString(id);
        }

        dialog.pop(act);
        warnOnceDialog.put(id, dialog);
    }

    public void init() {
        TextView title = view.findViewById(R.id.txt_title);
        TextView desc = view.findViewById(R.id.txt_des);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView ok = view.findViewById(R.id.tv_ok);

        // An empty or null okStr keeps the layout's button text; cancelStr below works the same
        // way.
        if (!StringUtil.isEmpty(okStr)) {
            ok.setText(okStr);
        }
        desc.setText(descStr);
        // Title and cancel views are null-checked since findViewById returns null when the chosen
        // layout lacks that id; a null titleStr hides the title.
        if (title != null) {
            if (titleStr != null) {
                title.setText(titleStr);
            } else {
                title.setVisibility(View.GONE);
            }
        }

        if (null != cancel) {
            if (!StringUtil.isEmpty(cancelStr)) {
                cancel.setText(cancelStr);
            }
            cancel.setOnClickListener(this::onCancelClick);
        }

        ok.setOnClickListener(this::onOkClick);

        initDesc();
    }

    //描述信息是否单行
    public void initDesc() {
        // Only forces one line when isSingleDesc is set; otherwise the layout's line settings
        // remain.
        if (isSingleDesc) {
            TextView desc = view.findViewById(R.id.txt_des);
            desc.setLines(1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.loading_dialog);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (alertType == 2) {
            // Inflated without a parent, so the layout's root parameters are not resolved against
            // a container.
            view = inflater.inflate(R.layout.dialog_alert_type2, null);
        } else if (alertType == 3) {
            view = inflater.inflate(R.layout.dialog_alert_err, null);
        } else if (alertType == 4) {
            view = inflater.inflate(R.layout.dialog_alert_type4, null);
        } else {
            view = inflater.inflate(R.layout.dialog_alert_type1, null);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view; init relies on onCreateView
        // setting it again.
        view = null;
    }


    public void onOkClick(View view) {
        close();
        if (listener != null) {
            listener.onOK();
        }
    }

    public void onCancelClick(View view) {
        close();

        // Without confirmAgain the listener gets onCancel right away; with it the second alert
        // decides.
        if (!confirmAgain) {
            //不需要再次确认，直接返回
            if (listener != null) {
                listener.onCancel();
            }
        } else {
            //需要再次确认
            showConfirmAgain();
        }
    }


    public void setConfirmAgain(String desc2Str, String okStr, String cancelStr) {
        // Switches cancel into the two-step flow; the three texts fill the second alert's
        // description and buttons.
        confirmAgain = true;
        this.desc2Str = desc2Str;
        this.ok2Str = okStr;
        this.cancel2Str = cancelStr;
    }

    public void showConfirmAgain() {
        DialogAlert dialog = new DialogAlert(1);
        dialog.okStr =  this.ok2Str;
        dialog.cancelStr = this.cancel2Str;
        dialog.descStr = this.desc2Str;
        dialog.pop(requireActivity());
        // Attached after pop; the click handlers read listener only when tapped.
        dialog.listener = new IDialogListener() {
            @Override
            public void onOK() {
                // Both callbacks forward to this dialog's listener, so callers get the outcome
                // from whichever alert the user answers.
                if (listener != null) {
                    listener.onOK();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
    }

}
