package app.forms2;

import n1.p_2;
import n1.u_2;

import org.jetbrains.annotations.NotNull;

/**
 * Slot 1 is formId and slot 2 is userEmail, and callers bind in that order.
 */
public final class DeleteFormDraftByUser extends u_2 {
    public DeleteFormDraftByUser(@NotNull p_2 database) {
        super(database);
    }

    @NotNull
    public String c() {
        return "DELETE FROM formdraft WHERE formId = ? AND userEmail = ?";
    }
}
