/*
 * Implements several callback interfaces and routes each callback to a static handler on another
 * class, passing the stored target. The handler depends on which interface method runs and, for
 * several methods, on the type code fixed at construction. The target is cast to the handler's
 * class on each call, so a target of the wrong class throws ClassCastException. Cancel and failure
 * callbacks go to shared helpers that receive this router itself.
 */
package app.listener;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener.util.DialogListenerHelper;
import app.listener.util.ExecListenerHelper;

import com.velritec.ppt2.ui.activity.MainActivity;
import com.velritec.ppt2.ui.dialog.VipDialog;
import com.velritec.ppt2.ui.fragment.AiPPTOutlineFragment;
import com.velritec.ppt2.ui.fragment.DocumentFragment;
import com.priratra.globallibs.HttpRes;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.file.FilePickListener;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IFilePickerListener;
import com.priratra.globallibs.ui.activities.CustomerServiceActivity;
import com.priratra.globallibs.ui.activities.FeedbackActivity;
import com.priratra.globallibs.ui.adapter.HotIssuesAdapter;
import com.priratra.globallibs.ui.dialog.FilePickerDialog;
import com.priratra.globallibs.ui.dialog.PrivacyConfirm;
import com.priratra.globallibs.ui.view.AgreeUserAgreement;
import com.welbelio.ktlibs.ui.SafeAreaFooter;
import com.welbelio.ktlibs.ui.SafeAreaHeader;

import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class CallbackRouter implements
        HotIssuesAdapter.CallBack,
        FilePickListener,
        IExecListener,
        IDialogListener,
        OnApplyWindowInsetsListener,
        EventListener.Factory,
        ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both fields are final, so the route code and target stay fixed for this instance's lifetime.
     */
    public CallbackRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final int type;

    /**
     * Declared as Object because routes need an activity, fragment, dialog, view, EventListener or
     * String.
     */
    public final Object target;

    @Override
    public void onCancel() {
        DialogListenerHelper.dialogCancelled(this);
    }

    @Override
    public void onCancel(Object obj) {
        // This one-argument overload goes to the exec helper, unlike the no-argument one above,
        // which goes to the dialog helper.
        ExecListenerHelper.execCancelled(this, obj);
    }

    @Override
    public EventListener create(Call call) {
        // Util.asFactory wraps the stored EventListener in a factory that returns that same
        // listener for every call.
        return Util.asFactory((EventListener) this.target).create(call);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Ignores the type code; the result must be an ActivityResult and the target a
        // MainActivity.
        MainActivity.onAiCreateResult((MainActivity) this.target, (ActivityResult) obj);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Code 9 treats target as SafeAreaFooter and every other value as SafeAreaHeader; the
        // handler's returned insets are passed back as they are.
        switch (type) {
            case 9:
                return SafeAreaFooter.onApplyInsets((SafeAreaFooter) this.target, view, windowInsetsCompat);
            default:
                return SafeAreaHeader.onApplyInsets((SafeAreaHeader) this.target, view, windowInsetsCompat);
        }
    }

    @Override
    public void onFailed(Object obj) {
        DialogListenerHelper.dialogFailed(this, obj);
    }

    @Override
    public void onFailure(Object obj) {
        // Spelled differently from onFailed above, and routed to the exec helper instead of the
        // dialog helper.
        ExecListenerHelper.execFailed(this, obj);
    }

    @Override
    public void onOK() {
        // Type codes are shared across all methods. Here 4 is named, and every other value retries
        // the AiPPTOutlineFragment.
        switch (type) {
            case 4:
                // For this route the target must implement IExecListener.
                PrivacyConfirm.executePrivacyAgreed((IExecListener) this.target);
                break;
            default:
                AiPPTOutlineFragment.onListenerRetry((AiPPTOutlineFragment) this.target);
                break;
        }
    }

    @Override
    public void onOpenFile(List list) {
        // Codes 1 and 2 are named. The default casts target to FilePickListener.
        switch (type) {
            case 1:
                FeedbackActivity.onFilesChosen((FeedbackActivity) this.target, list);
                break;
            case 2:
                // The target may be any IFilePickerListener, not only a FilePickerDialog.
                FilePickerDialog.notifySelected((IFilePickerListener) this.target, list);
                break;
            default:
                BaseActivity.openFileAfterAdComplete((FilePickListener) this.target, list);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Ignores the type code and always refreshes through DocumentFragment.
        DocumentFragment.refreshDocs((DocumentFragment) this.target);
    }

    @Override
    public void onServiceResult(int id, String title) {
        // Handlers take the title before the id, the reverse of this callback's order.
        switch (type) {
            case 0:
                CustomerServiceActivity.onIssueClick((CustomerServiceActivity) this.target, title, id);
                break;
            // Other codes drop the event without calling anything.
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Codes 3, 7 and 19 are named. Any other value casts both target and result to String, so
        // a non-String result throws ClassCastException.
        switch (type) {
            case 3:
                FilePickerDialog.handlePickResult((FilePickerDialog) this.target, obj);
                break;
            case 7:
                AgreeUserAgreement.toggleAgreeFromPolicy((AgreeUserAgreement) this.target, obj);
                break;
            case 19:
                // A result of another type fails the Boolean cast, while a null result passes it.
                VipDialog.onInitDataResult((VipDialog) this.target, (Boolean) obj);
                break;
            default:
                HttpRes.handleResult((String) this.target, (String) obj);
                break;
        }
    }
}
