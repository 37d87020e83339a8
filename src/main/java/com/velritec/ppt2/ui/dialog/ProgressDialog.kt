/*
 * Shows one non-cancelable loading dialog at a time, with a text label and a progress bar, and
 * keeps its state in this singleton so later calls can update or close it. show builds the dialog,
 * posts a repeating task on the main-thread handler and registers a lifecycle observer that calls
 * hide on destroy. tickProgress advances the shared counter and reschedules that task; setProgress
 * raises the counter and posts a one-shot refresh. hide dismisses the dialog, cancels pending
 * ticks, resets the counter and unregisters the observer.
 */
package com.velritec.ppt2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velritec.ppt2.R
import com.priratra.globallibs.AppInfo
import dialog.ProgressBarRunnable
import kotlinx.coroutines.delay
import kotlin.math.max

object ProgressDialog {

    /**
     * Shared counter used by both the tick and update paths; only hide sets it back to 0.
     */
    private var progress = 0
    /**
     * Bound to the main looper so every posted task touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var handlerTask: Runnable? = null
    private var progressDialog: Dialog? = null
    private var updateUiTask: Runnable? = null
    private var lifecycleObserver: DefaultLifecycleObserver? = null
    private var observedOwner: LifecycleOwner? = null

    private var pause = false

    /**
     * 显示加载框
     * @param activity activity
     */
    fun show(activity: FragmentActivity) {
        pause = false
        show(activity, activity)
    }

    /**
     * 显示加载框
     * @param owner owner
     * @param context context
     */
    fun show(owner: LifecycleOwner, context: Context?, @StringRes res: Int = com.priratra.langlibs.R.string.lb_processing) {
        // A second call while a dialog is showing keeps the first dialog and its owner unchanged.
        if (context == null || progressDialog?.isShowing == true) {
            return
        }
        val dialog = Dialog(context)
        dialog.window?.setBackgroundDrawableResource(R.color.Alpha_0)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_progress_bar)
        dialog.setCancelable(false)
        val text = dialog.findViewById<TextView>(R.id.text)
        // The resource text gets "..." appended, so "Processing" is shown as "Processing...".
        text?.text = "${AppInfo.appContext.getString(res)}..."
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)
        // 每秒推进一次进度并重新投递自身
        handlerTask = ProgressBarRunnable(progressBar, 1)
        handler.post(handlerTask!!)
        // Holds the same progress bar as handlerTask, but is posted only when setProgress asks for
        // a refresh.
        updateUiTask = ProgressBarRunnable(progressBar, 0)
        progressDialog = dialog
        dialog.show()


        val observer = object : DefaultLifecycleObserver {
            /**
             * 销毁时，关闭dialog
             */
            override fun onDestroy(owner: LifecycleOwner) {
                hide()
            }
        }
        lifecycleObserver = observer
        observedOwner = owner
        owner.lifecycle.addObserver(observer)
    }

    @JvmStatic
    fun tickProgress(progressBar: ProgressBar) {
        if (!pause) {
            // While paused the counter holds still, yet the bar is redrawn and the next tick is
            // still scheduled.
            progress++
        }
        progressBar.progress = progress
        handler.postDelayed(handlerTask!!, 1000L)
    }

    @JvmStatic
    fun stopTickProgress(progressBar: ProgressBar) {
        progressBar.progress = progress
    }

    /**
     * 关闭加载框
     */
    fun hide() {
        progressDialog?.dismiss()
        // Dismissing alone would leave the one-second task rescheduling itself, so its callbacks
        // are removed too.
        handlerTask?.let { handler.removeCallbacks(it) }
        progressDialog = null
        handlerTask = null
        progress = 0
        // Unregistering means a later destroy of the old owner cannot close a newer dialog.
        lifecycleObserver?.let { observedOwner?.lifecycle?.removeObserver(it) }
        lifecycleObserver = null
        observedOwner = null
    }

    /**
     * 设置下载进度
     * @param progress progress
     */
    fun setProgress(progress: Int) {
        pause = false
        // max keeps the bar from moving back: at 40, setProgress(30) leaves 40 while
        // setProgress(70) gives 70.
        this.progress = max(this.progress, progress)

        updateUiTask?.let { handler.post(it) }
    }

    /**
     * 成功
     */
    suspend fun success() {
        // Fills the bar, then suspends 200 ms so the full bar is visible before the caller
        // continues.
        setProgress(100)
        delay(200)
    }
}
