/*
 * Bottom-anchored, non-cancelable login dialog whose body is a navigation host that switches
 * between login screens. The package-visible logintype field picks the first screen in
 * onViewCreated: 1 goes to chinaLoginFragment, 2 to phoneLoginFragment, 3 to globalLoginFragment
 * and 4 to emailLoginFragment. The back key is caught on release and routed to back with the
 * current navigation destination. A fragment-scoped LoginViewModel carries an agreed flag.
 */
package com.priratra.globallibs.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.databinding.LoginDialogBinding;
import com.priratra.globallibs.listener.ILoginBusinessAdapter;

public class LoginDialog extends BaseFragmentDialog {

    /**
     * Set in onCreateView; the nav host is found through its root view.
     */
    private LoginDialogBinding binding;
    private LoginViewModel loginViewModel;

    /**
     * Controller of the embedded nav host; back reads its current destination.
     */
    private NavController navController;
    /**
     * Nothing in this class assigns it, and onViewCreated reads it once, so it must be set before
     * the view is created. Values outside 1 to 4 navigate nowhere, which leaves the graph's start
     * destination showing.
     */
    int logintype;

    public ILoginBusinessAdapter getBussinessAdapter() {
        return null;
    }

    /**
     * Returns quietly when there is no destination or it has no label; otherwise it logs the label
     * and branches on it and on logintype.
     */
    private void back(NavDestination curreDestination) {
        if (curreDestination == null) return;
        if (curreDestination.getLabel() == null) {
            return;
        }
        AppUtil.e(curreDestination.getLabel().toString());
        if (curreDestination.getLabel().equals("PhoneLoginFragment")) {
            if (logintype == 2) {
                throw new NullPointerException();
            } else {
                throw new NullPointerException();
            }
        } else if (curreDestination.getLabel().equals("EmailLoginFragment")) {
            if (logintype == 4) {
                throw new NullPointerException();
            } else {
                throw new NullPointerException();
            }
        } else if (curreDestination.getLabel().equals("ChinaLoginFragment")) {
            throw new NullPointerException();
        } else {
            throw new NullPointerException();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom-dialog style, and no cancel on back or outside touch; the back key is handled by
        // handleKeyBack instead.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LoginDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted in onStart because the DialogFragment's Dialog exists by then:
        // full width, content height, bottom gravity and the BottomDialog animation.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.BottomDialog);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same LoginViewModel survives configuration changes and
        // each dialog instance gets its own.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The controller is found through the nav host view inside this dialog's layout, not
        // through the Activity.
        navController = Navigation.findNavController(binding.getRoot().findViewById(R.id.nav_host_fragment_activity_main));
        if (logintype == 1) {
            navController.navigate(R.id.chinaLoginFragment);
        } else if (logintype == 3) {
            navController.navigate(R.id.globalLoginFragment);
        } else if (logintype == 2) {
            navController.navigate(R.id.phoneLoginFragment);
        } else if (logintype == 4) {
            navController.navigate(R.id.emailLoginFragment);
        }
        // Because the dialog is non-cancelable, back does not dismiss it, so the key listener set
        // next decides what back does.
        setCancelable(false);
        getDialog().setOnKeyListener(this::handleKeyBack);
    }

    /**
     * Consumes only the ACTION_UP of the back key and passes the current destination to back.
     * ACTION_DOWN and all other keys return false, and since the dialog is non-cancelable the
     * unconsumed back-down does not close it.
     */
    private boolean handleKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                back(navController.getCurrentDestination());
                return true;
            }
        }
        return false;
    }

    /**
     * Public, static and no-arg, so the default factory of ViewModelProvider can create it.
     */
    public static class LoginViewModel extends ViewModel {
        public boolean agreed;

        public LoginViewModel() {
            // The starting agreed value comes from AppUtil.isGoogle(), and the ViewModel keeps it
            // across configuration changes.
            agreed = AppUtil.isGoogle();
        }
    }
}
