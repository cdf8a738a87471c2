/*
 * Decorates a TransformationMethod for EmojiTextViewHelper. getTransformation chains the wrapped
 * method, if any, before EmojiCompat, and focus changes are only forwarded to the wrapped method.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Runs the wrapped method first, then applies process(...) to the whole result when the load
 * state is 1. In edit mode the input is returned untouched.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    /**
     * May be null, and both methods then skip the delegation step.
     */
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence sequence, View view) {
        if (view.isInEditMode()) {
            return sequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            sequence = transformationMethod.getTransformation(sequence, view);
        }
        // The load state is read on every call. Output from the delegate, null included, is
        // returned unprocessed whenever the state is not 1.
        if (sequence != null && EmojiCompat.get().getLoadState() == 1) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            int length = sequence.length();
            return emojiCompat.process(sequence, 0, length);
        }
        return sequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, focused, direction, previouslyFocusedRect);
        }
    }
}
