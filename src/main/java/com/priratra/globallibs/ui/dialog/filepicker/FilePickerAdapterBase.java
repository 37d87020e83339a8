/*
 * Holds the source list, the filter and the selection shared by the document, audio and image
 * adapters. setData replaces the list and starts a new empty selection, and setExts and setKeyword
 * change the filter. Each of these rebuilds filterlist through searchList, which reports the new
 * count to CallBack before refreshing the RecyclerView. setCallBack must therefore run before any
 * of them. Subclasses bind rows from filterlist and call onSelected, addSelected and
 * removeSelected when rows are tapped.
 */
package com.priratra.globallibs.ui.dialog.filepicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.constant.FileMIME;
import com.priratra.globallibs.file.FileInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class FilePickerAdapterBase extends RecyclerView.Adapter<FilePickerAdapterBase.MyViewHolder> {
    protected List<FileInfo> flist;
    protected List<FileInfo> filterlist;
    protected String keyword = "";
    protected String[] exts = null;
    public int maxSelected = 1;

    protected Context context;
    /**
     * Stays null until setData runs, so isSelected, addSelected, removeSelected and getSelected
     * all depend on setData having been called.
     */
    protected List<FileInfo> selectedlist;
    protected CallBack callBack;

    public FilePickerAdapterBase() {
        flist = new ArrayList<>();
        filterlist = new ArrayList<>();
    }

    public List<FileInfo> getSelected() {
        return selectedlist;
    }

    public boolean isSelected(FileInfo file) {
        // indexOf compares with equals and scans the whole selection.
        int idx = selectedlist.indexOf(file);
        return idx >= 0;
    }

    public void addSelected(FileInfo file) {
        // Duplicates are not checked here, and remove drops only the first equal entry.
        selectedlist.add(file);
        return;
    }

    public void removeSelected(FileInfo file) {
        selectedlist.remove(file);
        return;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        public MyViewHolder(View view) {
            super(view);
            // Rows are inflated without a parent, so full width and wrap-content height are
            // applied here.
            view.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            itemView = view;
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public boolean matchMime(FileInfo file) {
        // A null exts array accepts every file.
        if (exts == null) {
            return true;
        }

        if (FileMIME.isExt(file.fileExt, exts)) {
            return true;
        }

        return false;
    }

    private void searchList() {
        // With no extension filter and an empty keyword, filterlist is flist itself and not a
        // copy.
        if (exts == null && keyword.equals("")) {
            filterlist = flist;
        } else {
            filterlist = new ArrayList<>();
            for (int i = 0; i < flist.size(); i++) {
                FileInfo file = flist.get(i);
                if (!matchMime(file)) {
                    continue;
                }

                if (!keyword.isEmpty()) {
                    // The keyword matches any part of fileName, ignoring case; for example, "rep"
                    // matches "MyReport".
                    if (!file.fileName.toLowerCase().contains(keyword.toLowerCase())) {
                        continue;
                    }
                }

                filterlist.add(file);
            }
        }

        // The count is reported before notifyDataSetChanged, so the callback sees the new size
        // first.
        callBack.onItemCountChange(filterlist.size());
        notifyDataSetChanged();
    }

    public void setExts(String[] exts) {
        // The call is skipped only when both arrays are null; passing any array, even the current
        // one, filters again.
        if (this.exts == null && exts == null) {
            return;
        }

        this.exts = exts;
        searchList();
    }

    public void setKeyword(String keyword) {
        // A null keyword counts as empty, and an unchanged keyword skips the filter pass.
        if (keyword == null) {
            keyword = "";
        }

        if (keyword.equals(this.keyword)) {
            return;
        }

        this.keyword = keyword;
        searchList();
    }

    public void setData(List<FileInfo> flist) {
        this.flist = flist;
        filterlist = flist;
        // Each new data set starts with an empty selection.
        this.selectedlist = new ArrayList<>();
        searchList();
    }

    public void onSelected(FileInfo file) {
        // Wraps the single file in a new list, because CallBack.onSelected takes a list.
        List<FileInfo> list = new ArrayList<>();
        list.add(file);
        callBack.onSelected(list);
    }

    @Override
    public int getItemCount() {
        return filterlist.size();
    }

    public interface CallBack {
        void onSelected(List<FileInfo> file);
        void onItemCountChange(int itemCount);
    }

}
