package app.zallato;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Focus listener of the tag filter's search bar. kind 0 casts target to FilterTagsDialog; no other
 * kind is acted on.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                final FilterTagsDialog tagFilterDialog = (FilterTagsDialog) this.target;
                Intrinsics.checkNotNullParameter(tagFilterDialog, "this$0");
                if (hasFocus) {
                    tagFilterDialog.showResults();
                }
                return;
            }
        }
    }
}
