package app.forms2;

import n1.i_2;
import n1.p_2;

import org.jetbrains.annotations.NotNull;

import r1.g_2;

public final class FormSubmittedInsertAdapter extends i_2 {
    @NotNull
    public String c() {
        // OR ABORT turns a constraint violation into an error for this statement instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `FormSubmitted` (`feedId`,`userEmail`,`headline`,`publishedDate`,`sentDate`,`filled`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    /**
     * Slots 1 to 7 follow the column list. A null filled is stored as NULL. The id in slot 7 goes
     * through nullif, so 0 gets a new id from SQLite.
     */
    public void e(@NotNull g_2 statement, @NotNull Object value) {
        FormSubmitted entity = (FormSubmitted) value;
        if (entity.feedId == null) {
            statement.y(1);
        } else {
            statement.n(1, entity.feedId);
        }
        if (entity.userEmail == null) {
            statement.y(2);
        } else {
            statement.n(2, entity.userEmail);
        }
        if (entity.headline == null) {
            statement.y(3);
        } else {
            statement.n(3, entity.headline);
        }
        if (entity.publishedDate == null) {
            statement.y(4);
        } else {
            statement.n(4, entity.publishedDate);
        }
        statement.a0(5, entity.sentDate);
        if (entity.filled == null) {
            statement.y(6);
        } else {
            statement.n(6, entity.filled);
        }
        statement.a0(7, entity.id);
    }

    public FormSubmittedInsertAdapter(p_2 database) {
        super(database);
    }
}
