/*
 * Runs the phone-and-code login form shown inside a LoginDialog. The text watchers recompute the
 * isPhone and isVCode flags on every edit and drive the enabled and clickable state of the two
 * buttons. The agreement checkbox state is shared through a LoginViewModel scoped to the parent
 * fragment, so it is restored when the view is recreated and written back on every toggle. Logging
 * in without agreement first shows a PrivacyConfirm prompt, whose consent callback marks the
 * agreement as accepted. The fragment must be nested under a LoginDialog, or onViewCreated throws.
 */
package com.priratra.globallibs.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratra.globallibs.base.BaseFragment;
import com.priratra.globallibs.databinding.LoginPhoneDialogBinding;
import com.priratra.globallibs.ui.dialog.LoginDialog;
import com.priratra.globallibs.ui.dialog.PrivacyConfirm;
import com.priratra.globallibs.ui.view.AgreeUserAgreement;

public class PhoneLoginFragment extends BaseFragment {
    private LoginPhoneDialogBinding binding;
    private LoginDialog.LoginViewModel loginViewModel;

    /**
     * Recomputed on every phone edit. Together with isVCode it decides whether the login button is
     * clickable.
     */
    private boolean isPhone; // 如果是手机号
    private boolean isVCode; // 如果是验证码
    private CountDownTimer count; // 倒计时定时器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginPhoneDialogBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown timer, if one was created, so it stops ticking once the fragment
        // is destroyed.
        if (count != null) {
            count.cancel();
        }
        super.onDestroy();
    }

    public void setIsPhone(boolean isPhone) {
        this.isPhone = isPhone;
    }

    public void setVCode(boolean isVCode) {
        this.isVCode = isVCode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping the ViewModel to the parent fragment lets sibling fragments under the same
        // parent share one agreed flag. requireParentFragment throws IllegalStateException when
        // this fragment is not nested.
        loginViewModel = new ViewModelProvider(this.requireParentFragment()).get(LoginDialog.LoginViewModel.class);
        binding.agreeUserAgreement.setAgree(loginViewModel.agreed);
        initListener();
        // Walks up the ancestors until a LoginDialog or null is reached. For example, a
        // LoginDialog that hosts a pager fragment holding this one is found after one extra step.
        Fragment parent = getParentFragment();
        while (!(parent instanceof LoginDialog) && parent != null) {
            parent = parent.getParentFragment();
        }
        if (parent instanceof LoginDialog) {
            LoginDialog loginDialog = (LoginDialog) parent;
            loginDialog.getBussinessAdapter();
        } else {
            throw new RuntimeException("Can't find MyDialogFragment in parent fragments");
        }
    }

    private void initListener() {
        binding.back.setOnClickListener(this::onBackClick);
        binding.editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length of the trimmed text is checked, not the characters, so any 11
                // characters with surrounding spaces count as a phone number.
                String text = s.toString().trim();
                isPhone = isPhone(text);
                // The get-code button follows phone validity alone.
                binding.btnGetvcode.setEnabled(isPhone);
                setIsPhone(isPhone);
                isPhoneAndVCode();
            }
        });
        binding.editVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code is valid only at exactly four trimmed characters, so both "123" and
                // "12345" disable login.
                isVCode = s.toString().trim().length() == 4;
                // Enabled tracks only the code, while isPhoneAndVCode below sets clickable from
                // both flags. With a bad phone number the button can therefore look enabled yet
                // ignore taps.
                binding.btnLogin.setEnabled(isVCode);
                setVCode(isVCode);
                isPhoneAndVCode();
            }
        });
        binding.btnGetvcode.setOnClickListener(this::onRequestVCodeClick);
        binding.btnLogin.setOnClickListener(this::onLoginClick);
        binding.agreeUserAgreement.setOnClickListener(this::onAgreementToggle);
    }

    private boolean isPhone(String phone) {
        return phone.length() == 11;
    }

    private void isPhoneAndVCode() {
        if (isPhone && isVCode) {
            binding.btnLogin.setClickable(true);
        } else {
            binding.btnLogin.setClickable(false);
        }
    }

    private void onBackClick(View v) {
        throw null;
    }

    private void onRequestVCodeClick(View v) {
        // Taps are ignored until the phone field holds 11 trimmed characters.
        if (isPhone) {
            String phoneNumer = binding.editPhone.getText().toString();
            throw null;
        }
    }

    private void onLoginClick(View v) {
        login();
    }

    private void onAgreementToggle(View v) {
        AgreeUserAgreement agrement = binding.agreeUserAgreement;
        // The view is flipped first and then copied into the shared ViewModel, so siblings and
        // recreated views see the same value.
        agrement.setAgree(!agrement.isAgree());
        loginViewModel.agreed = binding.agreeUserAgreement.isAgree();
    }

    private void onPrivacyAgreed(String phone, String vcode, Object nil) {
        // 用户同意隐私协议
        binding.agreeUserAgreement.setAgree(true);
        // Consent from the privacy prompt sets both the visible checkbox and the shared flag.
        loginViewModel.agreed = true;
        throw null;
    }

    private void login() {
        // Unlike the watchers, these values are read untrimmed.
        String phone = binding.editPhone.getText().toString();
        String vcode = binding.editVcode.getText().toString();

        // 同意隐私协议
        if (binding.agreeUserAgreement.isAgree()) {
            throw null;
        } else {
            PrivacyConfirm privacyConfirm = new PrivacyConfirm();
            // The lambda captures phone and vcode as they were at the moment of the tap, so later
            // edits do not reach onPrivacyAgreed.
            privacyConfirm.confirmPrivacy(requireActivity(), nil -> onPrivacyAgreed(phone, vcode, nil));
        }
    }

}
