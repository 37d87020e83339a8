/*
 * Builds the user account screen: it inflates a view binding, sets up the status bar and the beian
 * view, attaches a click handler to each row, and observes AppModel registration and VIP state to
 * update the header and show or hide the account rows. Android calls the steps in order:
 * onCreateView fills the binding, onViewCreated runs initView, setClick and setListener, and
 * onDestroyView clears the binding. The public click methods open library activities or dialogs.
 * The companion's static methods end the session through MainMgr.
 */
package com.velritec.ppt2.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.dialoglisteners.MainCallbackListener
import app.ui.handlers.UserClickListener
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.model.AppModel
import com.velritec.ppt2.databinding.FragmentUserBinding
import com.velritec.ppt2.mgr.AppNav
import com.velritec.ppt2.ui.activity.LauncherActivity
import com.velritec.ppt2.utils.ViewUtils
import com.velritec.ppt2.utils.setOnClickListener
import com.priratra.globallibs.AppUtil
import com.priratra.globallibs.base.BaseFragment
import com.priratra.globallibs.business.MainMgr
import com.priratra.globallibs.ui.UIUtil
import com.priratra.globallibs.ui.activities.ComplaintActivity
import com.priratra.globallibs.ui.activities.CustomerServiceActivity
import com.priratra.globallibs.ui.activities.DeleteAccountActivity
import com.priratra.globallibs.ui.activities.FeedbackActivity
import com.priratra.globallibs.ui.activities.RevokePrivacyPolicyActivity
import com.priratra.globallibs.ui.dialog.H5Dialog
import com.priratra.globallibs.ui.dialog.TipDialog
import com.priratra.langlibs.R
import kotlinx.coroutines.launch

class UserFragment : BaseFragment() {
    /**
     * Holds the binding only between onCreateView and onDestroyView, so the fragment keeps no
     * reference to a view tree that has been torn down.
     */
    private var _binding: FragmentUserBinding? = null
    /**
     * Throws NullPointerException if read outside that window, for example by a callback that
     * arrives after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the old views can be collected while this fragment instance is
        // still alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three steps read binding, so they must run here, after onCreateView has set it.
        initView()
        setClick()
        setListener()
    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)

        UIUtil.initBeian(requireActivity(), binding.beian)
        // The beian view is first set up by UIUtil.initBeian and then hidden when
        // AppUtil.isGoogle() returns true.
        if (AppUtil.isGoogle()) {
            binding.beian.visibility = View.GONE
        }
    }

    private fun setClick() {
        // Each UserClickListener gets this fragment and a different index from 0 to 7, one per
        // row.
        binding.head.root.setOnClickListener(UserClickListener(this, 0))
        // Both VIP entries use the setOnClickListener extension with a FuncFlow key, and both open
        // the VIP screen with the flag true.
        binding.vipBanner.root.setOnClickListener(FuncFlow.vipBanner) {
            AppNav.toVip(childFragmentManager, true)
        }
        binding.vipCenter.setOnClickListener(FuncFlow.vipCenter) {
            AppNav.toVip(childFragmentManager, true)
        }
        binding.feedback.setOnClickListener(UserClickListener(this, 1))
        binding.userAgreement.setOnClickListener(UserClickListener(this, 2))
        binding.privacyPolicy.setOnClickListener(UserClickListener(this, 3))
        binding.report.setOnClickListener(UserClickListener(this, 4))
        binding.revoke.setOnClickListener(UserClickListener(this, 5))
        binding.deleteAccount.setOnClickListener(UserClickListener(this, 6))
        binding.logout.setOnClickListener(UserClickListener(this, 7))
    }

    private fun setListener() {
        // Observers are bound to viewLifecycleOwner, so they follow the view's lifecycle instead
        // of the fragment's and are not left attached after onDestroyView nulls the binding.
        AppModel.isRegistered.observe(viewLifecycleOwner) { isRegistered ->
            ViewUtils.setUserInfo(binding.head.userHead, binding.head.userName)
            // Only registered users see the delete account and logout rows. GONE also frees their
            // space in the layout.
            if (isRegistered) {
                binding.deleteAccount.visibility = View.VISIBLE
                binding.logout.visibility = View.VISIBLE
            } else {
                binding.deleteAccount.visibility = View.GONE
                binding.logout.visibility = View.GONE
            }
        }

        AppModel.isVip.observe(viewLifecycleOwner) { isVip ->
            if (isVip) {
                binding.head.vipTag.visibility = View.VISIBLE
                ViewUtils.setVipInfo(binding.head.vipMsg, binding.head.vipTag)
            } else {
                binding.head.vipTag.visibility = View.GONE
                binding.head.vipMsg.text =
                    getString(R.string.msg_join_membership_enjoy_privileges)
            }
        }
    }

    fun onLoginClick(view: View) {
        // Runs in the view's lifecycleScope, so the coroutine is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            AppNav.toLogin(childFragmentManager, false)
        }
    }

    fun onFeedbackClick(view: View) {
        // Google builds open FeedbackActivity. Other builds open CustomerServiceActivity with two
        // fixed text arguments.
        if (AppUtil.isGoogle()) {
            FeedbackActivity.open(requireActivity())
        } else {
            CustomerServiceActivity.open(
                requireActivity(),
                "讯飞星火认知大模型算法",
                "网信算备340104764864601230021号"
            )
        }
    }

    fun onUserAgreementClick(view: View) {
        H5Dialog.getInstance().showAgreement(requireActivity())
    }

    fun onPrivacyPolicyClick(view: View) {
        H5Dialog.getInstance().showPrivacy(requireActivity())
    }

    fun onComplaintClick(view: View) {
        ComplaintActivity.open(requireContext())
    }

    fun onRevokePrivacyClick(view: View) {
        RevokePrivacyPolicyActivity.open(requireContext(), LauncherActivity::class.java)
    }

    fun onDeleteAccountClick(view: View) {
        DeleteAccountActivity.open(requireActivity(), MainCallbackListener(0))
    }

    fun onLogoutClick(view: View) {
        // Shows a confirmation dialog with this fragment and MainCallbackListener(1).
        TipDialog.show(getString(R.string.lb_system_prompt),
            getString(R.string.btn_confirm_logo),
            this, MainCallbackListener(1))
    }

    companion object {
        @JvmStatic
        fun onLogoutConfirmed() {
            MainMgr.getInstance().logout()
        }

        @JvmStatic
        fun onDeleteAccountConfirmed(data: Any?) {
            // Takes data but never reads it, and performs the same MainMgr logout as
            // onLogoutConfirmed.
            MainMgr.getInstance().logout()
        }
    }
}
