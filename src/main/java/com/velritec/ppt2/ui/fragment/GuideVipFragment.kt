/*
 * Runs the membership purchase step of a guide flow: three plans come from OrderMgr, the user
 * picks a plan and a payment method, and the page then starts a payment. The chosen plan and
 * payment method live in the skuInfo and payMethod LiveData, and observers on them redraw the
 * selection highlights and the pay bar price. A coupon deadline is kept in AppStorage, and a
 * main-thread Runnable re-reads it every second to set hasCoupon. While hasCoupon is set, prices
 * at or above the threshold lose a fixed amount. onViewCreated wires things in a fixed order:
 * initView, setClick, then setListener, which starts the loading when VipModel.state becomes 1.
 */
package com.velritec.ppt2.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.GuideVipClickListener

import com.gyf.immersionbar.ImmersionBar
import com.velritec.ppt2.data.model.AppModel
import com.velritec.ppt2.data.model.VipModel
import com.velritec.ppt2.databinding.FragmentGuideVipBinding
import com.velritec.ppt2.mgr.AppNav
import com.velritec.ppt2.ui.activity.GuideActivity
import com.velritec.ppt2.utils.TimeUtils
import com.velritec.ppt2.utils.ToastUtils
import com.velritec.ppt2.utils.ViewUtils
import com.priratra.analysis.AppEventRecorder
import com.priratra.globallibs.AppStorage
import com.priratra.globallibs.business.MainMgr
import com.priratra.globallibs.business.OrderMgr
import com.priratra.globallibs.business.PayMgr
import com.priratra.globallibs.business.PayMonitorMgr
import com.priratra.globallibs.entity.SkuInfoEntity
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.globallibs.ui.UIUtil
import com.priratra.langlibs.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideVipFragment : Fragment() {
    companion object {
        fun newInstance(): GuideVipFragment {
            val fragment = GuideVipFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun goToNextStep(fragment: GuideVipFragment, view: View): Unit = with(fragment) {
            mActivity?.onNext()
        }

        @JvmStatic
        fun selectLifetimeVip(fragment: GuideVipFragment, view: View): Unit = with(fragment) {
            // Setting skuInfo runs the observer in setListener, which moves the highlight and
            // reprices the pay bar; the value is null if updateVip has not loaded this plan yet.
            skuInfo.value = lifeTimeVip
        }

        @JvmStatic
        fun selectYearVip(fragment: GuideVipFragment, view: View): Unit = with(fragment) {
            skuInfo.value = yearVip
        }

        @JvmStatic
        fun selectMonthlyVip(fragment: GuideVipFragment, view: View): Unit = with(fragment) {
            skuInfo.value = monthlyVip
        }

        @JvmStatic
        fun selectAlipay(fragment: GuideVipFragment, view: View): Unit = with(fragment) {
            // Value 1 selects the branch in pay that asks for login and then calls
            // PayMonitorMgr.pay; any other value goes through pay2Bind.
            payMethod.value = 1
        }

        @JvmStatic
        fun selectWechat(fragment: GuideVipFragment, view: View): Unit = with(fragment) {
            payMethod.value = 2
        }

        @JvmStatic
        fun onPayClick(fragment: GuideVipFragment, view: View): Unit = with(fragment) {
            // A click that ViewUtils reports as a repeat is dropped, so one tap cannot start two
            // payments.
            if(ViewUtils.isRepeatClick()) {
                return@with
            }
            PayMonitorMgr
                .getInstance()
                .monitor(viewLifecycleOwner.lifecycle)
            AppEventRecorder.uiEvent("引导页支付")
            pay()
        }

        @JvmStatic
        fun startCouponCountdown(fragment: GuideVipFragment, view: View): Unit = with(fragment) {
            // Stores an absolute deadline of now plus 1,800,000 ms, which is 30 minutes, so the
            // countdown survives leaving the page; another tap pushes the deadline out again.
            AppStorage.putLong(
                "coupon_time_key",
                System.currentTimeMillis() + 1800000
            )
            // Runs one tick at once, so the coupon state and prices switch without waiting a
            // second.
            handler.post(lefttimeTask)
        }
    }

    private var _binding: FragmentGuideVipBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, which is why the tick Runnable is
     * removed in onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Set only by the payment success callback.
     */
    var buySuccess = false
    var mActivity: GuideActivity? = null
    /**
     * Mirrors whether the stored deadline is still in the future; only lefttimeTask changes it.
     */
    private var hasCoupon = false
    private var lifeTimeVip: SkuInfoEntity? = null
    private var yearVip: SkuInfoEntity? = null
    private var monthlyVip: SkuInfoEntity? = null
    private val payMethod = MutableLiveData<Int>()

    private val skuInfo = MutableLiveData<SkuInfoEntity>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a GuideActivity.
        mActivity = context as GuideActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentGuideVipBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tick reads binding, so a queued tick must not run after _binding is cleared below.
        handler.removeCallbacks(lefttimeTask)
        _binding = null
        mActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        setClick()
        setListener()
    }

    private fun initData() {
    }

    private fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(binding.close)
            .init()
        UIUtil.setCustomServiceLabel(
            requireActivity(),
            binding.customServiceLabelBottom,
            "#9199A6",
            "#000000"
        )
        // Defaults to method 2, so the observer highlights the wx option until the user picks
        // another.
        payMethod.value = 2
        viewLifecycleOwner.lifecycleScope.launch {
            // The close button is shown only after 1.5 s and then fades in over 500 ms; the view
            // lifecycle scope cancels this if the view goes away first.
            delay(1500)
            binding.close.visibility = View.VISIBLE
            binding.close.alpha = 0f
            binding.close.animate().alpha(1f).setDuration(500)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val lefttimeTask = Runnable { lefttimeTask() }

    private fun lefttimeTask() {
        val lefttime =
            AppStorage.getLong("coupon_time_key") - System.currentTimeMillis()
        // updateVip runs only when the coupon state flips, such as when the deadline is first seen
        // or when it passes, not on every tick.
        if (hasCoupon != (lefttime > 0)) {
            hasCoupon = lefttime > 0
            updateVip()
        }
        if (hasCoupon) {
            binding.coupon.getCoupon.visibility = View.GONE
            binding.coupon.countdown.visibility = View.VISIBLE
            // For example, 90,000 ms left is passed as lefttime to TimeUtils.formatToMinSec for
            // the countdown label.
            binding.coupon.countdown.text = "已领取\n" + TimeUtils.formatToMinSec(lefttime)
        } else {
            binding.coupon.getCoupon.visibility = View.VISIBLE
            binding.coupon.countdown.visibility = View.GONE
        }
        skuInfo.value?.also {
            // Assigning the same value again makes the skuInfo observer reprice the pay bar with
            // the current hasCoupon.
            skuInfo.value = it
        }
        if (hasCoupon) {
            // The tick reposts itself only while the coupon is active, so it stops after the first
            // tick that finds the deadline passed.
            handler.postDelayed(lefttimeTask, 1000)
        }
    }

    private fun pay() {
        val value = payMethod.value
        // Without a payment method or a chosen plan, pay returns silently.
        if (value == null) {
            return
        }
        var payMethod = value.toInt()
        val skuInfo = this.skuInfo.value ?: return
        var payMoney = skuInfo.realprice.toFloat()
        // Same discount rule as the pay bar: a realprice of 198 with an active coupon sends 98; a
        // realprice of 99 is sent unchanged.
        if (hasCoupon && payMoney >= cpuponThreshold) {
            payMoney -= couponValue
        }
        val payListener: IGetDataListener<Any?> =
            object : IGetDataListener<Any?> {
                override fun onSuccess(data: Any?) {
                    buySuccess = true
                    ToastUtils.show(R.string.lb_buy_sucess)
                    if (mActivity != null) {
                        mActivity!!.onNext()
                    }
                }

                override fun onFailure(error: Any?) {
                    // payMethod here is the local copy taken at call time, not the LiveData field.
                    if (payMethod == 1) {
                        ToastUtils.show(R.string.lb_payment_failed)
                    } else {
                        ToastUtils.showError(error, R.string.lb_buy_failed)
                    }
                }
            }
        viewLifecycleOwner.lifecycleScope.launch {
            val useBindPay = payMethod != 1
            if (useBindPay) {
                PayMgr.getInstance().pay2Bind(
                    requireActivity() as AppCompatActivity,
                    payMethod,
                    payMoney.toString(),
                    skuInfo.id.toString(),
                    3,
                    payListener
                )
                PayMonitorMgr.getInstance().monitor(viewLifecycleOwner.lifecycle)
            } else {
                // When AppNav.toLogin returns false, no payment is started.
                if (!AppNav.toLogin(childFragmentManager)) {
                    return@launch
                }
                PayMonitorMgr.getInstance().pay(
                    requireActivity() as AppCompatActivity,
                    viewLifecycleOwner.lifecycle,
                    payMethod,
                    payMoney.toString(),
                    skuInfo.id.toString(),
                    3,
                    payListener
                )
            }
        }
    }

    private fun setClick() {
        binding.close.setOnClickListener(GuideVipClickListener(this, 0))
        binding.lifetimeVip.root.setOnClickListener(GuideVipClickListener(this, 1))
        binding.yearVip.root.setOnClickListener(GuideVipClickListener(this, 2))
        binding.monthVip.root.setOnClickListener(GuideVipClickListener(this, 3))
        binding.zfb.setOnClickListener(GuideVipClickListener(this, 4))
        binding.wx.setOnClickListener(GuideVipClickListener(this, 5))
        binding.payBar.pay.setOnClickListener(GuideVipClickListener(this, 6))
        binding.coupon.getCoupon.setOnClickListener(GuideVipClickListener(this, 7))
        // 监听用户是否处于VIP状态
        AppModel.isVip.observe(viewLifecycleOwner) {
            // The coupon block is hidden only when MainMgr reports isLongVIP; any other membership
            // state leaves it visible.
            if (MainMgr.getInstance().isLongVIP) {
                binding.coupon.root.visibility = View.GONE
            } else {
                binding.coupon.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With threshold and discount both 100, a plan priced exactly 100 drops to 0.
     */
    private val cpuponThreshold = 100
    private val couponValue = 100

    private fun setListener() {
        VipModel.state.observe(viewLifecycleOwner) { value: Int? ->
            if (value != null) {
                // State 1 loads the plans and starts the countdown tick, which also settles
                // hasCoupon; other states are ignored.
                if (value == 1) {
                    updateVip()
                    handler.post(lefttimeTask)
                }
            }
        }
        payMethod.observe(viewLifecycleOwner) { value: Int? ->
            if (value == null || value != 1) {
                binding.zfb.isSelected = false
                binding.wx.isSelected = true
            } else {
                binding.zfb.isSelected = true
                binding.wx.isSelected = false
            }
        }
        skuInfo.observe(viewLifecycleOwner) { value: SkuInfoEntity? ->
            if (value != null) {
                var actualprice: Float
                if (hasCoupon && value.realprice >= cpuponThreshold) {
                    // For example, realprice 198 and price 298 with an active coupon give 98 and a
                    // label saving 200.
                    actualprice = (value.realprice - couponValue).toFloat()
                } else {
                    actualprice = value.realprice.toFloat()
                }
                // "%.0f" rounds to a whole number for display.
                binding.payBar.price.text = String.format("%.0f", actualprice)
                binding.payBar.totalDiscount.text = String.format(
                    "立省%.0f元",
                    value.price - actualprice
                )
                // Highlighting compares against the cached plan objects, so it only matches plans
                // that updateVip has loaded.
                binding.lifetimeVip.root.isSelected = (value == lifeTimeVip)
                binding.yearVip.root.isSelected = (value == yearVip)
                binding.monthVip.root.isSelected = (value == monthlyVip)
            }
        }
    }

    private fun updateVip() {
        if (lifeTimeVip == null) {
            // Each plan is fetched once and then cached; a null result is fetched again on the
            // next call.
            lifeTimeVip = OrderMgr.getInstance().getSkuInfo(327)
        }
        if (yearVip == null) {
            yearVip = OrderMgr.getInstance().getSkuInfo(328)
        }
        if (monthlyVip == null) {
            monthlyVip = OrderMgr.getInstance().getSkuInfo(329)
        }
        if (skuInfo.value == null) {
            // The lifetime plan becomes the default choice only if nothing is chosen yet.
            skuInfo.value = lifeTimeVip
        }
        lifeTimeVip?.also { lifeTimeVip ->
            binding.lifetimeVip.name.text = lifeTimeVip.title
            val price =
                if (hasCoupon) lifeTimeVip.realprice - couponValue else lifeTimeVip.realprice
            binding.lifetimeVip.price.text = String.format("%.0f", price)
            binding.lifetimeVip.theTerm.text = "/永久"
            binding.lifetimeVip.everyDay.text = "限时特惠"
        }
        yearVip?.also { yearVip ->
            binding.yearVip.name.text = yearVip.title
            binding.yearVip.price.text = String.format("%.0f", yearVip.realprice.toFloat())
            binding.yearVip.theTerm.text = "/年"
            binding.yearVip.everyDay.text =
                String.format("%.2f元/天", yearVip.realprice.toFloat() / yearVip.ownday)
        }
        monthlyVip?.also { monthlyVip ->
            binding.monthVip.name.text = monthlyVip.title
            binding.monthVip.price.text = String.format("%.0f", monthlyVip.realprice.toFloat())
            binding.monthVip.theTerm.text = "/月"
            binding.monthVip.everyDay.text =
                String.format("%.2f元/天", monthlyVip.realprice.toFloat() / monthlyVip.ownday)
        }
    }
}
