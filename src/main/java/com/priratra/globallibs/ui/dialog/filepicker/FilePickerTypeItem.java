/*
 * A FrameLayout cell that inflates filepicker_typeitem into itself, shows a string-resource title,
 * and carries a public filetype code that FilePickerTypeController compares when it sets
 * highlights. toggleHigh switches the background drawable and text color between a highlighted
 * pair and a low pair.
 */
package com.priratra.globallibs.ui.dialog.filepicker;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.priratra.globallibs.R;

public class FilePickerTypeItem extends FrameLayout {
    /**
     * A string resource id, not text, because it is passed to TextView.setText(int).
     */
    private int txtid;
    /**
     * Public so the controller can compare it directly when deciding which item to highlight.
     */
    public int filetype;

    public FilePickerTypeItem(@NonNull Context context, int txtid, int filetype) {
        super(context);
        this.txtid = txtid;
        this.filetype = filetype;

        // Inflation must come first because setTitle and toggleHigh look up txt_title and ll_bg
        // among the inflated children.
        inflate(context, R.layout.filepicker_typeitem, this);
        initView(context);
    }

    public void initView(Context context) {
        setTitle();
    }

    public void setTitle() {
        TextView txt = findViewById(R.id.txt_title);
        txt.setText(txtid);
    }

    /**
     * The views are looked up again on each call. true applies the filepicker_type_bg drawable
     * with its text color, and false applies filepicker_type_bg_low with the other color.
     */
    public void toggleHigh(boolean isHigh) {
        LinearLayout ll = findViewById(R.id.ll_bg);
        TextView txt = findViewById(R.id.txt_title);
        if (isHigh) {
            ll.setBackgroundResource(R.drawable.filepicker_type_bg);
            txt.setTextColor(Color.parseColor("#FEFFFE"));
        } else {
            ll.setBackgroundResource(R.drawable.filepicker_type_bg_low);
            txt.setTextColor(Color.parseColor("#4A5A7B"));
        }
    }
}
