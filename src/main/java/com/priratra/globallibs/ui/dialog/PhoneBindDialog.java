/*
 * Shows a full-width dialog at the bottom of the screen that binds a phone number to the account
 * using an SMS code. showDialog builds new views on each call and wires the close, get-code, bind,
 * policy-link and checkbox handlers. Text watchers copy both inputs into phone and vCode and
 * re-run checkLogin, which greys out or enables the two buttons. Requesting a code starts a
 * 60-second countdown on a worker thread. A successful bind closes the dialog and reports onOK to
 * the listener given to showDialog. One shared instance holds all of this state, so a second
 * showDialog replaces the context, listener and views of the first.
 */
package com.priratra.globallibs.ui.dialog;

import app.editor.EditorDialogRunnable;

import app.ui.click.ClickListenerAdapter;

import app.dialoglisteners.PhoneBindClickListener;
import app.dialoglisteners.PhoneBindRunnable;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.priratra.globallibs.R;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.databinding.PhoneLoginDialogBinding;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.listener.IPrivacyDialogListener;
import com.priratra.globallibs.ui.UIUtil;

public class PhoneBindDialog {
    /**
     * Created lazily by getInstance with no locking, and every field below lives on this one
     * shared object.
     */
    private static PhoneBindDialog instance;
    private PhoneLoginDialogBinding binding;
    private Activity context;
    private Dialog phoneLoginDialog;
    private IDialogListener loginListener;
    /**
     * Seconds left in the code-request countdown; waitTime and resetWaitButtonState set it back to
     * 60, and waitLoop lowers it.
     */
    private int index = 60;
    /**
     * The current countdown thread. It is volatile so a running waitLoop sees when a newer thread
     * replaces it, since the loop condition and the final check both compare against this field.
     */
    private volatile Thread waitThread;
    /**
     * Mirrors the checked state of the agreement box; radioClick flips both together, and
     * initRadioButton resets both to unchecked.
     */
    private Boolean rb_agrment = false;
    /**
     * Result of the last length check in getCodeClick; it stays null until a code is first
     * requested.
     */
    private Boolean isPhone;
    /**
     * Latest phone text, copied on every edit; login sends this value instead of reading the field
     * again.
     */
    private String phone = "";
    /**
     * Latest code text, copied on every edit; checkLogin needs exactly 4 characters here to enable
     * binding.
     */
    private String vCode = "";

    // 获取单例实例
    public static PhoneBindDialog getInstance() {
        if (instance == null) {
            instance = new PhoneBindDialog();
        }
        return instance;
    }

    /**
     * Only the length counts: "12345678901" has 11 characters and gives true, while a 10-character
     * string gives false. A null number throws on length().
     */
    public Boolean isPhoneNumber(String number) {
        // 只要是11位就视为手机号
        if (number.length() == 11) {
            return true;
        } else {
            return false;
        }
    }

    // 显示登录对话框
    public void showDialog(Activity activity, IDialogListener listener) {
        // Both values are kept for callbacks that run later: checkLogin's drawables, the policy
        // links, and the bind and cancel results.
        this.context = activity;
        this.loginListener = listener;

        // A new Dialog and binding are made on every call, so the handlers wired below attach to
        // the current views.
        phoneLoginDialog = new Dialog(activity, R.style.PhoneLoginDialog); // 设置Dialog的样式
        binding = PhoneLoginDialogBinding.inflate(activity.getLayoutInflater());

        // The title and button text are set in code, replacing whatever the inflated layout holds.
        binding.textView3.setText("绑定手机");
        binding.btnLogin.setText("绑定");
        View layout = binding.getRoot();

        phoneLoginDialog.setContentView(binding.getRoot()); // 设置Dialog的视图

        // 设置Dialog的布局参数，使其宽度填满屏幕
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = activity.getResources().getDisplayMetrics().widthPixels; // 全屏宽度
        layout.setLayoutParams(params);

        // 设置Dialog的位置为底部
        Window window = phoneLoginDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        phoneLoginDialog.setCanceledOnTouchOutside(false); // 设置点击外部区域时Dialog不会关闭

        // Handlers are wired before show(). The bind button starts non-clickable and the agreement
        // box starts unchecked, whatever the previous dialog left.
        initView(activity);
        exitPhoneLogin();
        clickGetCode(activity);
        clickLogin();
        clickPrivacyPolicy();
        initRadioButton();

        phoneLoginDialog.show(); // 显示Dialog
    }

    private void initRadioButton() {
        // The flag is reset together with the view because radioClick toggles from rb_agrment
        // rather than reading the view.
        binding.rbLoginPage
            .setOnClickListener(new PhoneBindClickListener(this, 3));
        binding.rbLoginPage.setChecked(false);
        rb_agrment = false;
    }

