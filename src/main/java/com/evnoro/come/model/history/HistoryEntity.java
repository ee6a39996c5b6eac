/*
 * A Room entity that also travels to the server: the history list endpoint returns it, and the
 * offline sync request carries a list of it. Renaming a field renames its column, which
 * HistoryDao's queries refer to by name (vod_id, time).
 */
package com.evnoro.come.model.history;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One watched video: the local database keeps one row per vod_id. */
@Entity(tableName = "history")
public class HistoryEntity {
    /**
     * vod_id is the key, so a plain insert of a second row for the same video fails instead of
     * replacing it.
     */
    @PrimaryKey
    public int vod_id;
    public String vod_name;
    public long time;
    public long totalTime;
    public long watch_time;
    public String vod_pic;
    public String video_section_name;
    public int video_section_index;
    public String player_code;

    public HistoryEntity(int vod_id, String vod_name, long time, long totalTime, long watch_time, String vod_pic,
            String video_section_name, int video_section_index, String player_code) {
        this.vod_id = vod_id;
        this.vod_name = vod_name;
        this.time = time;
        this.totalTime = totalTime;
        this.watch_time = watch_time;
        this.vod_pic = vod_pic;
        this.video_section_name = video_section_name;
        this.video_section_index = video_section_index;
        this.player_code = player_code;
    }
}
