/*
 * Offers file picking in several modes and, for the multi-select mode, shows a dialog listing
 * scanned files. The static show() methods pick the mode: the system picker through filetool, an
 * import dialog, a category chooser that calls show() again, or the advanced picker, which may
 * first ask for storage permission and then creates the single static instance. Inside the dialog,
 * initUI() chooses the layout, adapter and directory tabs from viewType; tab and type changes
 * start a scan on a background thread, and the results come back through updateAdapter(). The
 * static instance blocks a second dialog until onDismiss() or hide() clears it. The host activity
 * must forward its results to onActivityResult(), which lets a permission grant resume the
 * directory that was put on hold.
 */
package com.priratra.globallibs.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.CallbackRouter;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.constant.FileMIME;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.file.FileSearcher;
import com.priratra.globallibs.file.FileSelector;
import com.priratra.globallibs.listener.IFilePickerListener;
import com.priratra.globallibs.listener.ISelectListener;
import com.priratra.globallibs.permission.FilePickerPermission;
import com.priratra.globallibs.permission.PermissionTool;
import com.priratra.globallibs.ui.dialog.filepicker.FileChooser;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerAdapter;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerAdapterBase;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerAudioAdapter;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerDirController;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerImageAdapter;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerTypeController;

import java.util.List;
import app.dialoglisteners.FilePickerClickListener;
import app.dialoglisteners.FilePickerPickClickListener;
import app.dialoglisteners.FilePickerResultListener;
import app.dialoglisteners.FilePickerRunnable;

public class FilePickerDialog extends BaseFragmentDialog {
    /**
     * Both tab lists hold a single entry 0; initUI picks one of them from viewType and
     * hideThirdParty and hands it to FilePickerDirController.
     */
    public static final int[] DIRS_ZH = new int[]{
            0,
    };

    public static final int[] DIRS_GOOGLE = new int[]{
            0
    };

    /// 动态申请文件下的权限
    public static boolean autoRequestPermission = true;

    /// 是否使用ROOT权限
    public static boolean useManageStorage = true;

    /**
     * Used for permission requests, the loading indicator, AppUtil.run calls and the import
     * dialog.
     */
    private AppCompatActivity activity;

    /// 最多允许选择的数量
    private int maxSelected;

    /// 是否隐藏三方应用目录
    private boolean hideThirdParty;

    /// 可多选的
    private static final int MODE_MULTI = 0;

    /// 单选调用系统接口打开
    private static final int MODE_SINGLE_SYSTEM = 1;

    /// 单选调用三方导入微信文件
    private static final int MODE_SINGLE_WECHAT = 2;

    /**
     * This mode makes show() open the category chooser first; the chooser's answer is passed back
     * to show() as the real mode.
     */
    private static final int MODE_CHOOSER = -1;

    /**
     * The field is static so that the static onActivityResult can pass system-picker results to
     * it.
     */
    static FileSelector filetool = new FileSelector();

    /// 查找窗口
    static FilePickerDialog instance;

    /**
     * Cleared in onDestroy, so it is only valid while the dialog exists.
     */
    private IFilePickerListener listener;

    /// 文件类型
    private int[] fileTypeList;

    /// 控件们
    private LinearLayout dirContainer, typeContainer;
    private RecyclerView recyclerView1;
    private SearchView searchView;
    private FilePickerDirController dirController;
    private FilePickerTypeController typeController;
    private FilePickerAdapterBase adapter;
    private TextView noFile;
    private LinearLayout btnRefresh;
    /// 底部按钮
    private LinearLayout bottomContainer;


    private View view;
    /// 显示类别
    private int viewType;

    /// 暂存选中的type
    private int holdFileType = -1;

    /// 暂存选中的目录
    private int holdDirType = -1;

    /**
     * Extensions for every type in fileTypeList, used when the type filter is 0 or 9999.
     */
    private String[] all_exts;

    /**
     * The constructor only stores its arguments; views are built later in onCreateView.
     */
    public FilePickerDialog(AppCompatActivity activity, int vt, int[] fileTypeList, int maxSelected, boolean hideThirdParty) {
        this.viewType = vt;
        this.fileTypeList = fileTypeList;
        this.activity = activity;
        this.maxSelected = maxSelected;
        this.hideThirdParty = hideThirdParty;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FilePickerDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_filepicker, null);

