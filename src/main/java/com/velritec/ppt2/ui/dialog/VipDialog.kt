/*
 * Shows a full-screen membership purchase dialog that offers lifetime, yearly and monthly SKUs, a
 * choice of Alipay or WeChat Pay, and a time-limited coupon. Once VipModel reports state 1,
 * updateVip loads the three SKUs and fills their cards, and lefttimeTask starts the coupon
 * countdown. The payMethod and skuInfo LiveData fields hold the current choices, and their
 * observers redraw the selection and the price. Pay hands the discounted price to PayMonitorMgr,
 * and onDestroyView reports success or cancellation through listener depending on buySuccess.
 */
package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.listener.CallbackRouter
import com.priratra.globallibs.listener.IExecListener
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.gyf.immersionbar.ImmersionBar
import com.velritec.ppt2.R
import com.velritec.ppt2.data.model.AppModel
import com.velritec.ppt2.data.model.VipModel
import com.velritec.ppt2.databinding.DialogVipBinding
import com.velritec.ppt2.ui.adapter.VipBannerAdapter
import com.velritec.ppt2.utils.TimeUtils
import com.velritec.ppt2.utils.ToastUtils
import com.velritec.ppt2.utils.ViewUtils
import com.velritec.ppt2.utils.close
import dialog.VipDialogClickListener
import com.priratra.globallibs.AppStorage
import com.priratra.globallibs.business.MainMgr
import com.priratra.globallibs.business.OrderMgr
import com.priratra.globallibs.business.PayMonitorMgr
import com.priratra.globallibs.entity.SkuInfoEntity
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.globallibs.ui.UIUtil
import com.priratra.globallibs.ui.dialog.Loading

class VipDialog : BaseFullDialogFragment() {

    /**
     * Only valid between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: DialogVipBinding? = null
    private val binding get() = _binding!!
    /**
     * Set only by the payment success callback and read in onDestroyView to choose between onOK
     * and onCancel.
     */
    private var buySuccess = false

    companion object {
        /**
         * These static handlers take the dialog as their first argument and run inside it with
         * with(dialog), so they can reach its private state.
         */
        @JvmStatic
        fun onInitDataResult(dialog: VipDialog, ok: Boolean) {
            Loading.hide()
            // A failed SKU load closes the dialog because no product cards can be filled.
            if (!ok) {
                dialog.close()
            }
        }

        /**
         * The needRetention flag is only stored in the arguments Bundle; nothing in this class
         * reads it back.
         */
        fun newInstance(needRetention: Boolean): VipDialog {
            val fragment = VipDialog()
            val args = Bundle()
            args.putBoolean("needRetention", needRetention)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun onCloseClick(dialog: VipDialog, v: View) = with(dialog) {
            close()
        }

        @JvmStatic
        fun onLifetimeVipClick(dialog: VipDialog, v: View) = with(dialog) {
            skuInfo.value = lifeTimeVip
        }

        @JvmStatic
        fun onYearVipClick(dialog: VipDialog, v: View) = with(dialog) {
            skuInfo.value = yearVip
        }

        @JvmStatic
        fun onMonthVipClick(dialog: VipDialog, v: View) = with(dialog) {
            skuInfo.value = monthlyVip
        }

        @JvmStatic
        fun onAlipayClick(dialog: VipDialog, v: View) = with(dialog) {
            payMethod.value = 1
        }

        @JvmStatic
        fun onWechatPayClick(dialog: VipDialog, v: View) = with(dialog) {
            payMethod.value = 2
        }

        @JvmStatic
        fun onPayClick(dialog: VipDialog, v: View) = with(dialog) {
            // ViewUtils.isRepeatClick debounces the pay button, so a quick double tap does not
            // start two payments.
            if (ViewUtils.isRepeatClick()) return@with
            PayMonitorMgr.getInstance().monitor(viewLifecycleOwner.lifecycle)
            pay()
        }

        @JvmStatic
        fun onCouponClick(dialog: VipDialog, v: View) = with(dialog) {
            // The coupon deadline is stored as an absolute time 30 × 60 × 1000 = 1,800,000 ms
            // ahead, so it survives the dialog being reopened.
            AppStorage.putLong("coupon_time_key", (System.currentTimeMillis() + 30 * 60 * 1000))
            handler.post(lefttimeTask)
        }
    }

    /**
     * Becomes true only while the stored coupon deadline is still in the future, and is recomputed
     * on each countdown tick.
     */
    private var hasCoupon: Boolean = false
    private var yearVip: SkuInfoEntity? = null
    private var monthlyVip: SkuInfoEntity? = null
    private var lifeTimeVip: SkuInfoEntity? = null 
    // 1: Alipay, 2: WeChat Pay
    private val payMethod = MutableLiveData<Int>()
    private val skuInfo = MutableLiveData<SkuInfoEntity>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main thread once a second while a coupon is active. When coupon availability
     * flips, it calls updateVip to redraw the card prices. It also reassigns the current SKU to
     * skuInfo so the price observer applies or removes the discount. Once the deadline passes, it
     * stops posting itself.
     */
    private val lefttimeTask: Runnable = Runnable {
        val diff = AppStorage.getLong("coupon_time_key") - System.currentTimeMillis()
        val oldHasCoupon = hasCoupon
        hasCoupon = diff > 0
        // Card prices are rebuilt only when the coupon state actually changes, not on every tick.
        if (oldHasCoupon != hasCoupon) {
            updateVip()
        }
        if (hasCoupon) {
            binding.coupon.getCoupon.visibility = View.GONE
            binding.coupon.countdown.visibility = View.VISIBLE
            binding.coupon.countdown.text = "已领取\n" + TimeUtils.formatToMinSec(diff)
        } else {
            binding.coupon.getCoupon.visibility = View.VISIBLE
            binding.coupon.countdown.visibility = View.GONE
        }
        // Reassigning the same value still notifies observers, which recomputes the pay-bar price
        // with the new hasCoupon.
        val lastSkuInfo = skuInfo.value
        if (lastSkuInfo != null) {
            skuInfo.value = lastSkuInfo
        }
        if (hasCoupon) {
            handler.postDelayed(lefttimeTask, 1000)
        }
    }

    /**
     * The discount applies only to SKUs whose realprice is at least this threshold. With both
     * values at 100, a realprice of 198 becomes 98, while 99 stays 99.
     */
    private val cpuponThreshold = 100
    private val couponValue = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.VipDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogVipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callbacks are removed before _binding is cleared, so a pending tick cannot touch a
        // null binding.
        handler.removeCallbacks(lefttimeTask)
        if (buySuccess) {
            listener?.onOK()
        } else {
            listener?.onCancel()
        }
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData must run before setListener. The state observer fires right away if the state
        // is already 1, otherwise it fires later when initVip finishes.
        initData()
        initView()
        setClick()
        setListener()
    }

