/*
 * An email login fragment that asks for an address and a four-character code. Two TextWatchers
 * recompute isEmail and isVCode after every edit, and they drive the get-code button, the login
 * button's enabled state, and its clickable state. Agreement to the user terms is shared with
 * sibling fragments through a parent-scoped LoginViewModel, and login falls back to PrivacyConfirm
 * when agreement is missing. The CountDownTimer is cancelled in onDestroy.
 */
package com.priratra.globallibs.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratra.globallibs.base.BaseFragment;
import com.priratra.globallibs.databinding.LoginEmailDialogBinding;
import com.priratra.globallibs.ui.dialog.LoginDialog;
import com.priratra.globallibs.ui.dialog.PrivacyConfirm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailLoginFragment extends BaseFragment {
    /**
     * Updated only by the text watchers, through setEmail and setVCode, and both flags start
     * false.
     */
    private boolean isEmail;
    private boolean isVCode;
    private LoginDialog.LoginViewModel loginViewModel;
    private LoginEmailDialogBinding binding;

    /**
     * Cancelled in onDestroy when it is non-null, so a running countdown does not keep calling
     * back after the fragment is destroyed.
     */
    private CountDownTimer count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginEmailDialogBinding.inflate(inflater, container, false);
        // This default of true is overwritten in onViewCreated, which runs later, with the view
        // model's agreed value.
        binding.agreeUserAgreement.setAgree(true);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (null != count) {
            count.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginViewModel = new ViewModelProvider(requireParentFragment()).get(LoginDialog.LoginViewModel.class);
        binding.agreeUserAgreement.setAgree(loginViewModel.agreed);

        initListener();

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

        binding.editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String email = s.toString().trim();
                isEmail = isEmail(email);
                // Requesting a code is possible only while the address is valid.
                binding.btnGetvcode.setEnabled(isEmail);
                setEmail(isEmail);
                // Called from both watchers, so login clickability always reflects the latest
                // value of both fields.
                isEmailAndVCode();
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
                String code = s.toString().trim();
                // Any four characters after trimming count, with no digit check: "12a4" passes,
                // while "123" and "12345" fail.
                if (code.length() == 4)
                    isVCode = true;
                else
                    isVCode = false;
                // setEnabled here follows the code alone, whereas clickability in isEmailAndVCode
                // needs both the email and the code to be valid.
                binding.btnLogin.setEnabled(isVCode);

                setVCode(isVCode);
                isEmailAndVCode();
            }
        });

        binding.btnGetvcode.setOnClickListener(this::onGetVCodeClick);
        binding.btnLogin.setOnClickListener(this::onLoginClick);
        binding.agreeUserAgreement.setOnClickListener(this::onAgreeToggle);
    }

    private boolean isEmail(String string) {
        String check = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(string);
        return matcher.matches();
    }

    /**
     * Uses setClickable, not setEnabled, so the button can look enabled and still ignore taps
     * until both fields are valid.
     */
    private void isEmailAndVCode() {
        binding.btnLogin.setClickable(isEmail && isVCode);
    }

    private void onBackClick(View v) {
        throw null;
    }

    private void onGetVCodeClick(View v) {
        // Acts only while the current text is a valid address.
        if (isEmail) {
            String email = binding.editEmail.getText().toString();
            throw null;
        }
    }

    private void onLoginClick(View v) {
        login();
    }

    private void onAgreeToggle(View v) {
        binding.agreeUserAgreement.setAgree(!binding.agreeUserAgreement.isAgree());
        loginViewModel.agreed = binding.agreeUserAgreement.isAgree();
    }

    /**
     * email and vcode are the values captured when login was tapped, not the fields' current text.
     */
    private void onLoginAgreed(String email, String vcode, Object result) {
        binding.agreeUserAgreement.setAgree(true);
        loginViewModel.agreed = true;
        throw null;
    }

    /**
     * Both fields are read before the agreement check, so the PrivacyConfirm callback gets the
     * values from the moment of the tap even if the user edits them while the dialog is open.
     */
    private void login() {
        String email = binding.editEmail.getText().toString();
        String vcode = binding.editVcode.getText().toString();
        if (binding.agreeUserAgreement.isAgree()) {
            throw null;
        }
        else{
            new PrivacyConfirm().confirmPrivacy(getActivity(), o -> onLoginAgreed(email, vcode, o));
        }


    }
    public void setEmail(boolean isEmail) {
        this.isEmail = isEmail;
    }

    public void setVCode(boolean isVCode) {
        this.isVCode = isVCode;
    }
}
