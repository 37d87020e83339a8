/*
 * A warning dialog with no title and no cancel, built from the login warn layout with agree and
 * disagree buttons. Each button closes the dialog, then reports the choice to the inherited
 * listener through onOK or onCancel.
 */
package com.priratra.globallibs.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFragmentDialog;

public class LoginWarnDialog extends BaseFragmentDialog {
    View view;
    int logintype;

    public LoginWarnDialog(int type){
        logintype = type;
    }

    // For the system, which rebuilds the dialog after a rotation through this constructor.
    public LoginWarnDialog(){
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before any view or dialog exists, so it takes effect.
        setStyle(STYLE_NO_TITLE, R.style.loading_dialog);
        // Back press and outside touches won't close it, so the user must pick a button.
        setCancelable(false);
        // Rebuilt by the system, it has lost its listener, so it closes.
        if (listener == null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.login_warn_dialog, null);
        view.findViewById(R.id.agree).setOnClickListener(v -> onAgreeClicked(v));
        view.findViewById(R.id.disagree).setOnClickListener(v -> onDisagreeClicked(v));
        return view;
    }

    private void onDisagreeClicked(View v) {
        // The dialog closes first, then the listener hears the choice.
        close();
        listener.onCancel();
    }

    private void onAgreeClicked(View v) {
        close();
        listener.onOK();
    }
}
