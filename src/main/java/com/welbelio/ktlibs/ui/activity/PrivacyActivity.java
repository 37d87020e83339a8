/*
 * Shows the privacy consent screen: the app name and logo, links that open the privacy policy and
 * user agreement in H5Dialog, and a numbered list of permission explanations. The content comes
 * from the static fields permissionTextItems and logoRes, which callers set before launching.
 * Agreeing returns RESULT_OK and finishes, while disagreeing or pressing back exits the app
 * through ApplicationUtil. Each permission row holds its own inner adapter that lists its tip
 * lines.
 */
package com.welbelio.ktlibs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.misc.ApplicationUtil;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.ui.dialog.fulldialog.PermissionTextItem;
import com.welbelio.ktlibs.R;
import com.welbelio.ktlibs.ui.BaseImmersiveActivity;
import com.welbelio.ktlibs.ui.dialog.H5Dialog;

public class PrivacyActivity extends BaseImmersiveActivity {
    RecyclerView recyclerView;
    /**
     * Static and read by initPermission; when null, the outer adapter reports zero rows.
     */
    public static PermissionTextItem[] permissionTextItems;

    /**
     * Drawable id for the logo, read in initUI during onCreate, so it must be set before launch.
     */
    public static int logoRes;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_v3);
        initUI();
    }

    public void initPermission() {
        //权限说明
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView = findViewById(R.id.text_recyclerView);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        PermissionsTextAdapter permissionsTextAdapter = new PermissionsTextAdapter(this, permissionTextItems);
        recyclerView.setAdapter(permissionsTextAdapter);

    }

    public void initUI() {
        //两个按钮点击，两个文字点击
        findViewById(R.id.disagree).setOnClickListener(this::onDisagreeClick);
        findViewById(R.id.agree).setOnClickListener(this::onAgreeClick);
        findViewById(R.id.policy_privacy).setOnClickListener(this::onPrivacyPolicyClick);
        findViewById(R.id.user_agreement).setOnClickListener(this::onUserAgreementClick);

        //logo和应用名
        TextView txt_appname = findViewById(R.id.txt_appname);
        ImageView img_logo = findViewById(R.id.img_logo);

        txt_appname.setText(AppUtil.getAppName());
        img_logo.setImageResource(logoRes);

        initPermission();
    }

    private void onDisagreeClick(View v) {
        ApplicationUtil.exitApp(this);
    }

    /**
     * RESULT_OK reaches the caller only if it started this activity for a result.
     */
    private void onAgreeClick(View v) {
        setResult(RESULT_OK);
        finish();
    }

    private void onPrivacyPolicyClick(View v) {
        H5Dialog.showPrivacy(this);
    }


    private void onUserAgreementClick(View v) {
        H5Dialog.showAgreement(this);
    }

    /**
     * Exits the app after the default back handling, so back behaves like disagree.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ApplicationUtil.exitApp(this);
    }

    /**
     * Outer list with one row per permission item, each row holding a title and an inner
     * RecyclerView of tips.
     */
    public static class PermissionsTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Activity activity;
        private final PermissionTextItem[] permissionItems;

        public PermissionsTextAdapter(Activity activity, PermissionTextItem[] permissionItems) {
            this.activity = activity;
            this.permissionItems = permissionItems;
        }

        @Override
        public int getItemCount() {
            if (permissionItems == null) {
                return 0;
            }
            return permissionItems.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_full_dialog_permission_text_item, parent, false);

            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View v = holder.itemView;
            PermissionTextItem item = permissionItems[position];
            TextView title = v.findViewById(R.id.title);

            // Each bind builds a new layout manager and tip adapter for the row's inner list, so a
            // recycled row shows only the tips of the item now bound.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

            RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            PermissionsTxtListAdapter txtListAdapter = new PermissionsTxtListAdapter(item.getTip());
            recyclerView.setAdapter(txtListAdapter);

            // Titles are numbered from 1: position 0 with title Camera shows 1.Camera.
            title.setText((position + 1) + "." + item.getTitle());
        }

    }

    /**
     * Inner list with one text row per tip string, in array order.
     */
    public static class PermissionsTxtListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final String[] tips;

        public PermissionsTxtListAdapter(String[] tips) {
            this.tips = tips;
        }

        @Override
        public int getItemCount() {
            return tips.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_full_dialog_permission_text_tip_item, parent, false);

            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View v = holder.itemView;
            TextView t = v.findViewById(R.id.tip);
            t.setText(tips[position]);
        }
    }
}
