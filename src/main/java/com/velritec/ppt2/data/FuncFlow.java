/*
 * Defines a fixed catalogue of FuncFlowBean settings, one per app function: creating, sharing,
 * printing and saving decks, importing and opening files, file actions, format conversions, AI
 * creation steps and membership entry points. All of them are static finals, built once when the
 * class is first loaded and shared by every caller afterwards. Callers can read a field directly
 * or go through INSTANCE, whose getters return the very same objects. Only downloadPermission
 * depends on the device, and it is chosen from the SDK level at load time: below Android Q it
 * holds the WRITE_EXTERNAL_STORAGE permission name, and on Q and later it is empty.
 */
package com.velritec.ppt2.data;

import android.os.Build;

import com.velritec.ppt2.data.bean.FuncFlowBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 功能单元流程设置
 */

public final class FuncFlow {
    //只在单例中使用
    private FuncFlow() {
    }

    /**
     * INSTANCE is created before the beans below. This works because the private constructor
     * touches no static state, so fields that are not yet initialised are never read.
     */
    public static final FuncFlow INSTANCE = new FuncFlow();

    //需要的权限
    private static final List<String> downloadPermission =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
                    CollectionsKt.mutableListOf("android.permission.WRITE_EXTERNAL_STORAGE") :
                    new ArrayList<>();

    /**
     * Each entry is one static bean shared for the app's lifetime. Every entry passes true as the
     * third argument. Only editorShareImage and download pass a permission list; all others pass
     * an empty one (FuncFlowBean takes no null). The fields are public so Kotlin callers can write
     * FuncFlow.newPPT.
     */
    public static final FuncFlowBean newPPT = new FuncFlowBean(
            "新建PPT", -1, true, false,
            true, new ArrayList<>(), false
    );
    /**
     * share and the print, editor share, download and conversion entries pass true as the fourth
     * argument, as do three of the four AI entries. newPPT, save, import, open, the file actions,
     * aiTemplate and the membership entries pass false.
     */
    public static final FuncFlowBean share = new FuncFlowBean(
            "分享", -1, true, true,
            false, new ArrayList<>(), false
    );
    /**
     * share, pptPrint, editPrint, editorShare and editorSharePDF take identical arguments apart
     * from the name. editorShareImage differs from them only by carrying downloadPermission.
     */
    public static final FuncFlowBean pptPrint = new FuncFlowBean(
            "ppt打印", -1, true, true,
            false, new ArrayList<>(), false
    );
    public static final FuncFlowBean editPrint = new FuncFlowBean(
            "编辑器打印", -1, true, true,
            false, new ArrayList<>(), false
    );
    public static final FuncFlowBean editorShare = new FuncFlowBean(
            "编辑器分享", -1, true, true,
            false, new ArrayList<>(), false
    );
    public static final FuncFlowBean editorSharePDF = new FuncFlowBean(
            "编辑器分享PDF", -1, true, true,
            false, new ArrayList<>(), false
    );
    /**
     * downloadPermission must stay declared above this field, because static fields initialise in
     * textual order. If that declaration moved below here, this bean and download would be passed
     * null. Both beans receive the same list instance rather than separate lists.
     */
    public static final FuncFlowBean editorShareImage = new FuncFlowBean(
            "编辑器分享图片", -1, true, true,
            false, downloadPermission, false
    );
    public static final FuncFlowBean editSave = new FuncFlowBean(
            "编辑器保存", -1, true, false,
            false, new ArrayList<>(), false
    );

    //导入ppt
    public static final FuncFlowBean importPPT = new FuncFlowBean(
            "导入PPT", -1, true, false,
            false, new ArrayList<>(), false
    );
    /**
     * Differs from importPPT only in its name and its fifth argument, which is true here. The
     * fifth argument is true only for newPPT, this entry and the open or resume entries edit,
     * view, editTemplate, resume and retrieve.
     */
    public static final FuncFlowBean importEdit = new FuncFlowBean(
            "导入后打开编辑", -1, true, false,
            true, new ArrayList<>(), false
    );
    public static final FuncFlowBean externalImport = new FuncFlowBean(
            "外部文件导入", -1, true, false,
            false, new ArrayList<>(), false
    );
    //下载
    public static final FuncFlowBean download = new FuncFlowBean(
            "下载", -1, true, true,
            false, downloadPermission, false
    );
    /**
     * edit, view, editTemplate, resume and retrieve share one argument pattern and differ only by
     * name.
     */
    public static final FuncFlowBean edit = new FuncFlowBean(
            "打开编辑", -1, true, false,
            true, new ArrayList<>(), false
    );
    public static final FuncFlowBean view = new FuncFlowBean(
            "打开预览", -1, true, false,
            true, new ArrayList<>(), false
    );
    public static final FuncFlowBean editTemplate = new FuncFlowBean(
            "打开模板编辑", -1, true, false,
            true, new ArrayList<>(), false
    );
    public static final FuncFlowBean resume = new FuncFlowBean(
            "最近打开-恢复", -1, true, false,
            true, new ArrayList<>(), false
    );
    public static final FuncFlowBean retrieve = new FuncFlowBean(
            "文件找回-恢复", -1, true, false,
            true, new ArrayList<>(), false
    );
    public static final FuncFlowBean rename = new FuncFlowBean(
            "重命名", -1, true, false,
            false, new ArrayList<>(), false
    );
    public static final FuncFlowBean copy = new FuncFlowBean(
            "复制副本", -1, true, false,
            false, new ArrayList<>(), false
    );
    public static final FuncFlowBean delete = new FuncFlowBean(
            "删除", -1, true, false,
            false, new ArrayList<>(), false
    );

