/*
 * A login screen fragment that must sit somewhere below a LoginDialog in the fragment hierarchy.
 * It inflates its binding in onCreateView, and onViewCreated uses that binding. The agreement
 * checkbox is synced with a LoginViewModel scoped to the parent fragment, so the choice carries
 * over between login fragments under the same parent. Login first checks the checkbox; if it is
 * not ticked, PrivacyConfirm is shown, and its callback marks agreement as given.
 */
package com.priratra.globallibs.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratra.globallibs.base.BaseFragment;
import com.priratra.globallibs.databinding.LoginChinaDialogBinding;
import com.priratra.globallibs.ui.dialog.LoginDialog;
import com.priratra.globallibs.ui.dialog.PrivacyConfirm;

public class ChinaLoginFragment extends BaseFragment {
    private LoginDialog.LoginViewModel loginViewModel;
    /**
     * Assigned in onCreateView and read by every handler, so no handler may run before the view is
     * created.
     */
    private LoginChinaDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginChinaDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to requireParentFragment, so fragments under the same parent share one instance
        // and its agreed flag. requireParentFragment throws IllegalStateException if this fragment
        // is not nested.
        loginViewModel = new ViewModelProvider(requireParentFragment()).get(LoginDialog.LoginViewModel.class);

        // Restores the checkbox from the shared flag, so a choice made on another login screen is
        // kept.
        binding.agreeUserAgreement.setAgree(loginViewModel.agreed);

        initListener();


        // Walks up the parent chain until it finds a LoginDialog at any depth. If none is found, a
        // RuntimeException is thrown and the view cannot finish setting up.
        Fragment parent = getParentFragment();
        while(parent!=null && !(parent instanceof LoginDialog)) {
            parent = parent.getParentFragment();
        }
        if (parent instanceof LoginDialog) {
            ((LoginDialog)parent).getBussinessAdapter();
        } else {
            throw new RuntimeException("Can't find MyDialogFragment in parent fragments");
        }
    }

    private void initListener() {
        binding.back.setOnClickListener(this::onBackClick);
        binding.btnLogin.setOnClickListener(this::onLoginClick);
        binding.toPhoneLogin.setOnClickListener(this::onPhoneLoginClick);
        binding.agreeUserAgreement.setOnClickListener(this::onAgreeToggle);
    }

    private void onBackClick(View v) {
        throw null;
    }

    private void onLoginClick(View v) {
        login();
    }

    private void onPhoneLoginClick(View v) {
        throw null;
    }

    /**
     * Flips the checkbox first and then copies its new state into the view model, so the two stay
     * equal.
     */
    private void onAgreeToggle(View v) {
        binding.agreeUserAgreement.setAgree(!binding.agreeUserAgreement.isAgree());
        loginViewModel.agreed = binding.agreeUserAgreement.isAgree();
    }

    /**
     * Called by PrivacyConfirm once the user agrees. It sets both the checkbox and the shared flag
     * to true.
     */
    private void onLoginAgreed(Object o) {
        binding.agreeUserAgreement.setAgree(true);
        loginViewModel.agreed = true;
        throw null;
    }

    /**
     * Reads the checkbox rather than the view model; onAgreeToggle and onLoginAgreed keep the two
     * in step. The confirm dialog is attached to getActivity().
     */
    private void login() {
        if (binding.agreeUserAgreement.isAgree()) {
            throw null;
        } else {
            new PrivacyConfirm().confirmPrivacy(getActivity(), this::onLoginAgreed);
        }
    }
}
