package com.velritec.ppt2.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.velritec.ppt2.db.entity.EditorHistory;

import java.util.List;

/**
 * Records of documents opened in the editor. A record stays valid for 24 hours after updateTime
 * (the recent list offers files of the last 24 hours only).
 */
@Dao
public interface EditorDao {
    @Insert
    void insertAll(EditorHistory... histories);

    /**
     * Deletes the records older than 24 hours before now (milliseconds).
     */
    @Query("DELETE FROM EditorHistory WHERE updateTime < :now - 86400000")
    void removeExpire(long now);

    /**
     * Records of the last 24 hours before now (milliseconds), newest first.
     */
    @Query("SELECT * FROM EditorHistory WHERE updateTime >= :now - 86400000 ORDER BY updateTime DESC")
    List<EditorHistory> getValidEditor(long now);
}
