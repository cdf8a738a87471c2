/*
 * Keeps a TextView's input filters and transformation method in step with an emoji on/off flag.
 * The constructor picks EnabledTextViewHelper, or DisabledTextViewHelper, which wraps one and
 * forwards only while EmojiCompat.isConfigured() is true. Turning the flag on appends a single
 * EmojiInputFilter and wraps the transformation method in EmojiTransformationMethod. Turning it
 * off strips every EmojiInputFilter and unwraps the method. Callers pass in the view's current
 * filters or method and apply what comes back, as setEnabled does.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewHelper {
    public final TextViewHelperBase delegate;

    public EmojiTextViewHelper(TextView textView) {
        this(textView, true);
    }

    public EmojiTextViewHelper(TextView textView, boolean enabled) {
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.delegate = !enabled ? new DisabledTextViewHelper(textView) : new EnabledTextViewHelper(textView);
    }

    // Delegates only once the shared emoji instance exists
    public static final class DisabledTextViewHelper extends TextViewHelperBase {
        /**
         * The wrapped helper's flag starts true. Calls pass through only while EmojiCompat is
         * configured.
         * Otherwise filters and transformation methods come back unchanged.
         */
        public final EnabledTextViewHelper delegate;

        public DisabledTextViewHelper(TextView textView) {
            this.delegate = new EnabledTextViewHelper(textView);
        }

        @Override
        public final boolean isEnabled() {
            // Reports the stored flag even while EmojiCompat is unconfigured and nothing has been
            // applied to the view.
            return this.delegate.enabled;
        }

        @Override
        public final void setEnabled(boolean enabled) {
            if (EmojiCompat.isConfigured()) {
                this.delegate.setEnabled(enabled);
            } else {
                // Unconfigured, only the flag is stored. Filters and the transformation method
                // are not touched until a later call finds EmojiCompat configured.
                this.delegate.enabled = enabled;
            }
        }

        @Override
        public final InputFilter[] updateFilters(InputFilter[] inputFilterArr) {
            return EmojiCompat.isConfigured() ? this.delegate.updateFilters(inputFilterArr) : inputFilterArr;
        }

        @Override
        public final void refreshTransformation(boolean refresh) {
            if (!EmojiCompat.isConfigured()) {
                return;
            }
            this.delegate.refreshTransformation(refresh);
        }

        @Override
        public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            return EmojiCompat.isConfigured() ? this.delegate.wrapTransformation(transformationMethod) : transformationMethod;
        }
    }

    public static final class EnabledTextViewHelper extends TextViewHelperBase {
        public final EmojiInputFilter filter;
        public boolean enabled;
        public final TextView textView;

        public EnabledTextViewHelper(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.filter = new EmojiInputFilter(textView);
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final void setEnabled(boolean enabled) {
            // The flag is set first because wrapTransformation and updateFilters both branch on
            // it, and their results are applied to the view at once.
            this.enabled = enabled;
            TextView textView = this.textView;
            textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
            textView.setFilters(updateFilters(textView.getFilters()));
        }

        @Override
        public final InputFilter[] updateFilters(InputFilter[] inputFilterArr) {
            if (!this.enabled) {
                // Remove every emoji filter
                SparseArray sparseArray = new SparseArray(1);
                for (int index = 0; index < inputFilterArr.length; index++) {
                    InputFilter inputFilter = inputFilterArr[index];
                    if (inputFilter instanceof EmojiInputFilter) {
                        sparseArray.put(index, inputFilter);
                    }
                }
                if (sparseArray.size() != 0) {
                    int length = inputFilterArr.length;
                    InputFilter[] filtered = new InputFilter[inputFilterArr.length - sparseArray.size()];
                    int target = 0;
                    for (int source = 0; source < length; source++) {
                        if (sparseArray.indexOfKey(source) < 0) {
                            filtered[target] = inputFilterArr[source];
                            target++;
                        }
                    }
                    return filtered;
                }
                return inputFilterArr;
            }
            // Append the emoji filter unless it is already present
            int length = inputFilterArr.length;
            // Only this helper's own filter counts as present, checked by identity. Example: [A,
            // B] becomes [A, B, F], while [A, F] is returned as is.
            int index = 0;
            while (true) {
                EmojiInputFilter emojiInputFilter = this.filter;
                if (index >= length) {
                    InputFilter[] extended = new InputFilter[inputFilterArr.length + 1];
                    System.arraycopy(inputFilterArr, 0, extended, 0, length);
                    extended[length] = emojiInputFilter;
                    return extended;
                } else if (inputFilterArr[index] == emojiInputFilter) {
                    return inputFilterArr;
                } else {
                    index++;
                }
            }
        }

        @Override
        public final void refreshTransformation(boolean refresh) {
            // With refresh false nothing happens. With true, the view's current method is read
            // again and rewrapped according to the flag.
            if (refresh) {
                TextView textView = this.textView;
                textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
            }
        }

        @Override
        public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            // When disabled, one EmojiTransformationMethod layer is unwrapped, which yields null
            // if it had wrapped null. When enabled, an already wrapped method or a
            // PasswordTransformationMethod is left as is, so wrapping does not nest. Anything
            // else, null included, is wrapped.
            if (!this.enabled) {
                return transformationMethod instanceof EmojiTransformationMethod ? ((EmojiTransformationMethod) transformationMethod).delegate : transformationMethod;
            } else if ((transformationMethod instanceof EmojiTransformationMethod) || (transformationMethod instanceof PasswordTransformationMethod)) {
                return transformationMethod;
            } else {
                return new EmojiTransformationMethod(transformationMethod);
            }
        }
    }

    public static class TextViewHelperBase {
        /**
         * All five methods throw NullPointerException, and both subclasses override every one of
         * them.
         */
        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public InputFilter[] updateFilters(InputFilter[] inputFilterArr) {
            throw null;
        }

        public void refreshTransformation(boolean refresh) {
            throw null;
        }

        public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            throw null;
        }
    }
}
