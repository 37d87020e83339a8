/*
 * Runs a four-page onboarding pager and then hands over to MainActivity. Pages 0 to 2 are
 * GuideFragment for their index and page 3 is GuideVipFragment. onNext steps forward and, past the
 * last page, starts MainActivity and finishes, and the back button does the same from any page.
 */
package com.velritec.ppt2.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velritec.ppt2.data.model.VipModel
import com.velritec.ppt2.databinding.ActivityGuideBinding
import com.velritec.ppt2.ui.fragment.GuideFragment
import com.velritec.ppt2.ui.fragment.GuideVipFragment
import com.priratra.globallibs.base.BaseActivity

class GuideActivity : BaseActivity() {
    private lateinit var binding: ActivityGuideBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        VipModel.initVip()
        initView()
        setListener()
    }
    private fun initView() {
        initStatusBar(true)
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 4
            }

            override fun createFragment(position: Int): Fragment {
                // Index 3 is the last of the 4 items, so the VIP page is always the final page of
                // the guide.
                if (position == 3) {
                    return GuideVipFragment.newInstance()
                }
                return GuideFragment.newInstance(position)
            }
        }
    }

    private fun setListener() {
        // Back does not step to earlier pages; it leaves for MainActivity straight away.
        onBackPressedDispatcher.addCallback(this) {
            startActivity(Intent(this@GuideActivity, MainActivity::class.java))
            finish()
        }
    }

    fun onNext() {
        binding.pager.run {
            val next = currentItem + 1
            // From page 3, next is 4, which is not below 4, so the else branch runs; a missing
            // adapter counts as 0 items and also exits.
            if (next < (adapter?.itemCount ?: 0)) {
                setCurrentItem(next, true)
            } else {
                startActivity(Intent(this@GuideActivity, MainActivity::class.java))
                finish()
            }
        }
    }
}
