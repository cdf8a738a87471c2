package helpers

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import ca.pridedor.android.library.models.database.FormDatabase

/** File name of the form drafts and sent-form records database. */
const val FORM_DATABASE_NAME = "form_database"

/**
 * Builder of the one form database (drafts and sent-form records); callers call build() and keep the
 * instance for their work.
 */
fun formDatabaseBuilder(context: Context): RoomDatabase.Builder<FormDatabase> =
    Room.databaseBuilder(context.applicationContext, FormDatabase::class.java, FORM_DATABASE_NAME)
