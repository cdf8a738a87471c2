package app.forms2;

import n1.p_2;
import n1.u_2;

import org.jetbrains.annotations.NotNull;

/**
 * Clears submissions for all users and feeds. It takes no parameters.
 */
public final class DeleteAllFormSubmitted extends u_2 {

    public DeleteAllFormSubmitted(@NotNull p_2 database) {
        super(database);
    }

    @NotNull
    public String c() {
        return "DELETE FROM formsubmitted";
    }
}
