/*
 * Hosts a DocEditorView that opens a file given by an editor URL, a save path and a size, read
 * under the keys editor_url, file_save_path and file_size from the launching Intent, a later
 * Intent or saved state. onCreate sets the layout, then init either finishes the activity with a
 * tip or registers the back callback and builds the view, and runEditor shows and runs it. A back
 * press sends the task to the background and only hides and pauses the editor, so onNewIntent can
 * reuse it. onDestroy is where the view is detached and disposed.
 */
package com.welbelio.ktlibs.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.priratra.globallibs.AppUtil
import com.priratra.globallibs.doceditor.IEditorListener
import com.priratra.globallibs.file.FileUtil
import com.priratra.globallibs.listener.IExecListener
import com.priratra.globallibs.ui.dialog.Tips
import com.welbelio.ktlibs.R
import com.welbelio.ktlibs.editor9x.DocEditorView
import com.welbelio.ktlibs.ui.BaseImmersiveActivity

class DocEditorActivity:BaseImmersiveActivity() {

    private var editorView: DocEditorView? = null
    private var editorURL: String? = null
    private var fileSavePath: String? = null
    private var fileSize = 0
    /**
     * Assigned only on the init path where both URL and path are present, so it stays
     * uninitialized when the activity finishes early.
     */
    private lateinit var  callback:OnBackPressedCallback


    private var editorListener: IEditorListener = object : IEditorListener {
        override fun onInited() {}
        override fun goRestoreScene() {}
        override fun onSaving(trackChanges: String?, end: Boolean, listener: IExecListener<*>?) {}

        override fun onEditorClose() {}
        override fun onEditorMenu(type: String, param: Any?) {}
    }

    /**
     * Keeps the view attached and alive, so runEditor can show and run the same instance again
     * without calling initEditor.
     */
    private fun cleanEditor() {
        editorView?.stopLoading()
        editorView?.clearHistory()
        editorView?.setVisibility(View.INVISIBLE)
        editorView?.onPause()
    }

    /**
     * The view is removed from its parent before it is disposed, and the field is cleared so that
     * runEditor would build a new view.
     */
    private fun destoryEditor() {
        val v = editorView?.parent
        val vg = v as? ViewGroup
        vg?.removeView(editorView)
        editorView?.disposeEditor()
        editorView = null
    }

    /**
     * 初始化
     */
    private fun init() {
        // Without either value there is nothing to load; onCreate checks isFinishing afterwards so
        // that runEditor is skipped.
        if(editorURL == null || fileSavePath == null) {
            Tips.tipSysErr()
            finish()
        }
        else {
            // Enabled from the start, so back presses go to closeEditor and do not finish the
            // activity.
            callback = object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closeEditor()
                }
            }
            onBackPressedDispatcher.addCallback(this, callback)
            initEditor()
        }
    }

    private fun initEditor() {
        editorView = DocEditorView(this)
        editorView?.setActivity(this)
        editorView?.setListener(editorListener)
        val vg = findViewById<ViewGroup>(R.id.editor_container)
        vg.addView(editorView)
    }

    private fun runEditor() {
        // The view is null after destoryEditor; building it here lets runEditor work either way.
        if (editorView == null)
            initEditor()

        val fileName = FileUtil.getFilenameByPath(fileSavePath)
        editorView?.setVisibility(View.VISIBLE)
        editorView?.onResume()
        editorView?.run (this.editorURL, fileName, fileSavePath, fileSize)
    }

    public fun closeEditor() {
        // runOnUiThread lets this be called from any thread, while the view calls inside still run
        // on the main thread.
        this.runOnUiThread {
            this.moveTaskToBack(true)
            this.cleanEditor()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_doceditor)
        // A fresh launch reads the Intent, and a re-creation reads the values written by
        // onSaveInstanceState, so the same file opens again.
        if(savedInstanceState == null) {
            this.editorURL = getIntent().getStringExtra("editor_url")
            this.fileSavePath = getIntent().getStringExtra("file_save_path")
            this.fileSize = getIntent().getIntExtra("file_size", 0)
        }
        else {
            this.editorURL = savedInstanceState.getString("editor_url")
            this.fileSavePath = savedInstanceState.getString("file_save_path")
            this.fileSize = savedInstanceState.getInt("file_size", 0)
        }

        AppUtil.d("DocEditorActivity.onCreate, " + this.editorURL)
        init();
        if (!isFinishing)
            runEditor();
    }

    override fun onDestroy() {
        destoryEditor()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // After setIntent, getIntent returns this newer Intent; the three fields are overwritten
        // before the reused editor runs.
        setIntent(intent)
        this.editorURL = intent.getStringExtra("editor_url")
        this.fileSavePath = intent.getStringExtra("file_save_path")
        this.fileSize = intent.getIntExtra("file_size", 0)

        AppUtil.d("DocEditorActivity.onNewIntent, " + this.editorURL)
        runEditor()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("editor_url", editorURL)
        outState.putString("file_save_path", fileSavePath)
        outState.putInt("file_size", fileSize)
    }
}
