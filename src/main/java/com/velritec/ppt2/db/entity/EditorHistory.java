/*
 * Room entity for one editor history row. It holds a document's URL, name and save path, plus a
 * last-update time in epoch milliseconds; Room generates id on insert.
 */
package com.velritec.ppt2.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity
public class EditorHistory {
    public EditorHistory(String url, String docName, String savePath) {
        this.url = url;
        this.docName = docName;
        this.savePath = savePath;
        // Overwrites the value set by the field initialiser, so the stamp is the time of
        // construction.
        this.updateTime = System.currentTimeMillis();
    }

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String url;
    public String docName;
    public String savePath;
    public long updateTime = System.currentTimeMillis();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EditorHistory editor = (EditorHistory) o;
        // id is left out of equality and hashing, so two rows with different ids but the same URL,
        // name, path and millisecond timestamp compare equal.
        return updateTime == editor.updateTime && Objects.equals(url, editor.url) && Objects.equals(docName, editor.docName) && Objects.equals(savePath, editor.savePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, docName, savePath, updateTime);
    }

    @Override
    public String toString() {
        return "Editor{" +
                "url='" + url + '\'' +
                ", docName='" + docName + '\'' +
                ", savePath='" + savePath + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }
}
