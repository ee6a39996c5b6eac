/*
 * Room queries on the history table. Reads that return lists sort by time, descending; getByVodId
 * yields one row, or null when there is none.
 */
package database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.evnoro.come.model.history.HistoryEntity;

import java.util.List;

/** Newest first. */
@Dao
public interface HistoryDao {
    /**
     * Keeps only rows strictly newer than the given time.
     */
    @Query("SELECT * FROM history WHERE time > :time ORDER BY time DESC")
    List<HistoryEntity> listAfterTime(long time);

    @Query("SELECT * FROM history WHERE vod_id = :vodId")
    HistoryEntity getByVodId(int vodId);

    @Query("SELECT * FROM history ORDER BY time DESC")
    List<HistoryEntity> getAll();

    /**
     * SQLite returns no rows for a limit of 0.
     */
    @Query("SELECT * FROM history ORDER BY time DESC LIMIT :limit")
    List<HistoryEntity> getWithLimit(int limit);

    @Query("DELETE FROM history WHERE vod_id = :vodId")
    void deleteByVodId(int vodId);

    @Insert
    void insert(HistoryEntity history);

    /**
     * Matches the row by vod_id; nothing changes when no such row exists.
     */
    @Update
    void update(HistoryEntity history);
}
