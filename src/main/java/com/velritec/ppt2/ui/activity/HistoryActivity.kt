/*
 * Shows history in two tabs, a PPT history list and a recent-open editor history, with a search
 * box and a tip line that follow the selected tab. Search text is pushed into the activity-scoped
 * HistoryViewModel on every edit. The close and toRecent views get HistoryClickListener instances
 * with codes 0 and 1. The companion holds handlers that go back or move the pager to the recent
 * tab.
 */
package com.velritec.ppt2.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.listener2.HistoryClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.velritec.ppt2.data.bean.HistoryBean
import com.velritec.ppt2.data.model.HistoryViewModel
import com.velritec.ppt2.databinding.ActivityHistoryBinding
import com.velritec.ppt2.ui.fragment.EditorHistoryFragment
import com.velritec.ppt2.ui.fragment.HistoryListFragment
import com.priratra.globallibs.base.BaseActivity
import com.priratra.langlibs.R.string

class HistoryActivity: BaseActivity() {

    private lateinit var binding: ActivityHistoryBinding
    private lateinit var historyVM: HistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater).apply { setContentView(root) }
        historyVM = ViewModelProvider(this)[HistoryViewModel::class.java]
        initStatusBar(true, binding.statusBar)

        initPager()
        setClick()
        setListener()
    }

    private fun initPager() {
        // One list drives both the page count and the tab titles, so adding an entry here needs a
        // matching branch in createFragment.
        val pageList = ArrayList<String>().apply {
            add("PPT")
            add(getString(string.lb_recent_open))
        }

        binding.pager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {

            override fun getItemCount() = pageList.size

            override fun createFragment(position: Int): Fragment {
                // Position 0 is the PPT list; every other position, here only 1, is the editor
                // history.
                return if (position == 0) {
                    HistoryListFragment.newInstance(HistoryBean.PPT)
                } else {
                    EditorHistoryFragment.newInstance()
                }
            }
        }

        // attach has to run after the adapter is set, because TabLayoutMediator needs an adapter
        // on the ViewPager2 and throws without one.
        TabLayoutMediator(binding.docType, binding.pager) { tab, position ->
            tab.text = pageList[position]
        }.apply { attach() }
    }

    private fun setClick() {
        binding.close.setOnClickListener(HistoryClickListener(this, 0))
        binding.toRecent.setOnClickListener(HistoryClickListener(this, 1))
    }

    private fun setListener() {
        binding.input.apply {

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable?) {
                    // Each change writes the whole current text, so the view model always holds
                    // the latest query.
                    historyVM.search.value = p0.toString()
                }
            })
        }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page index 1 (recent) shows the restore-limit tip with 24 and hides toRecent; every
                // other page shows the not-found tip with toRecent visible.
                if (position == 1) {
                    binding.tip.text = getString(string.lb_restore_limit_tip, "24")
                    binding.toRecent.visibility = View.GONE
                } else {
                    binding.tip.setText(string.lb_file_not_found_to)
                    binding.toRecent.visibility = View.VISIBLE
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun onCloseClick(activity: HistoryActivity, view: View): Unit = with(activity) {
            // Closing goes through the activity's back handling rather than calling finish
            // directly.
            onBackPressed()
        }

        @JvmStatic
        fun onRecentClick(activity: HistoryActivity, view: View): Unit = with(activity) {
            // ViewPager2 clamps the index to the last item, so 4 with two pages lands on page 1,
            // the recent tab, whose selection hides toRecent.
            binding.pager.setCurrentItem(4, true)
        }
    }
}
