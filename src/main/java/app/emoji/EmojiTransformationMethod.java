package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.f;

/**
 * Runs the wrapped method first, then applies f(...) to the whole result when b() returns 1. In
 * edit mode the input is returned untouched.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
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
        // A null delegate sends the text straight to processing.
        if (transformationMethod != null) {
            sequence = transformationMethod.getTransformation(sequence, view);
        }
        if (sequence != null && f.a().b() == 1) {
            f emojiCompat = f.a();
            int length = sequence.length();
            return emojiCompat.f(0, length, sequence);
        }
        return sequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus changes are only forwarded. No emoji processing happens here.
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, focused, direction, previouslyFocusedRect);
        }
    }
}
