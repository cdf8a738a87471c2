/*
 * Room shared statement that deletes every row of the form draft table, with no arguments to bind.
 */
package app.forms2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import org.jetbrains.annotations.NotNull;

public final class DeleteAllFormDrafts extends SharedSQLiteStatement {
    public DeleteAllFormDrafts(@NotNull RoomDatabase database) {
        super(database);
    }

    @NotNull
    protected String createQuery() {
        return "DELETE FROM formdraft";
    }
}