    private void radioClick(View v) {
        // Toggles from the flag and then sets the view to match, so unchecked becomes checked and
        // checked becomes unchecked, with the two kept in step.
        if (rb_agrment) {
            binding.rbLoginPage.setChecked(false);
            rb_agrment = false;
        } else {
            binding.rbLoginPage.setChecked(true);
            rb_agrment = true;
        }
    }

    private void clickLogin() {
        binding.btnLogin
            .setOnClickListener(new PhoneBindClickListener(this, 0));
        // This must follow setOnClickListener, which makes a view clickable again. checkLogin
        // enables the button once the phone has 11 characters and the code has exactly 4.
        binding.btnLogin.setClickable(false);
    }

    private void loginClick(View v) {
        // A checked box binds at once; otherwise the small consent dialog opens, and its OK goes
        // on to login.
        if (binding.rbLoginPage.isChecked()) {
            login();
        } else {
            confirmPrivacy();
        }
    }
    private void clickPrivacyPolicy() {
        // 隐私协议
        binding.tvPrivacyPolicy
            .setOnClickListener(new PhoneBindClickListener(this, 1));

        // 用户协议
        binding.tvUserAgreement
            .setOnClickListener(new PhoneBindClickListener(this, 2));
    }

    private void exitPhoneLogin() {
        binding.closebtn
            .setOnClickListener(new PhoneBindClickListener(this, 4));
    }
    private void exitClick(View v) {
        // Closes the dialog first, then reports onCancel to the listener passed to showDialog.
        UIUtil.closeDialog(phoneLoginDialog);
        loginListener.onCancel();
    }

    private void getCodeClick(Activity activity, View v) {
        // Reads the input field directly; this local phone hides the field of the same name. A
        // failed length check only shows a tip and sends no request.
        String phone = binding.editPhone.getText().toString();
        isPhone = isPhoneNumber(phone);
        if (isPhone) {
            getCode(phone, activity);
        } else {
            Tips.tip("您输入的手机号不正确");
        }
    }
    private void getCode(String phone, Activity activity) {
        // Success starts the countdown. Failure shows the error text with a fixed suffix and
        // leaves the button usable.
        MainMgr.getInstance().requestSMSCode(
            phone,
            new IGetDataListener<String>() {
                @Override
                public void onSuccess(String data) {
                    waitTime(activity);
                }

                @Override
                public void onFailure(Object error) {
                    Tips.tip(error.toString() + "手机号不合法");
                }
            });
    }
    private void clickGetCode(final Activity activity) {
        // The activity is captured here so a later code request can post countdown updates to its
        // UI thread.
        binding.btnGetvcode.setOnClickListener(
            new ClickListenerAdapter(this, activity));
    }

    private void initView(Activity activity) {
        initPhoneView();
        initVodeView();
    }

    private void initVodeView() {
        binding.editVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                CharSequence s,
                int start,
                int count,
                int after) {}

            @Override
            public void onTextChanged(
                CharSequence s,
                int start,
                int before,
                int count) {
                // Stores the whole current text and re-evaluates both buttons on every keystroke.
                vCode = s.toString();
                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void initPhoneView() {
        binding.editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                CharSequence s,
                int start,
                int count,
                int after) {}

            @Override
            public void onTextChanged(
                CharSequence s,
                int start,
                int before,
                int count) {
                // Works like the code field: copy the text, then recheck, so the button states
                // follow both inputs.
                phone = s.toString();
                checkLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void privacyClick(View v) {
        // Opens the page in the context that showDialog saved.
        H5Dialog.getInstance().showPrivacy(this.context);
    }

    private void agreementClick(View v) {
        H5Dialog.getInstance().showAgreement(this.context);
    }

    private void checkLogin() {
        // An 11-character phone makes get-code clickable, and bind also needs a code of exactly 4
        // characters. For example, an 11-character phone with code "123" leaves bind grey. Buttons
        // change through setClickable and a background, not setEnabled, so the countdown's
        // setEnabled(false) acts separately.
        if (isPhoneNumber(phone)) {
            binding.btnGetvcode.setBackground(
                ContextCompat.getDrawable(context, R.drawable.btn_bg_bule));
            binding.btnGetvcode.setClickable(true);

            if (vCode.length() == 4) {
                binding.btnLogin.setClickable(true);
                binding.btnLogin.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.btn_login));
            } else {
                binding.btnLogin.setClickable(false);
                binding.btnLogin.setBackground(ContextCompat.getDrawable(
                    context,
                    R.drawable.btn_login_grey));
            }

        } else {
            binding.btnGetvcode.setBackground(
                ContextCompat.getDrawable(context, R.drawable.btn_shape_gray));
            binding.btnGetvcode.setClickable(false);

            binding.btnLogin.setClickable(false);
            binding.btnLogin.setBackground(
                ContextCompat.getDrawable(context, R.drawable.btn_login_grey));
        }
    }

