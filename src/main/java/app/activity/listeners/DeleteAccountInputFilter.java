/*
 * Adapts DeleteAccountActivity.filterSpaces to the InputFilter interface so it can be attached to
 * an edit field.
 */
package app.activity.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.welbelio.ktlibs.ui.activity.DeleteAccountActivity;

public final class DeleteAccountInputFilter implements InputFilter {
    public DeleteAccountInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Under the InputFilter contract a null result keeps the typed text, and a CharSequence
        // replaces source[start, end) in dest between dstart and dend.
        return DeleteAccountActivity.filterSpaces(
                source,
                start,
                end,
                dest,
                dstart,
                dend);
    }
}
