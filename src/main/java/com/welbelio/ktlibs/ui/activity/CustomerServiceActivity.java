/*
 * Customer-service hub that lists hot questions and links to chat, feedback and the product
 * manual. It also shows the version text and an optional AI registration notice. IssuesViewModel
 * fetches "kf/" plus ISSUES_JSON_FILE when it is constructed, then posts either the "hot" array or
 * the failure to LiveData. The activity observes that LiveData to fill the adapter or show the
 * error. Tapping an item fetches "kf/<index>.txt" and shows it in IssueDetailsDialog. The static
 * flags needAIBeian and needHelp are read only in onCreate, so they must be set before the
 * activity is created.
 */
package com.welbelio.ktlibs.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.HttpRes;
import com.priratra.globallibs.business.AccountMgr;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.dialog.Tips;
import com.welbelio.ktlibs.databinding.ActivityCustomerServiceV3Binding;
import com.welbelio.ktlibs.ui.BaseImmersiveActivity;
import com.welbelio.ktlibs.ui.adapter.HotIssuesAdapter;
import com.welbelio.ktlibs.ui.dialog.H5Dialog;
import com.welbelio.ktlibs.ui.dialog.IssueDetailsDialog;
import com.welbelio.ktlibs.ui.dialog.Loading;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerServiceActivity extends BaseImmersiveActivity {
    private IssuesViewModel issuesViewModel;
    private HotIssuesAdapter adapter;
    private ActivityCustomerServiceV3Binding binding;
    /**
     * Read once in onCreate. Changing it after the screen is created has no effect until the
     * screen is recreated.
     */
    public static boolean needAIBeian = false;
    public static boolean needHelp = true;

    /**
     * Builds the answer path from the id, e.g. id "3" becomes "kf/3.txt".
     */
    public static void getIssuesAnswer(String id, IGetDataListener<String> dataListener) {
        HttpRes.getTxt("kf/" + id + ".txt", dataListener);
    }

    public static class IssuesViewModel extends ViewModel {
        public MutableLiveData<JSONArray> issuesLiveDate = new MediatorLiveData<>();
        public MutableLiveData<Object> reasonObjLiveDate = new MutableLiveData<>();

        /**
         * The fetch starts in the constructor. ViewModelProvider keeps one instance per activity
         * across configuration changes, so a rotation does not fetch again.
         */
        public IssuesViewModel() {
            getIssues();
        }

        public void getIssues() {
            HttpRes.getJson("kf/" + AppInfo.ISSUES_JSON_FILE, new IGetDataListener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    // A null response or a missing "hot" array posts nothing, so the list stays
                    // empty and no error is shown.
                    if (data == null) {
                        return;
                    }
                    JSONArray hotArray = data.optJSONArray("hot");
                    if (hotArray == null) {
                        return;
                    }
                    // postValue may be called from any thread, so the listener's thread does not
                    // matter to the observers.
                    issuesLiveDate.postValue(hotArray);
                }

                @Override
                public void onFailure(Object err) {
                    reasonObjLiveDate.postValue(err);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityCustomerServiceV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Obtaining the ViewModel here is what triggers the issues fetch the first time.
        issuesViewModel = new ViewModelProvider(this).get(IssuesViewModel.class);

        if (needHelp) {
            binding.productManual.setVisibility(View.VISIBLE);
        } else {
            binding.productManual.setVisibility(View.GONE);
        }

        binding.versionName.setText(AccountMgr.getInstance().getBottomVersion());

        if (needAIBeian) {
            binding.aiBeian.setText("模型名称: 文心大模型算法-2\n备案号: 网信算备110108645502801230043号");
        } else {
            binding.aiBeian.setVisibility(View.GONE);
        }

        initRecycler();
        setClick();
        setListener();
    }

    private void initRecycler() {
        binding.issuesRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty array, and the observer replaces it. The click hands
        // back the item's index, which is used as the answer file id.
        adapter = new HotIssuesAdapter(new JSONArray(), (title, index) -> {
            loadIssueAnswer(title, index);
        });
        binding.issuesRecycler.setAdapter(adapter);
    }

    private void loadIssueAnswer(String title, int index) {
        // Loading is shown with a 3000 ms duration, and both callbacks hide it before showing the
        // dialog or the error.
        Loading.showWithDuration(this, 3000);
        getIssuesAnswer("" + index, new IGetDataListener<String>() {
            @Override
            public void onSuccess(String str) {
                Loading.hide();
                IssueDetailsDialog.newInstance(title, str).pop(CustomerServiceActivity.this);
            }

            @Override
            public void onFailure(Object err) {
                Loading.hide();
                showError(err);
            }
        });
    }

    private void openChat(View v) {
        ChatActivity.open(this);
    }

    private void openOnlineService(View v) {
        ChatActivity.open(this);
    }

    private void openFeedback(View fromButton) {
        FeedbackActivity.open(this);
    }

    private void closeScreen(View v) {
        finish();
    }

    private void showProductManual(View v) {
        H5Dialog.showProductManual(this);
    }

    private void updateIssues(JSONArray data) {
        adapter.setData(data);
    }

    private static void showError(Object err) {
        Tips.tipSysErr(err);
    }

    private void setClick() {
        // onlineServiceBgbtn and onlineService both go through ChatActivity.open, so either may
        // redirect to the configured external chat.
        binding.onlineServiceBgbtn.setOnClickListener(v -> {
            openChat(v);
        });
        binding.onlineService.setOnClickListener(v -> {
            openOnlineService(v);
        });
        binding.feedback.setOnClickListener(v -> {
            openFeedback(v);
        });
        binding.back.setOnClickListener(v -> {
            closeScreen(v);
        });
        binding.productManual.setOnClickListener(v -> {
            showProductManual(v);
        });

    }

    private void setListener() {
        // Both observers follow this activity's lifecycle. LiveData replays its latest value, so a
        // fetch that finished before observation still reaches the adapter.
        issuesViewModel.issuesLiveDate.observe(this, data -> {
            updateIssues(data);
        });
        issuesViewModel.reasonObjLiveDate.observe(this, err -> {
            showError(err);
        });
    }
}
