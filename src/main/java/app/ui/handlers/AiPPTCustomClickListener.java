/*
 * One click listener class serves six views of AiPPTCustomFragment. The index given at
 * construction picks which static fragment handler receives the fragment and the clicked view.
 */
package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.AiPPTCustomFragment;

public final class AiPPTCustomClickListener implements View.OnClickListener {
    public final int index;
    public final AiPPTCustomFragment fragment;

    public AiPPTCustomClickListener(AiPPTCustomFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 4 map to back, upload, clear input, delete file and generate outline. Index
        // 5 or any other value opens the language dialog, so a new button needs its own case
        // before default.
        switch(this.index) {
            case 0:
                AiPPTCustomFragment.onBackClick(this.fragment, view);
                break;
            case 1:
                AiPPTCustomFragment.onUploadClick(this.fragment, view);
                break;
            case 2:
                AiPPTCustomFragment.onClearInputClick(this.fragment, view);
                break;
            case 3:
                AiPPTCustomFragment.onDeleteFileClick(this.fragment, view);
                break;
            case 4:
                AiPPTCustomFragment.onGenerateOutlineClick(this.fragment, view);
                break;
            default:
                AiPPTCustomFragment.showLanguageDialog(this.fragment, view);
        }
    }
}
