/*
 * Bottom-sheet dialog that shows a title and body text passed in through newInstance, with a close
 * button. The strings are stored in the fragment arguments, read in onCreate with empty-string
 * defaults, and written into the binding in onViewCreated. The binding exists only from
 * onCreateView until onDestroyView.
 */
package com.welbelio.ktlibs.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelio.ktlibs.databinding.DialogRespondIssuesBinding;
import com.welbelio.ktlibs.ui.BaseImmersiveBottomDialog;

public class IssueDetailsDialog extends BaseImmersiveBottomDialog {
    private DialogRespondIssuesBinding binding;
    private String title = "";
    private String content = "";

    /**
     * Arguments in a Bundle survive the fragment being recreated, unlike values set on fields
     * after construction.
     */
    public static IssueDetailsDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);

        final IssueDetailsDialog dialog = new IssueDetailsDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setView();
        setClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            content = getArguments().getString("content", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogRespondIssuesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy once the view is destroyed; setView and
        // setClick run only while it is set.
        binding = null;
    }

    private void setClick() {
        binding.close.setOnClickListener(view -> close());
    }

    private void setView() {
        binding.title.setText(title);
        binding.content.setText(content);
    }
}
