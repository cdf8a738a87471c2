/*
 * Wraps a no-argument callback as a click function over View for the toolbar's start button. The
 * generic invoke casts its argument to View and passes it to the typed one, which rejects a null
 * view and then runs the callback.
 */
package ca.pridedor.android.library.customViews;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackClickHandler extends Lambda implements Function1 {
  public final Function0<Unit> onPressed;

  public BackClickHandler(Function0<Unit> onPressed) {
    super(1);
    this.onPressed = onPressed;
  }

  @Override  // Function1
  public Object invoke(Object p0) {
    return this.invoke(((View)p0));
  }

  public final Unit invoke(View it) {
    Intrinsics.checkNotNullParameter(it, "it");
    this.onPressed.invoke();
    return Unit.INSTANCE;
  }
}
