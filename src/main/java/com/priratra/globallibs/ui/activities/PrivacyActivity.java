/*
 * Shows the privacy consent screen with the app name, a logo and a numbered list of permission
 * explanations, each holding its own sub-list of tip lines. The caller must set the static logoRes
 * and permissionTextItems before starting the activity, because initUI reads them when the
 * activity is created. Agreeing returns RESULT_OK to the caller; disagreeing or pressing back
 * exits the app through ApplicationUtil. The outer PermissionsTextAdapter builds a nested list
 * with PermissionsTxtListAdapter for each item it binds.
 */
package com.priratra.globallibs.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.listener.PrivacyClickListener;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.misc.ApplicationUtil;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.ui.dialog.H5Dialog;
import com.priratra.globallibs.ui.dialog.fulldialog.PermissionTextItem;

public class PrivacyActivity extends BaseActivity {
    RecyclerView recyclerView;
    @DrawableRes
    public static int logoRes;
    /**
     * When null, the outer list shows no rows because getItemCount returns 0.
     */
    public static PermissionTextItem[] permissionTextItems;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    public void initPermission() {
        // A single-column vertical grid, so items are laid out as a plain vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView = findViewById(R.id.text_recyclerView);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        PermissionsTextAdapter adapter = new PermissionsTextAdapter(this, permissionTextItems);
        recyclerView.setAdapter(adapter);
    }

    public void initUI() {
        findViewById(R.id.disagree).setOnClickListener(new PrivacyClickListener(this, 0));
        findViewById(R.id.agree).setOnClickListener(new PrivacyClickListener(this, 1));
        findViewById(R.id.policy_privacy).setOnClickListener(new PrivacyClickListener(this, 2));
        findViewById(R.id.user_agreement).setOnClickListener(new PrivacyClickListener(this, 3));

        TextView textView = findViewById(R.id.txt_appname);
        ImageView imageView = findViewById(R.id.img_logo);
        textView.setText(AppUtil.getAppName());
        // logoRes must be a valid drawable ID by this point.
        imageView.setImageResource(logoRes);
        // Runs after the click and header setup, once the layout is inflated.
        initPermission();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        initStatusBar(true, findViewById(R.id.statusBar));
        initUI();
    }

    @Override
    public void onBackPressed() {
        // Calling super first finishes this screen before the app exits, and RESULT_OK is never
        // set on this path.
        super.onBackPressed();
        ApplicationUtil.exitApp(this);
    }


    public void onDisagreeClick(View view) {
        ApplicationUtil.exitApp(this);
    }

    public void onAgreeClick(View view) {
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_OK);
        finish();
    }

    // 查看隐私政策 policy_privacy
    public void onPrivacyPolicyClick(View view) {
        H5Dialog.getInstance().showPrivacy(this);
    }

    // 查看用户协议 user_agreement
    public void onUserAgreementClick(View view) {
        H5Dialog.getInstance().showAgreement(this);
    }

    public static class PermissionsTextAdapter extends RecyclerView.Adapter {
        private final Activity activity;
        private final PermissionTextItem[] permissionItems;

        public PermissionsTextAdapter(Activity activity, PermissionTextItem[] permissionTextItems) {
            this.activity = activity;
            permissionItems = permissionTextItems;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_full_dialog_permission_text_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
                @NonNull
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final View view = holder.itemView;
            // Each row gets its own nested list, built again on every bind, from that item's tip
            // array.
            final PermissionTextItem item = permissionItems[position];
            final TextView title = view.findViewById(R.id.title);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            PermissionsTxtListAdapter adapter = new PermissionsTxtListAdapter(item.getTip());
            recyclerView.setAdapter(adapter);
            // Numbering starts at 1, so an item at position 0 titled "Camera" shows as "1.Camera".
            title.setText((position + 1) + "." + item.getTitle());
        }

        @Override
        public int getItemCount() {
            // This null check lets the screen open with no permission items.
            if (permissionItems == null) {
                return 0;
            }
            return permissionItems.length;
        }
    }

    public static class PermissionsTxtListAdapter extends RecyclerView.Adapter {
        /**
         * Each entry becomes one text row; the inner adapter keeps the array it is given.
         */
        private final String[] tips;

        public PermissionsTxtListAdapter(String[] tips) {
            this.tips = tips;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_full_dialog_permission_text_tip_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
                @NonNull
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            final TextView tip = view.findViewById(R.id.tip);
            tip.setText(tips[position]);
        }

        @Override
        public int getItemCount() {
            return tips.length;
        }
    }
}
