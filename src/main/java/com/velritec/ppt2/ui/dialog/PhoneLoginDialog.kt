/*
 * Bottom-anchored dialog that logs in with a phone number and SMS code, or binds a phone when
 * created with isBind true. Two text watchers decide whether the phone field holds 11 characters
 * and the code field 4 trimmed characters, and together with isCounting they set which buttons are
 * enabled. Getting a code or submitting requires the privacy flag in PrivacyConfirmViewModel to be
 * true; otherwise a PrivacyConfirmDialog is shown with a listener tagged 0 or 1. A successful SMS
 * request starts a reused 180-second CountDownTimer that locks the get-code button, and a
 * successful login calls the listener and closes.
 */
package com.velritec.ppt2.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.velritec.ppt2.data.model.PrivacyConfirmViewModel
import com.velritec.ppt2.databinding.DialogPhoneLoginBinding
import com.velritec.ppt2.utils.ToastUtils
import dialog.PhoneLoginDialogListener
import com.priratra.globallibs.base.BaseFragmentDialog
import com.priratra.globallibs.business.AccountMgr
import com.priratra.globallibs.business.MainMgr
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.globallibs.ui.dialog.H5Dialog
import com.priratra.globallibs.ui.dialog.Loading
import com.priratra.langlibs.R
import com.priratra.globallibs.R as GlobalR

/**
 * 手机登录对话框
 */
