package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Processes the changed range of the EditText as the user types. When the load state is 0 or 3, it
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
    public static final class ReprocessCallback extends EmojiCompat.InitCallback {
        public final WeakReference<EditText> editTextRef;

        public ReprocessCallback(EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public final void onInitialized() {
            EmojiTextWatcher.reprocess(this.editTextRef.get(), 1);
        }
    }

    public EmojiTextWatcher(EditText editText, boolean enabled) {
        this.editText = editText;
        this.emojiEnabled = enabled;
        this.initialized = true;
    }

    /**
     * Proceeds only for type 1 and an attached, non-null EditText. The result of process(...) is not
     * used. The selection is captured first and set back on the same Editable afterwards.
     */
    public static void reprocess(EditText editText, int type) {
        if (type != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        EmojiCompat emojiCompat = EmojiCompat.get();
        int length = editableText == null ? 0 : editableText.length();
        emojiCompat.process(editableText, 0, length);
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
        // Returns early when emojiEnabled is false and EmojiCompat is not configured, so a
        // disabled watcher stays idle until it is.
        if (!this.initialized || (!this.emojiEnabled && !EmojiCompat.isConfigured())) {
            return;
        }
        // Deletions, where before > count, are skipped. Only the new range start..start+count is
        // processed. For example, start 5 and count 3 process 5..8.
        if (before <= count && (charSequence instanceof Spannable)) {
            int loadState = EmojiCompat.get().getLoadState();
            if (loadState != 0) {
                if (loadState == 1) {
                    Spannable spannable = (Spannable) charSequence;
                    EmojiCompat.get().process(spannable, start, count + start);
                    return;
                } else if (loadState != 3) {
                    return;
                }
            }
            EmojiCompat emojiCompat = EmojiCompat.get();
            // The callback is created once and reused for every registration.
            if (this.callback == null) {
                this.callback = new ReprocessCallback(this.editText);
            }
            emojiCompat.registerInitCallback(this.callback);
        }
    }
}
