/*
 * Room shared statement that empties the submitted-forms table; the query has no placeholders, so
 * nothing is bound before it runs.
 */
package app.forms2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import org.jetbrains.annotations.NotNull;

public final class DeleteAllFormSubmitted extends SharedSQLiteStatement {

    public DeleteAllFormSubmitted(@NotNull RoomDatabase database) {
        super(database);
    }

    @NotNull
    protected String createQuery() {
        return "DELETE FROM formsubmitted";
    }
}
