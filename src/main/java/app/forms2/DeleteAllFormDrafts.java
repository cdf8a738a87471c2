package app.forms2;

import n1.p_2;
import n1.u_2;

import org.jetbrains.annotations.NotNull;

/**
 * Removes every draft for every user. It takes no parameters.
 */
public final class DeleteAllFormDrafts extends u_2 {
    public DeleteAllFormDrafts(@NotNull p_2 database) {
        super(database);
    }

    @NotNull
    public String c() {
        return "DELETE FROM formdraft";
    }
}
