package app.forms2;

import n1.p_2;
import n1.u_2;

import org.jetbrains.annotations.NotNull;

/**
 * Slot 1 is feedId and slot 2 is userEmail, matching the binding order in deleteByFeedAndUser.
 */
public final class DeleteFormSubmittedByUser extends u_2 {
    public DeleteFormSubmittedByUser(@NotNull p_2 database) {
        super(database);
    }

    @NotNull
    public String c() {
        return "DELETE FROM formsubmitted WHERE feedId = ? AND userEmail = ?";
    }

}
