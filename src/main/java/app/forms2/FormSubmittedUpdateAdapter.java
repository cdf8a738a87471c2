/*
 * Room update adapter for submissions: for each entity it binds all eight slots of the UPDATE and
 * overwrites the stored row whose id equals the entity's id.
 */
package app.forms2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.jetbrains.annotations.NotNull;

public final class FormSubmittedUpdateAdapter extends EntityDeletionOrUpdateAdapter<FormSubmitted> {

    public FormSubmittedUpdateAdapter(@NotNull RoomDatabase database) {
        super(database);
    }

    @NotNull
    protected String createQuery() {
        // Matches by id and rewrites every column, including id with its own value. A submission
        // whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `FormSubmitted` SET `feedId` = ?,`userEmail` = ?,`headline` = ?,`publishedDate` = ?,`sentDate` = ?,`filled` = ?,`id` = ? WHERE `id` = ?";
    }

    /** Slots 1 to 7 follow the SET list and slot 8 is the id of the WHERE clause. */
    @Override
    protected void bind(@NotNull SupportSQLiteStatement statement, @NotNull FormSubmitted entity) {
        statement.bindString(1, entity.feedId);
        statement.bindString(2, entity.userEmail);
        statement.bindString(3, entity.headline);
        statement.bindString(4, entity.publishedDate);
        statement.bindLong(5, entity.sentDate);
        // filled is the only field declared nullable, so it is the only one with a NULL branch.
        if (entity.filled == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.filled);
        }
        statement.bindLong(7, entity.id);
        statement.bindLong(8, entity.id);
    }
}
