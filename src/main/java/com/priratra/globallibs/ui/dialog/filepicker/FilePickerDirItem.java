/*
 * Draws one tab: a title from a string resource, an icon from a drawable, and an underline view
 * switched by toggleLine. setFileCount can append a count to the title, and the title starts
 * without one.
 */
package com.priratra.globallibs.ui.dialog.filepicker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priratra.globallibs.R;

public class FilePickerDirItem extends FrameLayout {
    public int dirtype;
    private int txtid;
    private int imgid;
    private int filenum;

    public FilePickerDirItem(Context context, int dirtype, int txtid, int imgid) {
        super(context);
        this.dirtype = dirtype;
        this.txtid = txtid;
        this.imgid = imgid;
        inflate(context, R.layout.filepicker_diritem, this);
        initView();
    }

    public void initView() {
        setTitle();
        setIcon();
    }

    public void setFileCount(int filenum) {
        this.filenum = filenum;
        TextView txt_title = findViewById(R.id.txt_title);
        String txt = getContext().getResources().getString(txtid);

        // A count of zero or more is appended; for example, 3 gives "title(3)" and 0 gives
        // "title(0)". A negative count shows the bare title.
        if (filenum >= 0) {
            txt_title.setText(txt + "(" + filenum + ")");
        } else {
            txt_title.setText("" + txt);
        }
    }

    public void setIcon() {
        ImageView img_icon = findViewById(R.id.img_icon);
        img_icon.setImageResource(imgid);
    }

    public void setTitle() {
        // -1 selects the bare-title form.
        setFileCount(-1);
    }

    public void toggleLine(boolean show) {
        ViewGroup fl_line = findViewById(R.id.fl_line);
        if (show) {
            fl_line.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the line's space, so the tab keeps its height when the selection
            // moves.
            fl_line.setVisibility(INVISIBLE);
        }
    }
}
