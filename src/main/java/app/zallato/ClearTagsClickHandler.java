/*
 * Empties the tag filter's selection when the clear control is clicked, removes the chip views and
 * asks the dialog to redraw both the selected list and the checked states.
 */
package app.zallato;

import android.view.View;
import android.view.ViewGroup;

import ca.pridedor.android.library.databinding.DialogFilterTagsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearTagsClickHandler extends Lambda<Unit> implements Function1<View, Unit>
{
    public final FilterTagsDialog host;
    
    public ClearTagsClickHandler(final FilterTagsDialog host) {
        super(1);
        this.host = host;
    }
    
    public final Unit invoke(final View o) {
        Intrinsics.checkNotNullParameter(o, "it");
        final FilterTagsDialog host = this.host;
        // The selection is emptied before the refresh so it sees no selected tags, even
        // when the binding is already gone.
        host.selectedTags.clear();
        // A destroyed view leaves the binding null; the chip container is skipped and only the
        // data and the refresh calls below run.
        final DialogFilterTagsBinding binding = host.binding;
        if (binding != null) {
            final ViewGroup tagsSelectedRb = binding.tagsSelectedRb;
            if (tagsSelectedRb != null) {
                tagsSelectedRb.removeAllViews();
            }
        }
        // Both refreshes come after the set is cleared, so each one reads the empty selection.
        host.refreshSelectedTags();
        host.refreshCheckedState();
        return Unit.INSTANCE;
    }
}
