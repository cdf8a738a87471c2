/*
 * Click function for a tab view of the given TabLayout. It does something only while that layout's
 * tabSwitchingEnabled is true: it highlights the tapped view and then, if a selection listener is
 * set, reports the view's position in the layout's tabs list.
 */
package ca.pridedor.android.library.customViews;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabClickHandler extends Lambda implements Function1 {
  public final TabLayout tabLayout;

  public TabClickHandler(TabLayout layout) {
    super(1);
    this.tabLayout = layout;
  }

  @Override  // Function1
  public Object invoke(Object p0) {
    return this.invoke(((View)p0));
  }

  public final Unit invoke(View it) {
    TabLayout owner;
    Intrinsics.checkNotNullParameter(it, "it");
    if(this.tabLayout.tabSwitchingEnabled) {
      TabLayout.highlightTab(this.tabLayout, it);
      TabLayout.OnTabSelectedListener listener = this.tabLayout.getOnTabSelectedListener();
      if(listener != null) {
        owner = this.tabLayout;
        listener.onTabSelected(owner.tabs.indexOf(it));
      }
    }
    return Unit.INSTANCE;
  }
}
