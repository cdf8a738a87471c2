package app.zallato;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler that only closes the results list. The clicked view is checked for null and
 * otherwise ignored.
 */
public final class FilterClickHandler extends Lambda implements Function1
{
    public final TagFilterDialog host;
    
    public FilterClickHandler(final TagFilterDialog host) {
        super(1);
        this.host = host;
    }
    
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter(o, "it");
        final int request_ID = TagFilterDialog.REQUEST_ID;
        this.host.hideResults();
        return Unit.INSTANCE;
    }
}
