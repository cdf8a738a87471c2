package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.f;

import java.lang.ref.WeakReference;

/**
 * Processes the changed range of the EditText as the user types. When b() returns 0 or 3, it
 * registers a callback that later reprocesses the whole text.
 */
public final class EmojiTextWatcher implements TextWatcher {
    public ReprocessCallback callback;
    public final EditText editText;
    public final boolean emojiEnabled;
    public boolean initialized;

    /**
     * The weak reference stops a pending callback from keeping the EditText alive. A collected
     * view reaches reprocess as null and is ignored.
     */
    public static final class ReprocessCallback extends f.e_2 {
        public final WeakReference<EditText> editTextRef;

        public ReprocessCallback(EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public final void b() {
            EmojiTextWatcher.reprocess(this.editTextRef.get(), 1);
        }
    }

    public EmojiTextWatcher(EditText editText, boolean enabled) {
        this.editText = editText;
        this.emojiEnabled = enabled;
        this.initialized = true;
    }

    /**
     * Proceeds only for type 1 and an attached, non-null EditText. The result of f(...) is not
     * used. The selection is captured first and set back on the same Editable afterwards.
     */
    public static void reprocess(EditText editText, int type) {
        if (type != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        f emojiCompat = f.a();
        int length = editableText == null ? 0 : editableText.length();
        emojiCompat.f(0, length, editableText);
        // Restore the selection after processing
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editableText, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionEnd);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (this.editText.isInEditMode()) {
            return;
        }
        // Returns early when emojiEnabled is false and f.j is null, so a disabled watcher stays
        // idle until f.j is set.
        if (!this.initialized || (!this.emojiEnabled && f.j == null)) {
            return;
        }
        // Deletions, where before > count, are skipped. Only the new range start..start+count is
        // processed. For example, start 5 and count 3 process 5..8.
        if (before <= count && (charSequence instanceof Spannable)) {
            int loadState = f.a().b();
            if (loadState != 0) {
                if (loadState == 1) {
                    Spannable spannable = (Spannable) charSequence;
                    f.a().f(start, count + start, spannable);
                    return;
                } else if (loadState != 3) {
                    return;
                }
            }
            f emojiCompat = f.a();
            // The callback is created once and reused for every registration.
            if (this.callback == null) {
                this.callback = new ReprocessCallback(this.editText);
            }
            emojiCompat.g(this.callback);
        }
    }
}
