/*
 * A click listener that does nothing for any action code. MessageDialog passes code 0 so its
 * positive button only dismisses.
 */
package app.zallato;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    private final int action;

    public NoOpClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                return;
            default:
                return;
        }
    }
}