    //*******************转换（文件转pdf，pdf转ppt等）***********************
    public static final FuncFlowBean wordToPDF = new FuncFlowBean(
            "word转pdf", 3, true, true,
            false, new ArrayList<>(), false
    );
    /**
     * All five conversion entries, from wordToPDF to pptToImage, pass 3 as the second argument.
     * Every other entry passes -1, except aiCreateOutline and aiCreatPPT, which pass 1.
     */
    public static final FuncFlowBean excelToPDF = new FuncFlowBean(
            "excel转pdf", 3, true, true,
            false, new ArrayList<>(), false
    );
    public static final FuncFlowBean pptToPDF = new FuncFlowBean(
            "ppt转pdf", 3, true, true,
            false, new ArrayList<>(), false
    );
    public static final FuncFlowBean pdfToPPT = new FuncFlowBean(
            "pdf转ppt", 3, true, true,
            false, new ArrayList<>(), false
    );
    public static final FuncFlowBean pptToImage = new FuncFlowBean(
            "ppt转图片", 3, true, true,
            false, new ArrayList<>(), false
    );


    //********************AI创建**************************************
    public static final FuncFlowBean aiCreateOutline = new FuncFlowBean(
            "AI创建大纲", 1, true, true,
            false, new ArrayList<>(), false
    );
    /**
     * Although it sits with aiCreateOutline, the rebuild entry passes -1 rather than 1 as the
     * second argument.
     */
    public static final FuncFlowBean aiRecreateOutline = new FuncFlowBean(
            "AI重建大纲", -1, true, true,
            false, new ArrayList<>(), false
    );
    public static final FuncFlowBean aiTemplate = new FuncFlowBean(
            "AI模板选择", -1, true, false,
            false, new ArrayList<>(), false
    );
    public static final FuncFlowBean aiCreatPPT = new FuncFlowBean(
            "AI创建PPT", 1, true, true,
            false, new ArrayList<>(), false
    );
    /**
     * vipBanner, vipCenter and homeVip use the same pattern as rename, copy and delete: -1, then
     * false for both the fourth and fifth arguments.
     */
    public static final FuncFlowBean vipBanner = new FuncFlowBean("vipBanner", -1, true,
            false, false, new ArrayList<>(), false);

    public static final FuncFlowBean vipCenter = new FuncFlowBean("会员中心", -1, true,
            false, false, new ArrayList<>(), false);

    public static final FuncFlowBean homeVip = new FuncFlowBean("首页会员按钮", -1, true,
            false, false, new ArrayList<>(), false);

    /**
     * Each getter is an instance method that returns the static field, so INSTANCE.getAiCreatPPT()
     * and FuncFlow.aiCreatPPT yield the same object.
     */
    public FuncFlowBean getAiCreatPPT() {
        return aiCreatPPT;
    }

    public FuncFlowBean getAiCreateOutline() {
        return aiCreateOutline;
    }

    public FuncFlowBean getAiRecreateOutline() {
        return aiRecreateOutline;
    }

    public FuncFlowBean getAiTemplate() {
        return aiTemplate;
    }

    public FuncFlowBean getCopy() {
        return copy;
    }

    public FuncFlowBean getDelete() {
        return delete;
    }

    public FuncFlowBean getDownload() {
        return download;
    }

    public FuncFlowBean getEdit() {
        return edit;
    }

    public FuncFlowBean getEditPrint() {
        return editPrint;
    }

    public FuncFlowBean getEditSave() {
        return editSave;
    }

    public FuncFlowBean getEditTemplate() {
        return editTemplate;
    }

    public FuncFlowBean getEditorShare() {
        return editorShare;
    }

    public FuncFlowBean getEditorShareImage() {
        return editorShareImage;
    }

    public FuncFlowBean getEditorSharePDF() {
        return editorSharePDF;
    }

    public FuncFlowBean getExternalImport() {
        return externalImport;
    }

    public FuncFlowBean getHomeVip() {
        return homeVip;
    }

    public FuncFlowBean getImportEdit() {
        return importEdit;
    }

    public FuncFlowBean getImportPPT() {
        return importPPT;
    }

    public FuncFlowBean getNewPPT() {
        return newPPT;
    }

    public FuncFlowBean getPdfToPPT() {
        return pdfToPPT;
    }

    public FuncFlowBean getPptPrint() {
        return pptPrint;
    }

    public FuncFlowBean getPptToImage() {
        return pptToImage;
    }

    public FuncFlowBean getPptToPDF() {
        return pptToPDF;
    }

    public FuncFlowBean getRename() {
        return rename;
    }

    public FuncFlowBean getResume() {
        return resume;
    }

    public FuncFlowBean getRetrieve() {
        return retrieve;
    }

    public FuncFlowBean getShare() {
        return share;
    }

    public FuncFlowBean getView() {
        return view;
    }

    public FuncFlowBean getVipBanner() {
        return vipBanner;
    }

    public FuncFlowBean getVipCenter() {
        return vipCenter;
    }
}
