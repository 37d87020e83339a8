/*
 * Bottom dialog that shows a feedback issue's title and content, and closes on the close button or
 * on a tap on the blank area. newInstance stores both strings in the fragment arguments, onCreate
 * reads them back into fields, and onViewCreated puts them into the view and wires the two clicks.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.priratra.globallibs.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priratra.globallibs.base.BaseBottomDialog;
import com.priratra.globallibs.databinding.DialogRespondIssuesBinding;
import app.dialoglisteners.IssueDetailsClickListener;

//反馈问题详情弹窗
public class IssueDetailsDialog extends BaseBottomDialog {

    /**
     * Valid only from onCreateView until onDestroyView; setView and setClick both rely on it being
     * set.
     */
    private DialogRespondIssuesBinding binding;
    private String title;
    private String content;

    /**
     * The empty defaults cover creation without arguments; the framework also uses this no-arg
     * constructor when it recreates the fragment.
     */
    public IssueDetailsDialog() {
        this.title = "";
        this.content = "";
    }

    /**
     * The values go through the arguments Bundle rather than fields, so they survive fragment
     * recreation.
     */
    public static IssueDetailsDialog newInstance(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        IssueDetailsDialog dialog = new IssueDetailsDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void setClick() {
        // Each IssueDetailsClickListener gets this dialog and an index: 0 for the close button, 1
        // for the blank area.
        binding.close.setOnClickListener(new IssueDetailsClickListener(this, 0));
        binding.blankView.setOnClickListener(new IssueDetailsClickListener(this, 1));
    }

    private void setView() {
        binding.title.setText(title);
        binding.content.setText(content);
    }

    /**
     * The two dismiss handlers close the dialog the same way; they are separate public entry
     * points for the two views.
     */
    public void dismissFromClose(View v) {
        close();
    }

    public void dismissFromBlank(View v) {
        close();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing or null value falls back to an empty string, so setView does not pass null
            // to setText.
            title = getArguments().getString("title", "");
            content = getArguments().getString("content", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogRespondIssuesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views once its view is destroyed, while the fragment
        // instance itself may live on.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text is filled in before the clicks are wired; both steps need binding, which
        // onCreateView has set by now.
        setView();
        setClick();
    }
}
