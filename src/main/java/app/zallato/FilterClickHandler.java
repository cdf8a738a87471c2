/*
 * Click callback that returns the tag filter dialog's search to its starting state.
 */
package app.zallato;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterClickHandler extends Lambda<Unit> implements Function1<View, Unit>
{
    public final FilterTagsDialog host;
    
    public FilterClickHandler(final FilterTagsDialog host) {
        super(1);
        this.host = host;
    }
    
    public final Unit invoke(final View o) {
        Intrinsics.checkNotNullParameter(o, "it");
        // Returns Unit so the handler fits the Kotlin click-listener type it is passed as.
        this.host.resetSearch();
        return Unit.INSTANCE;
    }
}
