/*
 * Shows a customer-service screen with a list of hot issues, buttons that lead to chat, feedback,
 * back and a product manual, a version line and an optional AI model filing notice.
 * IssuesViewModel fetches the issue JSON when it is constructed and posts either the "hot" array
 * or the failure reason into LiveData. Observers attached in onCreate pass that array to the
 * adapter or the reason to an error tip. Tapping an issue goes through the static onIssueClick,
 * which fetches a per-index text file and shows it in a details dialog. Two public static flags,
 * read in onCreate, decide whether the manual button and the AI notice appear.
 */
package com.priratra.globallibs.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.listener.CallbackRouter;
import app.listener.CustomerServiceClickListener;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.HttpRes;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.AccountMgr;
import com.priratra.globallibs.databinding.ActivityCustomerServiceBinding;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.adapter.HotIssuesAdapter;
import com.priratra.globallibs.ui.dialog.H5Dialog;
import com.priratra.globallibs.ui.dialog.IssueDetailsDialog;
import com.priratra.globallibs.ui.dialog.Loading;
import com.priratra.globallibs.ui.dialog.Tips;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerServiceActivity extends BaseActivity {
    private ActivityCustomerServiceBinding binding;

    private HotIssuesAdapter adapter;

    private IssuesViewModel issuesViewModel;
    /**
     * Read only in onCreate, so changing it affects screens created afterwards, not one already
     * showing.
     */
    public static boolean needHelp = true; //客户服务中心：是否需要帮助手册

    //客户服务中心：是否需要显示AI备案
    public static boolean needAIBeian = false;

    /**
     * 以文本文件的方式读取问题的答案内容
     */
    public static void getIssuesAnswer(String fileName,final IGetDataListener<String> listener) {
        // The name is turned into a path under kf, e.g. fileName "3" requests kf/3.txt; the
        // listener gets either the text or the failure reason.
        HttpRes.getTxt("kf/" +fileName + ".txt", listener);
    }

    private void initRecycler() {
        binding.issuesRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty array so the list can render before the issue JSON arrives;
        // setIssuesData replaces the data once the ViewModel posts.
        adapter = new HotIssuesAdapter(new JSONArray(), new CallbackRouter(this, 0));
        binding.issuesRecycler.setAdapter(adapter);
    }

    /**
     * Static entry that forwards to the private instance method, so code outside the class can
     * trigger it with an explicit activity reference.
     */
    public static void onIssueClick(CustomerServiceActivity _this, String title, int index) {
        _this.onIssueClick(title, index);
    }

    private void onIssueClick(String title, int index) {
        // Both callbacks hide the loading indicator before showing their result, so it never stays
        // over the error tip or the details dialog.
        Loading.showWithDuration(CustomerServiceActivity.this, 3000);
        // The answer file is picked by index, not by title: index 2 loads kf/2.txt, and title is
        // used only as the dialog heading.
        getIssuesAnswer(index + "", new IGetDataListener<String>() {
            @Override
            public void onFailure(Object o) {
                Loading.hide();
                showSysErrTip(o);
            }

            @Override
            public void onSuccess(String content) {
                Loading.hide();
                IssueDetailsDialog.newInstance(title, content).pop(CustomerServiceActivity.this);
            }
        });
    }

    /**
     * The background area and the button both open the same chat screen.
     */
    public void onOnlineServiceBgClick(View v) {
        ChatActivity.open(this);
    }

    public void onOnlineServiceClick(View v) {
        ChatActivity.open(this);
    }

    public void onFeedbackClick(View v) {
        FeedBackV2Activity.open(this);
    }

    public void onBackClick(View v){
        finish();
    }

    public void onProductManualClick(View v){
        H5Dialog.getInstance().showProductManual(this);
    }

    /**
     * Each posted array replaces the whole list shown by the adapter.
     */
    private void setIssuesData(JSONArray data) {
        adapter.setData(data);
    }

    /**
     * Static so setListener can pass it as a method-reference observer for the failure LiveData.
     */
    private static void showSysErrTip(Object o) {
        Tips.tipSysErr(o);
    }

    /**
     * 打开客服界面，Google 渠道则打开反馈界面
     */
    public static void open(Context context) {
        // On the Google channel the feedback screen opens instead and this activity never starts.
        if (AppUtil.isGoogle()) {
            FeedbackActivity.open(context);
            return;
        }
        // No aiName or aiNumber extras are added here, so if needAIBeian is set, onCreate falls
        // back to the built-in default text.
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    private void setClick(){
        // Each button gets a distinct index from 0 to 4, in the same order as the on...Click
        // handlers declared above.
        binding.onlineServiceBgbtn.setOnClickListener(new CustomerServiceClickListener(this, 0));
        binding.onlineService.setOnClickListener(new CustomerServiceClickListener(this, 1));
        binding.feedback.setOnClickListener(new CustomerServiceClickListener(this, 2));
        binding.back.setOnClickListener(new CustomerServiceClickListener(this, 3));
        binding.productManual.setOnClickListener(new CustomerServiceClickListener(this, 4));
    }

    private void setListener(){
        // Observers are tied to this activity's lifecycle. Because the ViewModel survives
        // recreation, a rebuilt screen gets the last posted list, or the last error again, without
        // a new request.
        issuesViewModel.issuesLiveDate.observe(this, this::setIssuesData);
        issuesViewModel.reasonObjLiveDate.observe(this, CustomerServiceActivity::showSysErrTip);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomerServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initStatusBar(true, binding.bar);

        // ViewModelProvider returns the existing IssuesViewModel when the activity is recreated,
        // so the request in its constructor runs once per screen rather than once per rotation.
        issuesViewModel = new ViewModelProvider(this).get(CustomerServiceActivity.IssuesViewModel.class);

        if (CustomerServiceActivity.needHelp) {
            binding.productManual.setVisibility(View.VISIBLE);
        } else {
            binding.productManual.setVisibility(View.GONE);
        }

        //底部版本信息
        binding.versionName.setText(AccountMgr.getInstance().getBottomVersion());

        //AI备案号
        if (needAIBeian) {
            String aiName = getIntent().getStringExtra("aiName");
            String aiNumber = getIntent().getStringExtra("aiNumber");

            // Both extras must be non-empty to be shown; if either one is null or empty, the
            // built-in model name and filing number are used instead.
            if (aiName == null || aiName.isEmpty() || aiNumber == null || aiNumber.isEmpty()) {
                binding.aiBeian.setText(
                        "模型名称: 文心大模型算法-2\n" +
                                "备案号: 网信算备110108645502801230043号"
                );
            } else {
                binding.aiBeian.setText(
                        "模型名称: " + aiName + "\n" +
                                "备案号: " + aiNumber
                );
            }
        } else {
            binding.aiBeian.setVisibility(View.GONE);
        }


        // The adapter is created before the observers are attached, so setIssuesData always finds
        // it when the first value is delivered.
        initRecycler();
        setClick();
        setListener();
    }

    /**
     * Works like open(Context) but also passes a model name and number for the AI notice; onCreate
     * shows them only when needAIBeian is true.
     */
    static public void open(Context context, String aiName, String aiNumber) {
        if (AppUtil.isGoogle()) {
            FeedbackActivity.open(context);
            return;
        }
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("aiName", aiName);
        intent.putExtra("aiNumber", aiNumber);
        context.startActivity(intent);
    }

    /**
     * Public, static and given a no-argument constructor, so ViewModelProvider's default factory
     * can create it.
     */
    public static class IssuesViewModel extends ViewModel {
        /**
         * Declared as MutableLiveData but created as a MediatorLiveData; only postValue is used on
         * it here.
         */
        public MutableLiveData<JSONArray> issuesLiveDate = new MediatorLiveData<>();
        public MutableLiveData<Object> reasonObjLiveDate = new MutableLiveData<>();

        public IssuesViewModel() {
            getIssues();
        }

        public void getIssues() {
            // postValue is used because the callback may run off the main thread. A null response,
            // or one without a "hot" array, posts nothing, so the list stays empty and no error is
            // shown.
            HttpRes.getJson("kf" + "/" + AppInfo.ISSUES_JSON_FILE, new IGetDataListener<JSONObject>() {
                @Override
                public void onFailure(Object o) {
                    reasonObjLiveDate.postValue(o);
                }

                @Override
                public void onSuccess(JSONObject obj) {
                    if (obj == null) return;
                    JSONArray hot = obj.optJSONArray("hot");
                    if (hot == null) return;
                    issuesLiveDate.postValue(hot);
                }
            });
        }



    }
}
