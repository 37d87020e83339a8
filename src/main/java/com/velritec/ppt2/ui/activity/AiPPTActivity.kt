/*
 * Hosts the AI PPT flow in a navigation host fragment and turns the create-PPT state from an
 * activity-scoped view model into dialogs and a result. onCreate inflates the layout, then
 * initData resolves the nav controller and view model, and only then does setListener subscribe,
 * because the observer reads the view model. State 0 shows a loading dialog, 1 returns the job id
 * to the caller and finishes, and 2 swaps the loading dialog for an error dialog. On destroy, an
 * outline that reached state 1 without a finished PPT is logged as a UI event split by VIP status.
 */
package com.velritec.ppt2.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.ViewModelProvider
import com.velritec.ppt2.R
import com.velritec.ppt2.data.model.AiPPTViewModel
import com.velritec.ppt2.databinding.ActivityAiPptBinding
import com.velritec.ppt2.ui.dialog.AiPPTErrorDialog
import com.velritec.ppt2.ui.dialog.AiPPTLoadingDialog
import com.velritec.ppt2.utils.close
import com.velritec.ppt2.utils.show
import com.priratra.analysis.AppEventRecorder
import com.priratra.globallibs.base.BaseActivity
import com.priratra.globallibs.business.MainMgr
import com.priratra.globallibs.permission.PermissionTool
import com.priratra.globallibs.ui.dialog.FilePickerDialog
import com.priratra.langlibs.R.string

class AiPPTActivity : BaseActivity() {
    private lateinit var binding: ActivityAiPptBinding
    private lateinit var navController: NavController
    private lateinit var aiPPTViewModel: AiPPTViewModel
    private var type = 0

    private fun initData() {
        // The cast needs the layout to hold a NavHostFragment under this id; any other fragment
        // type there throws ClassCastException.
        val navHostFragment: NavHostFragment = supportFragmentManager.findFragmentById(R.id.navAiFragment) as NavHostFragment
        navController = navHostFragment.navController
        // Scoped to this activity, so the view model and its LiveData outlive configuration
        // changes.
        aiPPTViewModel = ViewModelProvider(this)[AiPPTViewModel::class.java]
        type = intent.getIntExtra("type", 0)
    }

    private val errorDialog: AiPPTErrorDialog by lazy {
        AiPPTErrorDialog.newInstance()
    }
    private fun setListener() {
        // LiveData hands a new observer its current value, so after recreation the last state
        // replays; for example, 0 shows the loading dialog again.
        aiPPTViewModel.createPPTStateLiveData.observe(this) { state ->
            when (state) {
                2 -> {
                    loadingDialog.close()
                    errorDialog.show(supportFragmentManager)
                }

                1 -> {
                    loadingDialog.close()
                    val intent = Intent()
                    intent.putExtra("jobId", aiPPTViewModel.jobId)
                    // The caller receives result code 1 with the jobId extra, and the loading
                    // dialog has already been closed by then.
                    setResult(1, intent)
                    finish()
                }

                0 -> {
                    loadingDialog.show(supportFragmentManager)
                }
            }
        }

    }
    /**
     * Built once on first use, which happens inside the observer after onCreate, so getString has
     * a ready context.
     */
    private val loadingDialog:AiPPTLoadingDialog by lazy {
        val title = getString(string.msg_ppt_generating_tip1)
        val sub = getString(string.msg_ppt_generating_tip2)
        AiPPTLoadingDialog.newInstance(title, sub)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FilePickerDialog.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiPptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()

        setListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches outline state 1 with a create state that is null or anything but 1, such as 0 or
        // 2.
        if (aiPPTViewModel.outlineStateLiveData.value ==  1 &&
            (aiPPTViewModel.createPPTStateLiveData.value == null ||
            aiPPTViewModel.createPPTStateLiveData.value != 1)) {
            if (MainMgr.getInstance().isVIP) {
                AppEventRecorder.uiEvent("已创建大纲未创建PPT-VIP")
            }else {
                AppEventRecorder.uiEvent("已创建大纲未创建PPT-非VIP")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results go to PermissionTool before the base class handles them.
        PermissionTool.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
