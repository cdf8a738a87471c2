/*
 * Debounces the tag search as the user types: each edit shows the progress bar, hides iv1 and
 * moves the pending search to one second after the latest change.
 */
package app.zallato;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import ca.pridedor.android.library.databinding.DialogFilterTagsBinding;

import kotlin.Lazy;

public final class SearchTextWatcher implements TextWatcher
{
    public final FilterTagsDialog host;
    
    public SearchTextWatcher(final FilterTagsDialog host) {
        this.host = host;
    }
    
    /**
     * Called after every edit; with no binding the views are skipped but the search is still
     * rescheduled.
     */
    public final void afterTextChanged(final Editable editable) {
        final FilterTagsDialog host = this.host;
        final DialogFilterTagsBinding binding = host.binding;
        final View tagsResultProgressBar;
        if (binding != null) {
            tagsResultProgressBar = binding.tagsResultProgressBar;
        }
        else {
            tagsResultProgressBar = null;
        }
        if (tagsResultProgressBar != null) {
            tagsResultProgressBar.setVisibility(View.VISIBLE);
        }
        final ImageView imageView = (binding != null) ? binding.iv1 : null;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        // Both lazies hand back the same Handler and Runnable each time, which removeCallbacks
        // needs to find the one already posted. Typing three characters within a second posts the
        // search three times, removes the first two and runs it once, one second after the last.
        final Lazy handlerLazy = host.handlerLazy;
        final Object value = handlerLazy.getValue();
        final Lazy searchRunnableLazy = host.searchRunnableLazy;
        ((Handler)value).removeCallbacks((Runnable)searchRunnableLazy.getValue());
        ((Handler)handlerLazy.getValue()).postDelayed((Runnable)searchRunnableLazy.getValue(), 1000L);
    }
    
    /**
     * Only the final text matters for the search, so the earlier callbacks do nothing.
     */
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
