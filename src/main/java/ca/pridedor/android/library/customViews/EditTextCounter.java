/*
 * A text view showing "length/max" for an EditText found elsewhere in the same view hierarchy. The
 * constructor reads the maximum and the target field's id from attributes and shows "0/max". When
 * attached, it looks the field up from the root view and adds a TextWatcher that rewrites the
 * count on every change.
 */
package ca.pridedor.android.library.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import ca.pridedor.android.mgbhlmfn.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EditTextCounter extends AppCompatTextView {
    /**
     * Read from styleable index 1, with 0 as the default; it is only displayed, never enforced
     * here.
     */
    public final int maxLength;
    /**
     * Read from styleable index 0; -1 means no target is watched.
     */
    public int textResId = -1;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public EditTextCounter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.EditTextCounter);
        this.maxLength = obtainStyledAttributes.getInt(1, 0);
        this.textResId = obtainStyledAttributes.getResourceId(0, -1);
        setText("0/" + this.maxLength);
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        int targetId = this.textResId;
        // The lookup starts at the root view, so the field need not be inside this view. The field
        // must exist by attach time and be an EditText, or the cast or call fails.
        if (targetId != -1) {
            // Shows the watched field's length against the maximum
            ((EditText) getRootView().findViewById(targetId)).addTextChangedListener(new TextWatcher() {
                @Override
                public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // A null sequence prints "null". Otherwise, typing "hello" with a maximum of
                    // 50 shows "5/50".
                    String length = String.valueOf(sequence != null ? Integer.valueOf(sequence.length()) : null);
                    EditTextCounter counter = EditTextCounter.this;
                    counter.setText(length + "/" + counter.maxLength);
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                }

                @Override
                public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }
            });
        }
    }
}
