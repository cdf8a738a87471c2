/*
 * Handles a keyboard editor action by moving focus to the nearest focusable view below.
 */
package app.dashboard;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public final class NextFieldEditorListener implements TextView.OnEditorActionListener {

  // Moves focus to the next field below.
  @Override
  public final boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
    View next = view.focusSearch(View.FOCUS_DOWN);
    // Returns true only when focus actually moved, so with no field below, the action is left to
    // default handling.
    return next != null ? next.requestFocus() : false;
  }
}
