// Stand-in for the XPopup library (com.lxj.xpopup), written for this app.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Entry point: new XPopup.Builder(context)...asXxx(...).show(). */
public final class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view an attach popup opens next to. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        /** A dialog with [title], the [content] text (if any) and an input box; OK passes the typed text on. */
        public BasePopupView asInputConfirm(CharSequence title, CharSequence content, OnInputConfirmListener listener) {
            return new BasePopupView(() -> {
                EditText input = new EditText(context);
                AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setView(input)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (d, which) -> {
                            if (listener != null) {
                                listener.onConfirm(input.getText().toString());
                            }
                        });
                if (!TextUtils.isEmpty(content)) {
                    dialog.setMessage(content);
                }
                dialog.show();
            });
        }

        /**
         * A list next to the atView view, one row per entry with its icon (iconIds may be null),
         * text placed by contentGravity. bindLayoutId and bindItemLayoutId pick custom layouts;
         * the app passes 0 (the default rows), the only case done here.
         */
        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener,
                                          int bindLayoutId, int bindItemLayoutId, int contentGravity) {
            return new BasePopupView(() -> {
                if (atView == null) {
                    throw new IllegalStateException("asAttachList needs atView(view) first");
                }
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, data) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TextView row = (TextView) super.getView(position, convertView, parent);
                        int icon = iconIds != null && position < iconIds.length ? iconIds[position] : 0;
                        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
                        row.setCompoundDrawablePadding(padding);
                        row.setGravity(contentGravity | Gravity.CENTER_VERTICAL);
                        return row;
                    }
                };
                ListPopupWindow popup = new ListPopupWindow(context);
                popup.setAdapter(adapter);
                popup.setAnchorView(atView);
                popup.setModal(true);
                popup.setContentWidth(measureWidth(adapter));
                popup.setOnItemClickListener((parent, view, position, id) -> {
                    popup.dismiss();
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                });
                popup.show();
            });
        }

        private int measureWidth(ArrayAdapter<String> adapter) {
            FrameLayout parent = new FrameLayout(context);
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int width = 0;
            View row = null;
            for (int i = 0; i < adapter.getCount(); i++) {
                row = adapter.getView(i, row, parent);
                row.measure(unspecified, unspecified);
                width = Math.max(width, row.getMeasuredWidth());
            }
            return width;
        }
    }
}
