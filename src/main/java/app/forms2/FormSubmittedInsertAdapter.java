/*
 * Room insert adapter for submissions: Room reuses one compiled INSERT, and for each entity it
 * calls bind to fill the seven slots in column order before executing.
 */
package app.forms2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FormSubmittedInsertAdapter extends EntityInsertionAdapter {
    @NotNull
    protected String createQuery() {
        // nullif(?, 0) makes an id of 0 insert as NULL so SQLite picks the id, while any other
        // value, such as 42, is stored as given. OR ABORT turns a constraint violation into a
        // thrown error.
        return "INSERT OR ABORT INTO `FormSubmitted` (`feedId`,`userEmail`,`headline`,`publishedDate`,`sentDate`,`filled`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    protected void bind(@NotNull SupportSQLiteStatement statement, @NotNull Object value) {
        FormSubmitted entity = (FormSubmitted) value;
        if (entity.feedId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.feedId);
        }
        if (entity.userEmail == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.userEmail);
        }
        if (entity.headline == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.headline);
        }
        if (entity.publishedDate == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.publishedDate);
        }
        statement.bindLong(5, entity.sentDate);
        if (entity.filled == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.filled);
        }
        statement.bindLong(7, entity.id);
    }

    public FormSubmittedInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
