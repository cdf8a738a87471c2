package app.zallato;

import android.view.View;

import app.search.SearchField;
import app.search.SearchFieldState;

/**
 * Kinds 1 and 2 (anything but 0) of FocusChangeListener, moved out of the build as they stood in
 * the first commit: no caller passes them, and app.search.SearchField and SearchFieldState are
 * absent from the tree.
 */
public final class UnreachableFocusChangeBranches implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public UnreachableFocusChangeBranches(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        switch (this.kind) {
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
