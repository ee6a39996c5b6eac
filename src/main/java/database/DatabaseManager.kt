/*
 * Holds the one database; MainApplication.onCreate must call init before db is read.
 */
package database

import android.content.Context
import androidx.room.Room

object DatabaseManager {
    lateinit var db: AppDatabase
        private set

    fun init(context: Context) {
        db = Room.databaseBuilder(context, AppDatabase::class.java, "come.db").build()
    }
}
