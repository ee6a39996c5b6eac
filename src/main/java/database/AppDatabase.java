/*
 * The Room database with a single history table. exportSchema is off, so no schema file is
 * written.
 */
package database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.evnoro.come.model.history.HistoryEntity;

@Database(entities = {HistoryEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract HistoryDao historyDao();
}
