/*
 * Room shared statement that deletes the drafts of one form for one user; callers bind the form id
 * to slot 1 and the email to slot 2.
 */
package app.forms2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import org.jetbrains.annotations.NotNull;

public final class DeleteFormDraftByUser extends SharedSQLiteStatement {
    public DeleteFormDraftByUser(@NotNull RoomDatabase database) {
        super(database);
    }

    @NotNull
    protected String createQuery() {
        return "DELETE FROM formdraft WHERE formId = ? AND userEmail = ?";
    }
}
