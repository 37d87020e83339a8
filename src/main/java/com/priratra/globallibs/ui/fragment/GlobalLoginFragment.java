/*
 * A login screen fragment that, like its sibling login fragments, must be hosted below a
 * LoginDialog. It has back, login and switch-to-email controls, plus an agreement checkbox kept in
 * step with a LoginViewModel scoped to the parent fragment. The binding is created in onCreateView
 * before onViewCreated reads it. Tapping login checks the checkbox; if it is not ticked,
 * PrivacyConfirm asks for agreement, and its callback records agreement.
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
import com.priratra.globallibs.databinding.LoginGlobalDialogBinding;
import com.priratra.globallibs.ui.dialog.LoginDialog;
import com.priratra.globallibs.ui.dialog.PrivacyConfirm;

public class GlobalLoginFragment extends BaseFragment {
    private LoginDialog.LoginViewModel loginViewModel;
    /**
     * Created in onCreateView. Every listener set up in initListener reads it, so it must exist
     * before onViewCreated runs.
     */
    private LoginGlobalDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginGlobalDialogBinding.inflate(inflater, container, false);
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

        // Because this uses the same parent scope as the other login fragments, a checkbox choice
        // made there is restored here.
        loginViewModel = new ViewModelProvider(requireParentFragment()).get(LoginDialog.LoginViewModel.class);
        binding.agreeUserAgreement.setAgree(loginViewModel.agreed);

        initListener();

        // Searches every ancestor, not just the direct parent, for a LoginDialog. A fragment
        // hosted anywhere else fails with a RuntimeException.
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
        // toEmailLogin is the control that distinguishes this screen from the phone-based one.
        binding.toEmailLogin.setOnClickListener(this::onEmailLoginClick);
        binding.agreeUserAgreement.setOnClickListener(this::onAgreeToggle);
    }

    private void onBackClick(View v) {
        throw null;
    }

    private void onLoginClick(View v) {
        login();
    }

    private void onEmailLoginClick(View v) {
        throw null;
    }

    /**
     * The view is toggled first and its resulting state is then written to the shared flag, which
     * keeps the UI and the view model equal.
     */
    private void onAgreeToggle(View v) {
        binding.agreeUserAgreement.setAgree(!binding.agreeUserAgreement.isAgree());
        loginViewModel.agreed = binding.agreeUserAgreement.isAgree();
    }

    /**
     * The PrivacyConfirm result. Accepting sets the checkbox and the shared flag to true together.
     */
    private void onLoginAgreed(Object o) {
        binding.agreeUserAgreement.setAgree(true);
        loginViewModel.agreed = true;
        throw null;
    }

    /**
     * Only an unticked checkbox opens the confirmation; getActivity() supplies its host.
     */
    private void login() {
        if (binding.agreeUserAgreement.isAgree()) {
            throw null;
        } else {
            new PrivacyConfirm().confirmPrivacy(getActivity(), this::onLoginAgreed);
        }
    }

}
