/*
 * Room shared statement that deletes one user's submissions for one feed; slot 1 takes the feed id
 * and slot 2 the user email, and both are matched by equality.
 */
package app.forms2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import org.jetbrains.annotations.NotNull;

public final class DeleteFormSubmittedByUser extends SharedSQLiteStatement {
    public DeleteFormSubmittedByUser(@NotNull RoomDatabase database) {
        super(database);
    }

    @NotNull
    protected String createQuery() {
        return "DELETE FROM formsubmitted WHERE feedId = ? AND userEmail = ?";
    }

}
