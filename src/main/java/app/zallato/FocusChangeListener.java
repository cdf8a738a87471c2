package app.zallato;

import android.view.View;

import app.search.SearchField;
import app.search.SearchFieldState;

import kotlin.jvm.internal.Intrinsics;

/**
 * One focus listener shared by three owners. kind decides how target is cast, so the two must
 * agree: 0 is TagFilterDialog, 1 is SearchField, anything else is SearchFieldState.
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
                final TagFilterDialog tagFilterDialog = (TagFilterDialog) this.target;
                final int request_ID = TagFilterDialog.REQUEST_ID;
                Intrinsics.checkNotNullParameter(tagFilterDialog, "this$0");
                if (hasFocus) {
                    tagFilterDialog.showResults();
                }
                return;
            }
            case 1: {
                final SearchField searchField = (SearchField)this.target;
                // Runs on every focus change, gained or lost; hasFocus is not consulted.
                searchField.applyQuery(searchField.getQuery());
                return;
            }
            default: {
                final SearchFieldState searchFieldState = (SearchFieldState)this.target;
                searchFieldState.hasFocus = hasFocus;
                searchFieldState.refresh();
                // Losing focus hides the clear control and drops pending. Gaining focus only
                // refreshes.
                if (!hasFocus) {
                    searchFieldState.setClearVisible(false);
                    searchFieldState.pending = false;
                }
                return;
            }
        }
    }
}