    // 启动等待时间
    public void waitTime(Activity activity) {
        // Called from the request callback, so the button is disabled by posting to the UI thread.
        // Resetting index and replacing waitThread in one synchronized block stops an older loop
        // from lowering the new count, because that loop checks its identity under the same lock.
        activity.runOnUiThread(new PhoneBindRunnable(this, 0));
        synchronized (this) {
            index = 60;
            waitThread = new Thread(new EditorDialogRunnable(3, this, activity));
            waitThread.start();
        }
    }
    /**
     * Counts index from 60 down to 0 in one-second steps, about 60 seconds, with labels going from
     * "59s" to "0s". index is changed on this worker thread and read on the UI thread. An
     * interrupt skips that step's decrement, but the loop keeps going. A newer countdown ends this one.
     */
    private void waitLoop(Activity activity) {
        while (index > 0 && Thread.currentThread() == waitThread) {
            try {
                Thread.sleep(1000);
                synchronized (this) {
                    // Checked again under the lock after sleeping, because waitTime may have
                    // replaced this thread during the sleep.
                    if (Thread.currentThread() != waitThread) {
                        return;
                    }
                    index--;
                }
                // The label update is posted to the UI thread, since views can only be changed
                // there.
                activity.runOnUiThread(new PhoneBindRunnable(this, 1));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Only the thread that is still current restores the button, so a replaced countdown does
        // not reset it while a newer one runs.
        if (Thread.currentThread() == waitThread) {
            activity.runOnUiThread(new PhoneBindRunnable(this, 2));
        }
    }
    private void disableWaitButtonState() {
        // Shows 60s before the first tick; the loop's first update then shows 59s.
        binding.btnGetvcode.setEnabled(false);
        binding.btnGetvcode.setText("60s");
    }
    private void updateWaitLabel() {
        binding.btnGetvcode.setText(index + "s");
    }

    private void resetWaitButtonState() {
        binding.btnGetvcode.setEnabled(true);
        binding.btnGetvcode.setText("获取验证码");
        // Also puts index back to 60 once the loop has ended.
        index = 60;
    }

    private void confirmPrivacy() {
        // OK binds directly, without checking the box. Cancel does nothing, which leaves the bind
        // dialog open.
        PrivacyConfirm.getInstance().showSmallDialog(
            this.context,
            new IPrivacyDialogListener() {
                @Override
                public void onOK() {
                    login();
                }

                @Override
                public void onCancel() {}

                @Override
                public boolean onPrivacy() {
                    H5Dialog.getInstance().showPrivacy(PhoneBindDialog.this.context);
                    return false;
                }

                @Override
                public boolean onAgreement() {
                    H5Dialog.getInstance().showAgreement(PhoneBindDialog.this.context);
                    return false;
                }
            });
    }
    /**
     * These static forwarders take the instance as _this, which lets listener and runnable classes
     * outside this one reach the private handlers.
     */
    public static void onLoginClick(PhoneBindDialog _this, View v) {
        _this.loginClick(v);
    }
    public static void updateWaitText(PhoneBindDialog _this) {
        _this.updateWaitLabel();
    }
    public static void onGetCodeClick(
        PhoneBindDialog _this,
        Activity activity,
        View v) {
        _this.getCodeClick(activity, v);
    }
    public static void onExitClick(PhoneBindDialog _this, View v) {
        _this.exitClick(v);
    }
    public static void runWaitTimer(PhoneBindDialog _this, Activity activity) {
        _this.waitLoop(activity);
    }
    public static void resetWaitButton(PhoneBindDialog _this) {
        _this.resetWaitButtonState();
    }
    public static void onAgreementClick(PhoneBindDialog _this, View v) {
        _this.agreementClick(v);
    }
    public static void onPrivacyClick(PhoneBindDialog _this, View v) {
        _this.privacyClick(v);
    }
    public static void onRadioClick(PhoneBindDialog _this, View v) {
        _this.radioClick(v);
    }
    public static void disableWaitButton(PhoneBindDialog _this) {
        _this.disableWaitButtonState();
    }

    private void login() {
        // The saved context must be an AppCompatActivity or this cast throws. Binding sends phone
        // and vCode as last typed. Success closes the dialog and reports onOK. Failure keeps the
        // dialog open, reports onFailed with an empty message and shows a fixed tip whatever the
        // error was.
        Loading.show((AppCompatActivity)this.context);
        MainMgr.getInstance().bindPhone(
            phone,
            vCode,
            new IGetDataListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    Loading.hide();
                    UIUtil.closeDialog(phoneLoginDialog);
                    loginListener.onOK();
                }

                @Override
                public void onFailure(Object error) {
                    Loading.hide();
                    loginListener.onFailed("");
                    Tips.tip("绑定失败，该手机号码已注册过，请更换其他号码");
                }
            });
    }
}
