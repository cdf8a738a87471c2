/*
 * Runs text entering a TextView through EmojiCompat. filter() returns the text processed, returns
 * it unchanged, or registers a FilterRefreshCallback and leaves the text as is. When EmojiCompat
 * later calls onInitialized(), the callback reprocesses the view's whole text and sets it back
 * with its selection. This happens only if this filter is still installed and the view is
 * attached. The lazily created callback field is shared by every deferring filter() call, so each
 * registration passes the same callback object.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Input filter for EmojiCompat processing. When the load state is 1, text is processed at once.
 * When it is 0 or 3, a callback is registered to reprocess later. Any other value passes the text
 * through unchanged.
 */
public final class EmojiInputFilter implements InputFilter {

    /**
     * Created on the first filter() call that has to defer, then reused for later registrations.
     */
    public FilterRefreshCallback callback;
    public final TextView textView;

    /**
     * Weak references mean a pending registration does not keep the view or the filter alive. If
     * either has been collected, onInitialized() does nothing.
     */
    public static final class FilterRefreshCallback extends EmojiCompat.InitCallback {
        public final WeakReference<InputFilter> filterRef;
        public final WeakReference<TextView> viewRef;

        public FilterRefreshCallback(TextView textView, EmojiInputFilter inputFilter) {
            this.viewRef = new WeakReference<>(textView);
            this.filterRef = new WeakReference<>(inputFilter);
        }

        @Override
        public final void onInitialized() {
            TextView textView = this.viewRef.get();
            InputFilter inputFilter = this.filterRef.get();
            boolean isFilterInstalled = false;
            // Filters are compared by identity, so once updateFilters has removed this exact
            // filter object, a pending callback leaves the view's text alone.
            if (inputFilter != null && textView != null) {
                InputFilter[] filters = textView.getFilters();
                if (filters != null) {
                    int index = 0;
                    while (true) {
                        if (index >= filters.length) {
                            break;
                        }
                        if (filters[index] == inputFilter) {
                            isFilterInstalled = true;
                            break;
                        }
                        index++;
                    }
                }
            }
            if (isFilterInstalled && textView.isAttachedToWindow()) {
                CharSequence text = textView.getText();
                EmojiCompat emojiCompat = EmojiCompat.get();
                int length = text == null ? 0 : text.length();
                CharSequence processed = emojiCompat.process(text, 0, length);
                if (text != processed) {
                    // The selection is read from the processed text before setText and then set
                    // back on that same object if it is Spannable. A negative start or end means
                    // that mark is absent, and only the non-negative ones are applied.
                    int selectionStart = Selection.getSelectionStart(processed);
                    int selectionEnd = Selection.getSelectionEnd(processed);
                    textView.setText(processed);
                    if (processed instanceof Spannable) {
                        Spannable spannable = (Spannable) processed;
                        if (selectionStart >= 0 && selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionStart, selectionEnd);
                        } else if (selectionStart >= 0) {
                            Selection.setSelection(spannable, selectionStart);
                        } else if (selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionEnd);
                        }
                    }
                }
            }
        }
    }

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        boolean isInEditMode = this.textView.isInEditMode();
        TextView textView = this.textView;
        if (isInEditMode) {
            return charSequence;
        }
        int loadState = EmojiCompat.get().getLoadState();
        if (loadState != 0) {
            if (loadState == 1) {
                boolean shouldProcess = true;
                // Skips work when an empty destination is being filled, from dstart=dend=0, with
                // the view's own current text object as the source.
                if (dend == 0 && dstart == 0 && spanned.length() == 0 && charSequence == textView.getText()) {
                    shouldProcess = false;
                }
                if (shouldProcess && charSequence != null) {
                    // Only the inserted range is processed. For source "ab:)" with start=2 and
                    // end=4, the subsequence ":)" is passed, and the returned text replaces that
                    // range.
                    if (start != 0 || end != charSequence.length()) {
                        charSequence = charSequence.subSequence(start, end);
                    }
                    return EmojiCompat.get().process(charSequence, 0, charSequence.length());
                }
                return charSequence;
            } else if (loadState != 3) {
                return charSequence;
            }
        }
        // Reprocess the text through the callback later
        EmojiCompat emojiCompat = EmojiCompat.get();
        if (this.callback == null) {
            this.callback = new FilterRefreshCallback(textView, this);
        }
        emojiCompat.registerInitCallback(this.callback);
        return charSequence;
    }
}
