/*
 * Shows a full-screen dialog that signs the user in with WeChat or a phone-login dialog, or binds
 * an account to WeChat when the "isBind" argument is true. newInstance stores that flag in the
 * arguments and onCreate reads it back. onCreateView builds the binding and the privacy ViewModel
 * that onViewCreated then needs for text, click handlers and the checkbox observer. The companion
 * functions take the dialog as a parameter and use with(dialog) to reach its private state; WeChat
 * login first needs privacy consent, and every path that succeeds sets loginSuccess before
 * closing. When the view is torn down, onDestroyView turns that flag into onOK or onCancel on the
 * listener.
 */
package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.velritec.ppt2.R
import com.velritec.ppt2.data.model.PrivacyConfirmViewModel
import com.velritec.ppt2.databinding.DialogLoginBinding
import com.velritec.ppt2.utils.ToastUtils
import com.velritec.ppt2.utils.close
import dialog.LoginDialogClickListener
import dialog.LoginDialogListener
import com.priratra.globallibs.AppUtil
import com.priratra.globallibs.business.AccountMgr
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.globallibs.ui.dialog.H5Dialog
import com.priratra.globallibs.ui.dialog.Loading
import com.priratra.langlibs.R.string

class LoginDialog : BaseFullDialogFragment() {
    private var _binding: DialogLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is nulled at teardown;
     * any use outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private var isBind = false // 是否绑定微信
    /**
     * Set true only by the WeChat onSuccess callback and by onPhoneLoginOk, in both cases before
     * close(), so that onDestroyView picks onOK.
     */
    private var loginSuccess = false

    private lateinit var privacyConfirmVM: PrivacyConfirmViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.VipDialog)
        // Missing arguments or a missing key both fall back to false, which is login mode.
        isBind = arguments?.getBoolean("isBind") ?: false
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogLoginBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so the consent state
        // lives as long as the dialog does.
        privacyConfirmVM = ViewModelProvider(this).get(PrivacyConfirmViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback fires from view teardown rather than from the login result, so closing by
        // any route reports exactly one of onOK or onCancel for that view.
        if (loginSuccess) {
            listener?.onOK()
        } else {
            listener?.onCancel()
        }
        // Cleared last because nothing after this point may touch binding.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        setClick()
        setListener()
    }

    private fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true) // 状态栏使用深色字体
            .titleBar(binding.titleBar) // 指定标题栏的视图
            .init()

        // 应用名称
        binding.appName.text = AppUtil.getAppName()

        // Only the wording differs between modes; the click handlers are the same either way.
        if (isBind) {
            binding.title.setText(string.btn_bind)
            binding.btnMainLogin.setText(string.lb_bind_wechat)
            binding.other.text = "其他方式绑定"
        } else {
            binding.title.setText(string.btn_login)
            binding.btnMainLogin.setText(string.btn_wechat)
            binding.other.setText(string.btn_other_login)
        }
    }


    private fun setClick() {
        // 关闭
        binding.btnBack.setOnClickListener(LoginDialogClickListener(this, 0))

        // 主登录按钮
        binding.btnMainLogin.setOnClickListener(LoginDialogClickListener(this, 1))

        // 其他方式登录
        binding.btnOtherLogin.setOnClickListener(LoginDialogClickListener(this, 2))

        // 勾选隐私协议
        binding.checkbox.setOnClickListener(LoginDialogClickListener(this, 3))

        // 用户协议
        binding.userAgreement.setOnClickListener(LoginDialogClickListener(this, 4))

        // 隐私政策
        binding.privacyPolicy.setOnClickListener(LoginDialogClickListener(this, 5))
    }

    private fun login() {
        wxLogin()
    }

    private fun setListener() {
        // Observing with viewLifecycleOwner removes the observer together with the view, and the
        // checkbox's selected state mirrors every value, including those set by onLoginOk and the
        // toggle.
        privacyConfirmVM.privacyConfirm.observe(viewLifecycleOwner) {
            binding.checkbox.isSelected = it
        }
    }


    private fun wxLogin() {
        // If the fragment is detached, it returns before showing Loading, so there is no spinner
        // left to hide.
        activity ?: return
        // The cast throws if the host is not an AppCompatActivity.
        val activity = (activity as AppCompatActivity)
        Loading.show(activity)

        AccountMgr.getInstance()
            .WXLoginV2(
                activity,
                object : IGetDataListener<Boolean> {
                    override fun onSuccess(data: Boolean) {
                        Loading.hide()
                        loginSuccess = true
                        // The flag is set first so that the onDestroyView triggered by close()
                        // reports onOK.
                        this@LoginDialog.close()
                    }

                    override fun onFailure(reason: Any) {
                        Loading.hide()
                        // A String reason containing "errcode=-2" gets the fixed login-failed
                        // text; every other reason, of any type, goes to showError as it is.
                        if (reason is String && (reason.contains("errcode=-2"))) {
                            ToastUtils.show(string.lb_login_failed)
                        } else {
                            ToastUtils.showError(reason)
                        }
                    }
                },
            )
    }


    companion object {
        /**
         * With no argument the dialog opens in login mode.
         */
        fun newInstance(isBind: Boolean = false): LoginDialog {
            val args = Bundle()
            args.putBoolean("isBind", isBind)
            val fragment = LoginDialog()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun closeDialog(dialog: LoginDialog, v: View) = with(dialog) {
            close()
        }

        @JvmStatic
        fun onLoginClick(dialog: LoginDialog, v: View) = with(dialog) {
            // 未勾选隐私协议时先弹出确认提示
            if (privacyConfirmVM.privacyConfirm.value == true) {
                login()
            } else {
                // Reached when the value is false or still null; the confirm dialog's result comes
                // back through LoginDialogListener.
                PrivacyConfirmDialog.newInstance().pop(activity, LoginDialogListener(this, 0))
            }
        }

        @JvmStatic
        fun onLoginOk(dialog: LoginDialog) = with(dialog) {
            // Storing consent first updates the checkbox through the observer and lets later login
            // clicks skip the confirm dialog.
            privacyConfirmVM.privacyConfirm.value = true
            login()
        }

        @JvmStatic
        fun onPhoneLoginClick(dialog: LoginDialog, v: View) = with(dialog) {
            // Passes isBind on so the phone dialog runs in the same mode as this one.
            PhoneLoginDialog.newInstance(isBind).pop(activity, LoginDialogListener(this, 1))
        }

        @JvmStatic
        fun onPhoneLoginOk(dialog: LoginDialog) = with(dialog) {
            // 登录成功
            loginSuccess = true
            // Same ordering as the WeChat success path: flag first, then close().
            close()
        }

        @JvmStatic
        fun onPrivacyToggleClick(dialog: LoginDialog, v: View) = with(dialog) {
            // Maps false to true, and both true and null to false, so with no prior value the
            // first tap leaves the box unchecked.
            privacyConfirmVM.privacyConfirm.value = privacyConfirmVM.privacyConfirm.value == false
        }

        @JvmStatic
        fun onUserAgreementClick(dialog: LoginDialog, v: View) = with(dialog) {
            H5Dialog.getInstance().showAgreement(activity)
        }

        @JvmStatic
        fun onPrivacyPolicyClick(dialog: LoginDialog, v: View) = with(dialog) {
            H5Dialog.getInstance().showPrivacy(activity)
        }
    }
}
