/*
 * Lifecycle-aware extensions for dialogs and clicks. show defers a dialog whose manager has
 * already saved state, recording its class name in readyDialogSet and showing it on the next
 * fragment resume. close removes that name, which cancels such a deferred show, and otherwise
 * dismisses the dialog now or once its view is resumed. The click extension runs its callback in a
 * coroutine only after the activity, permission and usability checks pass.
 */
@file:JvmName("ViewUtilsKt")

package com.velritec.ppt2.utils

import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.velritec.ppt2.data.bean.FuncFlowBean
import com.velritec.ppt2.mgr.AppMgr
import com.priratra.globallibs.AppUtil
import java.util.HashSet
import kotlinx.coroutines.launch

/**
 * 当前弹窗显示节点标签集
 */
private val readyDialogSet = HashSet<String>()

/**
 * onResume后关闭弹窗
 */
private fun DialogFragment.addCloseObserver(dismissObserver: DefaultLifecycleObserver) {
    viewLifecycleOwner.lifecycle.addObserver(dismissObserver)
}

/**
 * 扩展dialog的关闭方法，若dialog已经显示则直接调用dismiss进行关闭，
 * 若还在生命周期attach到lifecycle之前，则添加监听最后进行关闭
 */
fun DialogFragment.close() {
    readyDialogSet.remove(this::class.java.name)
    if (!isAdded) {
        // A show() whose transaction has not run yet already has a manager; queue the removal after it.
        @Suppress("DEPRECATION")
        if (fragmentManager != null) {
            dismiss()
        }
        return
    }
    if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        dismiss()
        return
    }
    //注册一个监听，最后关闭，同时移除监听
    val dismissObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            AppUtil.d("onResume: dismissObserver")
            // The view lifecycle is resumed by now, so this nested close dismisses directly.
            close() //最后进行关闭
            viewLifecycleOwner.lifecycle.removeObserver(this)
        }
    }
    // An observer added after the lifecycle has reached RESUMED is still brought up to that state
    // and receives onResume, so posting cannot miss it.
    Handler(Looper.getMainLooper()).post {
        addCloseObserver(dismissObserver)
    }
}

/**
 * 扩展view的点击方法
 * 1.判空
 * 2.判断权限
 * 3.判断是否可用后执行回调
 */
fun View.setOnClickListener(funcFlow: FuncFlowBean, callback: suspend () -> Unit) {
    setOnClickListener {
        onViewClickLaunch(this, funcFlow, callback, it)
    }
}

/**
 * Nothing happens if the view has no lifecycle owner, or if its context is neither a
 * FragmentActivity nor a ContextWrapper directly wrapping one. The coroutine runs in the owner's
 * lifecycleScope, so destroying the owner cancels it, and any failed check ends it before callback
 * runs.
 */
private fun onViewClickLaunch(view: View, flow: FuncFlowBean, callback: suspend () -> Unit, it: View) {
    view.findViewTreeLifecycleOwner()?.also { lo ->
        lo.lifecycleScope.launch {
            (view.context as? FragmentActivity ?: ((view.context as? ContextWrapper)?.baseContext as? FragmentActivity))?.apply {
                val fm = supportFragmentManager
                if (fm.isDestroyed) { //当销毁了就不弹出弹窗
                    return@launch
                }
                //判断权限
                if (!AppMgr.hasPermissions(this@apply, flow)) {
                    return@launch
                }
                if (!AppMgr.canUse(fm, flow)) {
                    return@launch
                }
                callback()
            }
        }
    }
}

/**
 * 扩展dialog的展示方法
 * 1.尝试提交
 * 2.若已经保存实例状态则注册监听，在Resume的时候提交自己
 */
fun DialogFragment.show(fragmentManager: FragmentManager) {
    // The class name is the tag, so a second dialog of the same class is dropped while one is in
    // the manager.
    if (fragmentManager.findFragmentByTag(this::class.java.name) != null) {
        //如果已经存在则不再弹出同种弹窗
        return
    }
    // Committing the show after state is saved would throw IllegalStateException.
    if (fragmentManager.isStateSaved) {
        //添加一个监听，在resume之后进行显示
        readyDialogSet.add(this::class.java.name)
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                AppUtil.d("onResume: showObserver")
                if (readyDialogSet.contains(this@show::class.java.name)) {
                    readyDialogSet.remove(this@show::class.java.name)
                    // Re-enters this extension, which re-checks the tag and the saved state. The
                    // callback unregisters after the first resume of any fragment in this manager,
                    // whether or not it showed anything.
                    show(fragmentManager)
                }
                fragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
        return
    }
    show(fragmentManager, this::class.java.name)
}