class PhoneLoginDialog() : BaseFragmentDialog() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: DialogPhoneLoginBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment and created in onCreateView, so it must not be read before then.
     */
    private lateinit var privacyConfirmVM: PrivacyConfirmViewModel
    /**
     * Read from the arguments in onCreate and used by initView to pick the title and button text.
     */
    private var isBind = false
    companion object {
        /**
         * The flag goes into the arguments bundle under "isBind" so that onCreate can read it
         * back.
         */
        fun newInstance(isBind: Boolean): PhoneLoginDialog {
            val dialog = PhoneLoginDialog()
            val bundle = Bundle()
            bundle.putBoolean("isBind", isBind)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the dialog window is built, so the style takes effect.
        setStyle(STYLE_NO_TITLE, GlobalR.style.BottomDialog)

        arguments?.let {
            isBind = it.getBoolean("isBind", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogPhoneLoginBinding.inflate(inflater, container, false)
        privacyConfirmVM = ViewModelProvider(this).get(PrivacyConfirmViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending ticks and clears the flag, so a later view does not start with the
        // get-code button locked.
        count?.cancel()
        isCounting = false
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown, so it is sized here: pinned to the
        // bottom, full width, height fitted to content.
        dialog?.window?.run {
            val layoutParams = getAttributes()
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // Only builds the timer; it is started after the SMS request succeeds.
        initTimer()

        setClick()
        setListener()
    }


    private var count: CountDownTimer? = null
    private var isCounting = false

    @SuppressLint("SetTextI18n")
    private fun initTimer() {
        //创建一个总时长180秒，间隔时长1秒的CountDownTimer
        count = object : CountDownTimer((180 * 1000).toLong(), 1000) {
            // Counts down once per tick; the first tick fires at start, so the button first reads
            // 179s.
            var second = 180

            override fun onTick(millisUntilFinished: Long) {
                // Ticks can still arrive after the fragment is detached, when touching binding or
                // requireContext would throw.
                if (!isAdded) {
                    return
                }

                //禁用掉button颜色
                binding.btnGetvcode.background = ContextCompat.getDrawable(requireContext(), GlobalR.drawable.btn_shape_gray)
                binding.btnGetvcode.isEnabled = false
                //更新button文本
                second--
                binding.btnGetvcode.text = second.toString() + "s"
            }

            override fun onFinish() {
                // Reset before the isAdded check so the same timer object counts from 180 again on
                // the next start.
                second = 180
                isCounting = false
                if (!isAdded) {
                    return
                }
                //启动button颜色
                binding.btnGetvcode.background = ContextCompat.getDrawable(requireContext(), GlobalR.drawable.btn_shape_orange)
                binding.btnGetvcode.isClickable = true
                binding.btnGetvcode.isEnabled = true
                //更新button文本
                binding.btnGetvcode.text = getString(R.string.btn_get_vcode)
            }
        }
    }

    private fun initView() {
        if (isBind) {
            binding.title.setText(R.string.lb_bind_phone)
            binding.btnLogin.setText(R.string.btn_bind)
        } else {
            binding.title.setText(R.string.btn_phone_login)
            binding.btnLogin.setText(R.string.btn_login)
        }
    }

    private fun setClick() {
        binding.back.setOnClickListener { onBackClick(it) }

        binding.btnGetvcode.setOnClickListener { onGetVcodeClick(it) }

        binding.btnLogin.setOnClickListener { onLoginClick(it) }

        binding.checkbox.setOnClickListener { onCheckboxClick(it) }

        binding.tvUserAgreement.setOnClickListener { onAgreementClick(it) }

        binding.tvPrivacyPolicy.setOnClickListener { onPrivacyClick(it) }
    }

    private fun setListener() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // callback never touches a cleared binding.
        privacyConfirmVM.privacyConfirm.observe(viewLifecycleOwner) {
            binding.checkbox.isSelected = it
        }

        // 手机号ET
        binding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only the length is checked, with no trimming and no digit check: "1380000000"
                // (10 characters) gives false.
                isPhone = s.toString().length == 11
                // Stays disabled during a countdown even when the number becomes valid, because
                // isCounting is set before the timer starts.
                binding.btnGetvcode.isEnabled = isPhone && !isCounting
                binding.btnLogin.isClickable = isPhone && isVCode
                binding.btnLogin.isEnabled = isPhone && isVCode
                binding.btnLogin.isClickable = isPhone && isVCode
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // 验证码ET
        binding.editVcode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Whitespace and control characters are trimmed first, so " 1234 " counts as a
                // valid 4-character code.
                isVCode = s.toString().trim { it <= ' ' }.length == 4
                binding.btnLogin.isEnabled = isPhone && isVCode
                binding.btnLogin.isClickable = isPhone && isVCode
                binding.btnGetvcode.isEnabled = isPhone && !isCounting
                binding.btnLogin.isClickable = isPhone && isVCode
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    private fun onBackClick(view: View) {
        close()
    }

    private fun onGetVcodeClick(view: View) {
        // An unset value counts as not confirmed; tag 0 marks the get-code path for the listener.
        if (privacyConfirmVM.privacyConfirm.value == true) {
            getVcode()
        } else {
            PrivacyConfirmDialog.newInstance().pop(activity, PhoneLoginDialogListener(this, 0))
        }
    }

    private fun onLoginClick(view: View) {
        if (privacyConfirmVM.privacyConfirm.value == true) {
            phoneLogin()
        } else {
            // Tag 1 marks the login path.
            PrivacyConfirmDialog.newInstance().pop(activity, PhoneLoginDialogListener(this, 1))
        }
    }

    private fun onCheckboxClick(view: View) {
        // Becomes true only when the current value is false; true and an unset value both become
        // false.
        privacyConfirmVM.privacyConfirm.value = privacyConfirmVM.privacyConfirm.value == false
    }

    private fun onAgreementClick(view: View) {
        H5Dialog.getInstance().showAgreement(requireActivity())
    }

    private fun onPrivacyClick(view: View) {
        H5Dialog.getInstance().showPrivacy(requireActivity())
    }

    fun agreeAndGetVcode() {
        // Records consent first, so later taps skip the privacy prompt.
        privacyConfirmVM.privacyConfirm.value = true
        getVcode()
    }
    private fun getVcode() {
        // Both callbacks hide the loading indicator, so it is never left showing.
        Loading.show(requireActivity() as AppCompatActivity)
        MainMgr.getInstance().getSmsCode(binding.editPhone.text.toString(), object : IGetDataListener<String?> {
            override fun onSuccess(`object`: String?) {
                Loading.hide()
                ToastUtils.show(R.string.msg_code_sent)
                // Set before start so the text watchers keep the get-code button disabled while
                // counting.
                isCounting = true
                count?.start()
            }

            override fun onFailure(msg: Any) {
                Loading.hide()
                ToastUtils.showError(msg)
            }
        })
    }

    fun agreeAndLogin() {
        privacyConfirmVM.privacyConfirm.value = true
        phoneLogin()
    }

    /**
     * Kept up to date by the text watchers; the login button is enabled only when both are true.
     */
    private var isPhone = false
    private var isVCode = false

    /**
     * 手机号验证码登录
     */
    private fun phoneLogin() {
        val activity = requireActivity() as AppCompatActivity
        Loading.show(activity)
        AccountMgr.getInstance()
            .PhoneLoginV2(activity, binding.editPhone.text.toString(), binding.editVcode.text.toString(), object : IGetDataListener<Boolean?> {
                override fun onSuccess(`object`: Boolean?) {
                    Loading.hide()
                    // The listener is notified before close; on failure the dialog stays open and
                    // shows the error, with a fallback message.
                    listener?.onOK()
                    close()
                }

                override fun onFailure(msg: Any) {
                    Loading.hide()
                    ToastUtils.showError(msg, R.string.msg_incorrect_account_or_code)
                }
            })
    }
}
