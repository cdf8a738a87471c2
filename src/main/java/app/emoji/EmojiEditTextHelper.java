/*
 * Hooks emoji handling into an EditText. The two-argument constructor rejects a null view and
 * builds an EditTextDelegate, which registers an EmojiTextWatcher carrying the enabled flag and
 * then points the view at one process-wide EmojiEditableFactory.
 */
package app.emoji;

import android.widget.EditText;

public final class EmojiEditTextHelper {
    public final EditTextDelegate delegate;

    public EmojiEditTextHelper(EditText editText) {
        this(editText, true);
    }

    public EmojiEditTextHelper(EditText editText, boolean enabled) {
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        }
        this.delegate = new EditTextDelegate(editText, enabled);
    }

    public static final class EditTextDelegate extends EmojiHelperBase {
        public final EditText editText;
        public final EmojiTextWatcher watcher;

        public EditTextDelegate(EditText editText, boolean enabled) {
            this.editText = editText;
            this.watcher = new EmojiTextWatcher(editText, enabled);
            editText.addTextChangedListener(this.watcher);
            // Lazily create the shared editable factory
            if (EmojiEditableFactory.instance == null) {
                // The null check is repeated under the lock so that a thread that waited cannot
                // replace a factory another thread has just created.
                synchronized (EmojiEditableFactory.lock) {
                    if (EmojiEditableFactory.instance == null) {
                        EmojiEditableFactory.instance = new EmojiEditableFactory();
                    }
                }
            }
            editText.setEditableFactory(EmojiEditableFactory.instance);
        }
    }

    public static class EmojiHelperBase {
    }
}