        // initUI runs here because it needs the freshly inflated view and an attached context.
        initUI();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }


    public void initSearchView() {
        searchView.setIconifiedByDefault(false);
    }

    public void initUI() {
        dirContainer = view.findViewById(R.id.dir_container);
        typeContainer = view.findViewById(R.id.type_container);
        recyclerView1 = view.findViewById(R.id.recyclerView1);
        noFile = view.findViewById(R.id.noFile);
        bottomContainer = view.findViewById(R.id.ll_bottom);
        searchView = view.findViewById(R.id.searchview);
        btnRefresh = view.findViewById(R.id.ll_refresh);
        all_exts = FileMIME.getExts(fileTypeList);

//        图片类型默认每行显示3个
        Context context = requireContext();
        // The submit bar appears only when more than one file may be chosen; with maxSelected of 1
        // or less, the adapter callback delivers each pick at once instead.
        bottomContainer.setVisibility(maxSelected > 1 ? View.VISIBLE : View.GONE);

        // The image view types (21, 22) use a three-column grid, and the others use a vertical
        // list with dividers.
        if (viewType == 21 || viewType == 22) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recyclerView1.setLayoutManager(gridLayoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView1.setLayoutManager(linearLayoutManager);
            recyclerView1.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }


        //设置Dir的类型
        int[] dirs = new int[]{0};
        // viewType must be one of the eight values below, because adapter is assigned only in
        // these branches and is used right after them. For types ending in 1, hideThirdParty
        // selects the tab set, and types ending in 2 always use DIRS_GOOGLE.
        if (viewType == 1) {
            dirs = hideThirdParty ? DIRS_GOOGLE : DIRS_ZH;
            adapter = new FilePickerAdapter();
        } else if (viewType == 2) {
            dirs = DIRS_GOOGLE;
            adapter = new FilePickerAdapter();
        } else if (viewType == 11) {
            dirs = hideThirdParty ? DIRS_GOOGLE : DIRS_ZH;
            adapter = new FilePickerAudioAdapter();
        } else if (viewType == 12) {
            dirs = DIRS_GOOGLE;
            adapter = new FilePickerAudioAdapter();
        } else if (viewType == 21) {
            dirs = hideThirdParty ? DIRS_GOOGLE : DIRS_ZH;
            adapter = new FilePickerImageAdapter();
        } else if (viewType == 22) {
            dirs = DIRS_GOOGLE;
            adapter = new FilePickerImageAdapter();
        } else if (viewType == 31) {
            dirs = hideThirdParty ? DIRS_GOOGLE : DIRS_ZH;
            adapter = new FilePickerAdapter();
        } else if (viewType == 32) {
            dirs = DIRS_GOOGLE;
            adapter = new FilePickerAdapter();
        }


        adapter.maxSelected = maxSelected;
        recyclerView1.setAdapter(adapter);
        adapter.setCallBack(new FilePickerAdapterBase.CallBack() {
            @Override
            public void onSelected(@NonNull List<FileInfo> list) {
                // With single selection, every selection change goes straight to the listener;
                // with multi-select, nothing is sent until submitSelection.
                if (maxSelected <= 1) {
                    listener.onSelected(list);
                }
            }

            @Override
            public void onItemCountChange(int count) {
                // Switches between the list and the empty-state text, based on how many items the
                // adapter reports.
                if (count > 0) {
                    recyclerView1.setVisibility(View.VISIBLE);
                    noFile.setVisibility(View.GONE);
                } else {
                    recyclerView1.setVisibility(View.GONE);
                    noFile.setVisibility(View.VISIBLE);
                }
            }
        });

        typeController = new FilePickerTypeController(typeContainer, fileTypeList, new ISelectListener<Integer>() {
            @Override
            public void onOK(Integer value) {
                onFileTypeSeleceted(value);
            }

            @Override
            public void onCancel() {

            }

        });

        dirController = new FilePickerDirController(dirContainer, dirs, new ISelectListener<Integer>() {
            @Override
            public void onOK(Integer value) {
                onDirSeleceted(value);
            }

            @Override
            public void onCancel() {

            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String keyword) {
                // Each keystroke refilters the adapter; returning false leaves the SearchView's
                // own handling in place.
                adapter.setKeyword(keyword);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String keyword) {
                return false;
            }
        });

        view.findViewById(R.id.btn_close).setOnClickListener(new FilePickerPickClickListener());
        view.findViewById(R.id.btn_submit).setOnClickListener(new FilePickerClickListener(this, 0));
        btnRefresh.setOnClickListener(new FilePickerClickListener(this, 1));

        initSearchView();
        typeController.reset();
    }


    /**
     * 目录切换
     *
     * @param value
     */
    public void onDirSeleceted(int value) {
        /// 如果选中的目录，且未授权，申请一次
        /// 或者不支持，提示用户选择
        if (value == 1 || value == 2) {
            // Directories 1 and 2 need the root-storage permission; where it cannot be granted,
            // the import dialog opens instead and nothing is scanned.
            if (!FilePickerPermission.canRootStoragePermission()) {
                new ImportWechatQQDialog().pop(activity);
                return;
            }

            // When the permission is possible but missing, it is requested and the directory is
            // kept in holdDirType, so that onActivityResult can resume it through
            // resumeHoldDirSeach.
            if (!FilePickerPermission.hasRootStoragePermission(activity)) {
                FilePickerPermission.requestRootStoragePermission(activity);
                holdDirType = value;
                return;
            }
        }

        // The loading indicator stays up until updateAdapterData hides it, and the scan runs off
        // the UI thread.
        Loading.show(activity);
        AppUtil.newThread(new FilePickerRunnable(this, value, 1));
    }


    /**
     * 文件类型切换
     *
     * @param value
     */
    public void onFileTypeSeleceted(int value) {
        // A rescan is needed only when entering or leaving 9999. For example, 3→9999 or 9999→0
        // rescans, 3→4 only changes the extension filter, and the first call (holdFileType -1,
        // value 0) does not rescan.
        boolean isChanged = false;
        if (holdFileType != value) {
            if (holdFileType == 9999 || value == 9999) {
                isChanged = true;
            }
        }

        holdFileType = value;

        /// 切换到或离开9999类型时需要刷新一次，9999只显示最近90天
        if (isChanged) {
            // The currently selected directory is rescanned so that the 90-day cutoff in
            // scanDirFiles is applied or removed.
            onDirSeleceted(dirController.selectedType);
        }

        // Types 0 and 9999 both show every allowed extension, while any other type narrows the
        // list to its own extensions.
        if (value == 9999 || value == 0) {
            adapter.setExts(all_exts);

        } else {
            String[] exts = FileMIME.getExts(new int[]{value});
            adapter.setExts(exts);
        }
    }

    /**
     * 刷新文件索引
     */
    public void refreshFiles() {
        Loading.show(activity);
        FileSearcher.scanRoot(new CallbackRouter(this, 3));
    }

    /**
     * 更新Adapter的显示
     *
     * @param data
     */
    public void updateAdapter(int type, List<FileInfo> data) {

        // Reached from scanDirFiles on the background scan, so the view changes are passed to
        // AppUtil.run with the activity instead of being made inline.
        AppUtil.run(activity, () -> updateAdapterData(type, data));
    }

    /**
     * 更新Adapter的显示
     *
     * @param data
     */
    private void updateAdapterData(int type, List<FileInfo> data) {
        // Updates the count on the directory tab, replaces the list and hides the loading
        // indicator shown before the scan.
        dirController.setFileCount(type, data.size());
        adapter.setData(data);
        Loading.hide();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clearing the static instance lets show() and showChooser() open a new picker.
        instance = null;
        super.onDismiss(dialog);
    }

    public void resumeHoldDirSeach() {
        // A negative value means no directory is waiting for a permission result.
        if (holdDirType < 0) {
            return;
        }

        int type = holdDirType;
        // Cleared before the delayed run, so a later permission result cannot replay the same
        // directory.
        holdDirType = -1;

        AppUtil.runDelay(100, new FilePickerRunnable(this, type, 0));
    }

    /**
     * Sends the adapter's current selection to the listener in multi-select mode.
     */
    public void submitSelection(View v) {
        // 提交
        listener.onSelected(adapter.getSelected());
    }

    public static void handlePickResult(FilePickerDialog _this, Object value) {
        _this.reloadDir(value);
    }

    /**
     * The argument is ignored, and the current directory is simply scanned again.
     */
    private void reloadDir(Object value) {
        onDirSeleceted(dirController.selectedType);
    }

    /**
     * 刷新文件操作
     *
     * @param v
     */
    public void handleRefreshClick(View v) {
        refreshFiles();
    }

    /**
     * 打开指定目录
     *
     * @param dir
     */
    public void runDirSelection(int dir) {
        onDirSeleceted(dir);
    }

    public static void hideFromButton(View v) {
        hide();
    }

    /**
     * 执行文件扫描
     *
     * @param type
     */
    public void scanDirFiles(int type) {
        // 搜索，9999类型只获取最近90天文件
        if (type == 0) {
            // The cutoff stays 0 unless the type filter is 9999; otherwise it is now minus 90 days
            // in seconds. For example, 1,000,000,000 − 7,776,000 = 992,224,000. Only directory 0
            // is scanned here, and other values return without touching the adapter.
            long six_months_later_sec = 0;
            if (holdFileType == 9999) {
                six_months_later_sec = (System.currentTimeMillis() / 1000L) - 90 * 86400;
            }

            List<FileInfo> data = FileSearcher.getFiles(fileTypeList, six_months_later_sec);

            updateAdapter(type, data);
        }
    }


    /**
     * 单选或多选
     *
     * @param maxSelected
     */

    public static void __showAdvancePicker(AppCompatActivity activity, int type, int[] fileTypeList, int maxSelected, boolean hideThirdParty, IFilePickerListener listener) {
        // The instance is stored before pop(), so the guards in show() and showChooser() see it
        // right away.
        AppUtil.run(() -> {
            FilePickerDialog.instance = new FilePickerDialog(activity, type, fileTypeList, maxSelected, hideThirdParty);
            instance.listener = listener;
            instance.pop(activity);
        });

    }


    /**
     * 事件
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    static public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // 应用程序全局授权
        PermissionTool.onActivityResult_ManageStorage(activity, requestCode, resultCode, data);

        /// 不是全局授权就是ROOT授权
        boolean res = FilePickerPermission.onActivityResult(activity, requestCode, resultCode, data);

        // When the permission result is granted, any directory held while waiting is reopened,
        // provided the dialog still exists.
        if (res) {
            // 授权以后，回去暂存的目录
            if (FilePickerDialog.instance != null) {
                FilePickerDialog.instance.resumeHoldDirSeach();
            }
        }

        // Every result is also offered to filetool, so system-picker results arrive through the
        // same entry point; the return value is always true.
        if (FilePickerDialog.filetool != null) {
            FilePickerDialog.filetool.onResult(requestCode, resultCode, data);
        }

        return true;
    }


    public static void showAdvancePicker(AppCompatActivity activity, int type, int[] fileTypeList, int maxSelected, boolean hideThirdParty, IFilePickerListener listener) {
        // There are four paths. With both flags set, a manage-storage request runs (code 0);
        // useManageStorage alone opens the dialog directly; autoRequestPermission alone runs an
        // ordinary storage request (code 1); with neither flag, the dialog opens directly.
        if (useManageStorage) {
            if (autoRequestPermission) {
                // 申请全局授权
                PermissionTool.requestManageStorage(activity, new FilePickerResultListener(activity, type, maxSelected, fileTypeList, 0, hideThirdParty, listener));
            } else {
                __showAdvancePicker(activity, type, fileTypeList, maxSelected, hideThirdParty, listener);
            }
        } else {
            if (autoRequestPermission) {
                //申请普通授权
                PermissionTool.requestStorage(activity, fileTypeList, new FilePickerResultListener(activity, type, maxSelected, fileTypeList, 1, hideThirdParty, listener));
            } else {
                __showAdvancePicker(activity, type, fileTypeList, maxSelected, hideThirdParty, listener);
            }
        }
    }

    /**
     * 显示选择类别对话框
     *
     * @param activity
     * @param type
     * @param listener
     */
    public static void showChooser(AppCompatActivity activity, int type, int[] fileTypeList, int maxSelected, IFilePickerListener listener) {
        showChooser(activity, type, fileTypeList, maxSelected, false, listener);
    }

    /**
     * 显示选择类别对话框
     *
     * @param activity       当前Activity
     * @param viewType       当前页面的主分类
     * @param maxSelected    最多允许选择的文件数量
     * @param hideThirdParty 隐藏三方应用
     * @param listener
     */
    public static void showChooser(AppCompatActivity activity, int viewType, int[] fileTypeList, int maxSelected, boolean hideThirdParty, IFilePickerListener listener) {
        // Does nothing while a picker dialog is already open.
        if (FilePickerDialog.instance != null) return;

        FileChooser.show(activity, hideThirdParty, new ISelectListener<Integer>() {
            @Override
            public void onOK(Integer value) {
                FileChooser.hide();

                // The chooser's value becomes the mode argument of show(), for example MODE_MULTI
                // or MODE_SINGLE_SYSTEM.
                FilePickerDialog.show(activity, value, viewType, fileTypeList, maxSelected, hideThirdParty, listener);
            }

            @Override
            public void onCancel() {
                // Cancelling only closes the chooser; the listener is not called.
                FileChooser.hide();

            }
        });
    }


    /**
     * 根据类型显示文件选择框
     *
     * @param activity
     * @param type         单选使用系统，多选使用Dialog
     * @param viewType     显示类别
     * @param maxSelected  最多允许选择项
     * @param fileTypeList 允许的文件类型
     * @param hideThirdParty
     * @param listener     选完的回调
     */
    public static void show(AppCompatActivity activity, int type, int viewType, int[] fileTypeList, int maxSelected, boolean hideThirdParty, IFilePickerListener listener) {
        if (FilePickerDialog.instance != null) return;

        // The flag is copied before any path can start a file search.
        FileSearcher.useManageStorage = useManageStorage;

        if (type == MODE_MULTI) {
            // 高级选择
            showAdvancePicker(activity, viewType, fileTypeList, maxSelected, hideThirdParty, listener);
        } else if (type == MODE_SINGLE_SYSTEM) {
            // 系统选择
            String[] mimes = FileMIME.getMimeTypes(fileTypeList);
            // Single selection through the system picker; the result is routed back to the
            // listener with CallbackRouter.
            filetool.openFile(activity, mimes, new CallbackRouter(listener, 2));
        } else if (type == MODE_SINGLE_WECHAT) {
            // 从其他APP导入(只支持导入微信/QQ)
            ImportWechatQQDialog dialog = new ImportWechatQQDialog();
            // This mode only opens the import dialog, and the listener is not used.
            dialog.pop(activity);
        } else if (type == MODE_CHOOSER) {
            showChooser(activity, viewType, fileTypeList, maxSelected, hideThirdParty, listener);
        }
    }

    /**
     * 显示选择类别对话框
     *
     * @param activity       当前Activity
     * @param maxSelected    最多允许选择的文件数量
     * @param fileTypeList   允许的文件类型
     * @param hideThirdParty 隐藏三方应用
     * @param listener       选完的回调
     */
    public static void show(AppCompatActivity activity, int maxSelected, int[] fileTypeList, boolean hideThirdParty, IFilePickerListener listener) {
        // The chooser's view type is 1 when the extra directory tab is needed and 2 otherwise.
        showChooser(activity, FilePickerDialog.needAdditionalTab() ? 1 : 2, fileTypeList, maxSelected, hideThirdParty, listener);
    }


    /**
     * 选择文档
     *
     * @param activity Activity
     * @param listener Listener
     * @param maxSelected 最多允许选择的文件数
     */
    public static void showDocs(AppCompatActivity activity, int maxSelected, IFilePickerListener listener) {
        int viewType = FilePickerDialog.needAdditionalTab() ? 1 : 2;
        FilePickerDialog.showChooser(activity, viewType, new int[]{
                1,
                2,
                3,
                4,
        }, maxSelected, listener);
    }

    /**
     * 全局授权结果回调
     */
    public static void showAdvancePickerGranted(IFilePickerListener listener, AppCompatActivity activity, int _type, int[] fileTypeList, int maxSelected, boolean hideThirdParty, boolean granted) {
        // A denied permission is reported as onSelected(null), so listeners must accept a null
        // list.
        if (!granted) {
            listener.onSelected(null);
            return;
        }

        __showAdvancePicker(activity, _type, fileTypeList, maxSelected, hideThirdParty, listener);

    }

    /**
     * 普通授权结果回调
     */
    public static void showAdvancePickerChecked(IFilePickerListener listener, AppCompatActivity activity, int viewType, int[] fileTypeList, int maxSelected, boolean hideThirdParty, boolean granted) {
        if (!granted) {
            listener.onSelected(null);
            return;
        }

        __showAdvancePicker(activity, viewType, fileTypeList, maxSelected, hideThirdParty, listener);
    }

    public static void hide() {
        // Does nothing when no dialog exists; otherwise it closes the dialog and clears the static
        // instance.
        if (instance == null) return;
        instance.close();

        FilePickerDialog.instance = null;
    }


    public static void notifySelected(IFilePickerListener listener, List<FileInfo> data) {
        notifyListener(listener, data);
    }

    private static void notifyListener(IFilePickerListener listener, List<FileInfo> data) {
        listener.onSelected(data);
    }

    /**
     * Returns true only when AppUtil.isGoogle() is false and FilePickerPermission reports that the
     * root-storage permission is needed.
     */
    public static boolean needAdditionalTab() {
        /// 如果是Google版，或者不需要申请授权的，就不作划分
        if (AppUtil.isGoogle()) return false;
        if (!FilePickerPermission.needRootStoragePermission()) return false;

        return true;
    }
}
