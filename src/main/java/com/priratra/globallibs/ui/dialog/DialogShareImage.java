/*
 * Shows an options dialog for sharing a file as an image and keeps the user's choices in public
 * int fields. The caller sets finfo, sheetsinfo and listener before the dialog is shown, since
 * init() reads them once the view exists. When sheetsinfo is null, only the output-type choice is
 * offered; otherwise the direction, gridline and centring controls are wired too. Each control's
 * listener writes one field, and confirm() closes the dialog and calls the listener, which must
 * read those fields itself because onSuccess only ever receives 0.
 */
package com.priratra.globallibs.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.listener.IExecListener;

import org.json.JSONArray;
import org.json.JSONObject;
import app.dialoglisteners.DialogShareImageCheckedListener;
import app.dialoglisteners.DialogShareImageClickListener;

public class DialogShareImage extends BaseFragmentDialog {
    View view;
    /**
     * Told of the result by confirm() or cancel(), and skipped when null.
     */
    public IExecListener<Integer> listener;
    /**
     * Only read when sheetsinfo is null, and must then be non-null, or init() fails on the file
     * name.
     */
    public FileInfo finfo;
    /**
     * Spreadsheet sheet data read with the keys activeSheetIndex and sheetNames; null means the
     * file has no sheets.
     */
    public JSONObject sheetsinfo;

    // 导出类型
    public int outtype = 2;

    // 0 竖向 1横向
    public int excelislandscape = 0;

    // 是否不显示网格 0 显示 1不显示
    public int excelnotshowgridlines = 0;

    // 是否居中对齐 0 不是 1 是
    public int exceliscenter = 0;

    // 选中的sheet
    public int excelsheetindex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the dialog is not cancelable, back presses and outside taps do not close it, so
        // only the submit and close buttons end it.
        setStyle(STYLE_NO_TITLE, R.style.loading_dialog);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in the view field because init() looks up all controls through it.
        view = inflater.inflate(R.layout.dialog_shareimage, null);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }


    public void init() {
        TextView fileName = view.findViewById(R.id.filename);
        ImageView imgClose = view.findViewById(R.id.img_close);
        Button btnSubmit = view.findViewById(R.id.btn_submit);
        RadioGroup outgroup = view.findViewById(R.id.radio_outputtype);


        //excel 才有
        RadioGroup excelgrop = view.findViewById(R.id.radio_imgdirection);
        CheckBox chkExcelnet = view.findViewById(R.id.chk_gridline);
        CheckBox exceliscenterchk = view.findViewById(R.id.chk_vhcenter);

        // 没有工作表信息
        if (sheetsinfo == null) {
            // Non-sheet files show their own name, and the sheet-only rows below are hidden.
            fileName.setText(finfo.fileName);

            view.findViewById(R.id.imgdirection).setVisibility(View.GONE);
            view.findViewById(R.id.gridline).setVisibility(View.GONE);
            view.findViewById(R.id.tv_desc).setVisibility(View.GONE);
        } else {
            // excel
            // 默认第一个
            excelsheetindex = sheetsinfo.optInt("activeSheetIndex", 0);
            // The title falls back to the file's sheet list, taken at activeSheetIndex (default
            // 0), and is left unset if the list is missing or empty.
            JSONArray array = sheetsinfo.optJSONArray("sheetNames");
            if (array != null && array.length() > 0) {
                fileName.setText(array.optString(excelsheetindex));
            }

            excelgrop.setOnCheckedChangeListener(new DialogShareImageCheckedListener(this, 0));
            chkExcelnet.setOnCheckedChangeListener(this::applyGridline);
            exceliscenterchk.setOnCheckedChangeListener(this::applyCenter);
        }
        outgroup.setOnCheckedChangeListener(new DialogShareImageCheckedListener(this, 1));
        btnSubmit.setOnClickListener(new DialogShareImageClickListener(this, 0));
        imgClose.setOnClickListener(new DialogShareImageClickListener(this, 1));
    }

    /**
     * The first direction radio means portrait (0) and the second means landscape (1); any other
     * id leaves the value unchanged.
     */
    public void applyDirection(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_imgdirection_01) {
            excelislandscape = 0;
        } else if (checkedId == R.id.radio_imgdirection_02) {
            excelislandscape = 1;
        }
    }


    /**
     * The first output radio keeps the default of 2 and the second selects 1; any other id changes
     * nothing.
     */
    public void applyOutputType(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_outputtype_01) {
            outtype = 2;
        } else if (checkedId == R.id.radio_outputtype_02) {
            outtype = 1;
        }
    }

    private void applyGridline(CompoundButton compoundButton, boolean isChecked) {
        // The flag is the inverse of the box, so a ticked box (show gridlines) stores 0 and an
        // unticked box stores 1.
        excelnotshowgridlines = !isChecked ? 1 : 0;
    }


    private void applyCenter(CompoundButton compoundButton, boolean isChecked) {
        exceliscenter = isChecked ? 1 : 0;
    }


    /**
     * The dialog is closed before the listener runs, and the listener gets only 0, so the chosen
     * options must be read from this instance's fields.
     */
    public void confirm(View view) {
        close();
        if (listener != null) {
            listener.onSuccess(0);
        }
    }


    /**
     * Cancellation passes null to onCancel and leaves every option field as it was.
     */
    public void cancel(View view) {
        close();
        if (listener != null) {
            listener.onCancel(null);
        }
    }

}
