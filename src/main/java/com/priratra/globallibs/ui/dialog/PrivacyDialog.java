/*
 * A full-screen fragment dialog for privacy consent that shows the app name, a logo and a numbered
 * list of permission items, each with its own nested list of tips. Its input comes from the static
 * permissionTextItems and logoRes, which must be set before the views are created. onCreateView
 * inflates the layout and turns off window animations. onViewCreated installs an insets listener
 * and calls initUI, which wires the buttons and builds the outer RecyclerView. Disagreeing or
 * pressing back exits the app; agreeing closes the dialog and calls onOK on the listener inherited
 * from the base class.
 */
package com.priratra.globallibs.ui.dialog;

import app.listener.MultiClickListener;

import app.dialoglisteners.MainCallbackListener;
import app.dialoglisteners.PrivacyDialogClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFullFragmentDialog;
import com.priratra.globallibs.misc.ApplicationUtil;
import com.priratra.globallibs.ui.dialog.fulldialog.PermissionTextItem;

/**
 * 全屏隐私协议对话框，展示应用名、图标和权限说明列表
 */
public class PrivacyDialog extends BaseFullFragmentDialog {
    /**
     * Static so that PrivacyConfirm.show can pass data in before pop; all instances read the same
     * values.
     */
    public static PermissionTextItem[] permissionTextItems;
    /**
     * Drawable resource for the logo, read once when initUI builds the view.
     */
    public static int logoRes;
    RecyclerView recyclerView;
    /**
     * Root view inflated in onCreateView. initUI and initPermission look up their views in it, so
     * both must run after onCreateView.
     */
    View view;

    private static void disagreeClick(Activity activity, View v) {
        // Disagreeing leaves no way forward from here, so the app is exited.
        ApplicationUtil.exitApp(activity);
    }

    private void agreeClick(View v) {
        // Closes the dialog first, then reports onOK.
        close();
        listener.onOK();
    }

    private static void privacyClick(Activity activity, View v) {
        H5Dialog.getInstance().showPrivacy(activity);
    }

    private static void agreementClick(Activity activity, View v) {
        H5Dialog.getInstance().showAgreement(activity);
    }
    private static WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        // Pads the view by the system bar insets so the content stays clear of the status and
        // navigation bars, then returns the insets unchanged.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

        return insets;
    }
    public static void onDisagreeClick(FragmentActivity activity, View v) {
        disagreeClick(activity, v);
    }
    public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        return applyInsets(v, insets);
    }
    public static void onPrivacyLinkClick(FragmentActivity activity, View v) {
        privacyClick(activity, v);
    }
    public static void onAgreementLinkClick(FragmentActivity activity, View v) {
        agreementClick(activity, v);
    }
    public static void onAgreeClick(PrivacyDialog _this, View v) {
        _this.agreeClick(v);
    }

    /**
     * Inner list for one permission item, with one row per tip string. Its array must not be null,
     * because getItemCount reads its length with no check.
     */
    public static class PermissionsTxtListAdapter
        extends RecyclerView.Adapter {
        private final String[] tips;

        public PermissionsTxtListAdapter(String[] tips) {
            this.tips = tips;
        }

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
            View item = LayoutInflater.from(parent.getContext())
                            .inflate(
                                R.layout
                                    .privacy_full_dialog_permission_text_tip_item,
                                parent,
                                false);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(item) {
                @NonNull @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        @Override
        public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
            String s = tips[position];
            TextView vId = holder.itemView.findViewById(R.id.tip);
            vId.setText(s);
        }

        @Override
        public int getItemCount() {
            return tips.length;
        }
    }

    /**
     * Outer list with one row per permission item, each showing a numbered title and a nested list
     * of that item's tips.
     */
    public static class PermissionsTextAdapter
        extends RecyclerView.Adapter {
        private final Activity activity;
        private final PermissionTextItem[] permissionItems;

        public PermissionsTextAdapter(
            Activity activity,
            PermissionTextItem[] permissionItems) {
            this.activity = activity;
            this.permissionItems = permissionItems;
        }

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
            View item = LayoutInflater.from(parent.getContext())
                            .inflate(
                                R.layout
                                    .privacy_full_dialog_permission_text_item,
                                parent,
                                false);
            return new RecyclerView.ViewHolder(item) {
                @NonNull @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        @Override
        public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
            // Each bind makes a new layout manager and adapter for the nested list, so a recycled
            // row shows the tips for its new position.
            PermissionTextItem item = permissionItems[position];
            View vItemRoot = holder.itemView;
            TextView vTitle = vItemRoot.findViewById(R.id.title);
            {
                // recycler
                StaggeredGridLayoutManager layoutManager =
                    new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                RecyclerView vTextItemRecyclerView =
                    vItemRoot.findViewById(R.id.recyclerView);
                vTextItemRecyclerView.setLayoutManager(layoutManager);
                PermissionsTxtListAdapter adapter =
                    new PermissionsTxtListAdapter(item.getTip());

                vTextItemRecyclerView.setAdapter(adapter);
            }
            // Numbering starts at 1: position 0 with the title "Camera" shows "1.Camera".
            vTitle.setText((position + 1) + "." + item.getTitle());
        }

        @Override
        public int getItemCount() {
            // A null array, meaning the static field was never set, gives an empty list instead of
            // a crash.
            if (permissionItems == null) {
                return 0;
            }

            return permissionItems.length;
        }
    }

    public void initPermission() {
        FragmentActivity activity = requireActivity();
        // One vertical column makes the staggered grid behave like a plain list.
        StaggeredGridLayoutManager layoutManager =
            new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView = view.findViewById(R.id.text_recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        PermissionsTextAdapter adapter =
            new PermissionsTextAdapter(activity, permissionTextItems);
        recyclerView.setAdapter(adapter);
    }
    public void initUI() {
        FragmentActivity activity = requireActivity();
        // Disagree and the two links get listeners built from the activity; agree gets one built
        // from this fragment, which agreeClick needs in order to close it.
        view.findViewById(R.id.disagree)
            .setOnClickListener(
                new PrivacyDialogClickListener(activity, 0));
        view.findViewById(R.id.agree).setOnClickListener(
            new MultiClickListener(this, 3));

        view.findViewById(R.id.policy_privacy)
            .setOnClickListener(
                new PrivacyDialogClickListener(activity, 1));
        view.findViewById(R.id.user_agreement)
            .setOnClickListener(
                new PrivacyDialogClickListener(activity, 2));

        TextView activityNameTextView = view.findViewById(R.id.txt_appname);
        ImageView logoImageView = view.findViewById(R.id.img_logo);

        // The name comes from AppUtil, not from the static fields, so only the logo and
        // permissions are supplied by the caller.
        String appName = AppUtil.getAppName();
        activityNameTextView.setText(appName);

        logoImageView.setImageResource(logoRes);

        initPermission();
    }

    @Override
    public boolean onBackPress() {
        // Back works like disagree and exits the app, then still returns the base class result.
        FragmentActivity activity = requireActivity();
        ApplicationUtil.exitApp(activity);
        return super.onBackPress();
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        view = inflater.inflate(
            R.layout.activity_privacy,
            container,
            false);

        // 取消过渡动画
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(0);
        }

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();

        // 恢复时同样取消过渡动画
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(0);
        }
    }
    @Override
    public void onViewCreated(
        @NonNull View view,
        @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Insets are applied to the root view, so the system bar padding covers the whole dialog.
        ViewCompat.setOnApplyWindowInsetsListener(
            view,
            new MainCallbackListener(1));

        // initUI runs here, after onCreateView has set view, so its view lookups succeed.
        initUI();
    }
}