    private fun initData() {
        // Loading is shown only when a fetch is needed, and onInitDataResult hides it again.
        if (VipModel.state.value != 1) {
            Loading.show(requireActivity())
            VipModel.initVip(CallbackRouter(this, 19) as IExecListener<Boolean>)
        }
    }

    private fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(binding.titleBar)
            .init()

        UIUtil.setCustomServiceLabel(
            requireActivity(),
            binding.customServiceLabelBottom,
            "#9199A6",
            "#000000"
        )

        val imageList = listOf(
            R.drawable.vip_banner1,
            R.drawable.vip_banner2
        )

        val adapter = VipBannerAdapter(imageList)
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner).setAdapter(adapter)

        val userinfo = MainMgr.getInstance().userinfo
        // WeChat Pay is the default when there is no user info or the user has bound WeChat;
        // otherwise Alipay is the default.
        if (userinfo == null || userinfo.hasBindWx()) {
            payMethod.value = 2 
        } else {
            payMethod.value = 1 
        }

        val longVIP = MainMgr.getInstance().isLongVIP()
        if (longVIP) {
            binding.coupon.root.visibility = View.GONE
        }
    }

    private fun setListener() {
        // LiveData delivers the current value on subscription, so an already-loaded state fills
        // the SKUs immediately.
        VipModel.state.observe(viewLifecycleOwner) {
            if (it == 1) {
                updateVip()
                handler.post(lefttimeTask)
            }
        }

        payMethod.observe(viewLifecycleOwner) {
            if (it == 1) {
                binding.zfb.isSelected = true
                binding.wx.isSelected = false
            } else {
                binding.zfb.isSelected = false
                binding.wx.isSelected = true
            }
        }

        skuInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                // Same discount rule as pay(), so the displayed price matches the charged price.
                // For example, price 298 and realprice 198 with a coupon show 98 and a saving of
                // 200.
                val price = if (hasCoupon && it.realprice >= cpuponThreshold) {
                    it.realprice - couponValue
                } else {
                    it.realprice
                }

                binding.payBar.price.setText(String.format("%.0f", price))
                binding.payBar.totalDiscount.setText(String.format("立省%.0f元", it.price - price))

                // Each card is highlighted by equality with the cached SKU objects, so only the
                // chosen card is selected.
                binding.lifetimeVip.root.isSelected = it == lifeTimeVip
                binding.yearVip.root.isSelected = it == yearVip
                binding.monthVip.root.isSelected = it == monthlyVip
            }
        }
    }

    private fun setClick() {
        binding.close.setOnClickListener(VipDialogClickListener(this, 0))

        binding.lifetimeVip.root.setOnClickListener(VipDialogClickListener(this, 1))

        binding.yearVip.root.setOnClickListener(VipDialogClickListener(this, 2))

        binding.monthVip.root.setOnClickListener(VipDialogClickListener(this, 3))

        binding.zfb.setOnClickListener(VipDialogClickListener(this, 4))

        binding.wx.setOnClickListener(VipDialogClickListener(this, 5))

        binding.payBar.pay.setOnClickListener(VipDialogClickListener(this, 6))

        binding.coupon.getCoupon.setOnClickListener(VipDialogClickListener(this, 7))

        // Coupon visibility follows membership changes: it is hidden for long VIPs and shown again
        // otherwise.
        AppModel.isVip.observe(viewLifecycleOwner) {
            val longVIP = MainMgr.getInstance().isLongVIP()
            if (longVIP) {
                binding.coupon.root.visibility = View.GONE
            } else {
                binding.coupon.root.visibility = View.VISIBLE
            }
        }
    }

    private fun updateVip() {
        // Each SKU is fetched only while its field is still null, so repeated calls from the
        // countdown reuse the cached objects.
        if (lifeTimeVip == null) {
            lifeTimeVip = OrderMgr.getInstance().getSkuInfo(327)
        }

        if (yearVip == null) {
            yearVip = OrderMgr.getInstance().getSkuInfo(328)
        }

        if (monthlyVip == null) {
            monthlyVip = OrderMgr.getInstance().getSkuInfo(329)
        }

        // The lifetime SKU is the default selection when nothing has been chosen yet.
        if (skuInfo.value == null) {
            skuInfo.value = lifeTimeVip
        }
        if (lifeTimeVip != null) {
            binding.lifetimeVip.name.setText(lifeTimeVip!!.title)
            binding.lifetimeVip.price.setText(
                String.format(
                    "%.0f",
                    if (hasCoupon) lifeTimeVip!!.realprice - couponValue else lifeTimeVip!!.realprice
                )
            )
            binding.lifetimeVip.theTerm.setText("/永久")
            binding.lifetimeVip.everyDay.setText("限时特惠")
        }

        if (yearVip != null) {
            binding.yearVip.name.setText(yearVip!!.title)
            binding.yearVip.price.text = String.format("%.0f", yearVip!!.realprice)
            binding.yearVip.theTerm.text = "/年"
            // The per-day figure is realprice divided by ownday; for example, 36.5 over 365 days
            // shows 0.10.
            binding.yearVip.everyDay.text =
                String.format("%.2f元/天", yearVip!!.realprice / yearVip!!.ownday)
        }

        if (monthlyVip != null) {
            binding.monthVip.name.setText(monthlyVip!!.title)
            binding.monthVip.price.text = String.format("%.0f", monthlyVip!!.realprice)
            binding.monthVip.theTerm.text = "/月"
            binding.monthVip.everyDay.text =
                String.format("%.2f元/天", monthlyVip!!.realprice / monthlyVip!!.ownday)
        }
    }

    private fun pay() {
        // Returns silently if either the payment method or the SKU has not been set yet.
        val method = payMethod.value ?: return
        val skuInfo = skuInfo.value ?: return
        val price = if (hasCoupon && skuInfo.realprice >= cpuponThreshold) {
            skuInfo.realprice - couponValue
        } else {
            skuInfo.realprice
        }
        // The price is passed as a string and the SKU is identified by its id.
        PayMonitorMgr.getInstance().pay(
            requireActivity() as AppCompatActivity,
            viewLifecycleOwner.lifecycle,
            method,
            price.toString(),
            skuInfo.id.toString(),
            3,
            object : IGetDataListener<Any> {
                override fun onSuccess(t: Any?) {
                    // Setting the flag before close() lets onDestroyView report onOK.
                    buySuccess = true
                    ToastUtils.show(com.priratra.langlibs.R.string.lb_buy_sucess)
                    close()
                }

                override fun onFailure(errorMsg: Any?) {
                    // For Alipay a fixed failure message is shown; for other methods the error
                    // message is passed to ToastUtils.showError along with a fallback string.
                    if (method == 1) {
                        ToastUtils.show(com.priratra.langlibs.R.string.lb_payment_failed)
                    } else {
                        ToastUtils.showError(errorMsg, com.priratra.langlibs.R.string.lb_buy_failed)
                    }
                }

            })
    }
}
