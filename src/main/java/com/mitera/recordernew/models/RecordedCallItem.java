/*
 * Holds one call recording, both as a Room entity and as a Serializable value that screens pass in
 * an Intent extra. Every field has a getter and setter pair, and Room reads and fills the private
 * fields through them.
 */
package com.mitera.recordernew.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One recorded call. callType is 0 for incoming and 1 for outgoing; duration is in seconds.
 */
@Entity
public class RecordedCallItem implements Serializable {
    /**
     * Room treats an id of 0 as unset and assigns the next row id on insert. The tests rely on ids
     * being positive after insert, and on a reinserted item keeping its non-zero id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String numberPhone;
    private String callerName;
    private String photoUrl;
    private int callType;
    /**
     * Times are kept as formatted text rather than epoch numbers, and the player shows startTime
     * exactly as stored.
     */
    private String startTime;
    private String endTime;
    private int duration;
    /**
     * Holds a full path, not a bare name. The tests store absolute paths here, and the player
     * deletes the row when no file exists at that path.
     */
    private String recordedFileName;
    private String noteContent;
    /**
     * Both flags start false on a new item. The player sets isViewed once it opens the recording,
     * and the save and note actions write the whole row back.
     */
    private boolean isSaved;
    private boolean isViewed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumberPhone() {
        return numberPhone;
    }

    public void setNumberPhone(String numberPhone) {
        this.numberPhone = numberPhone;
    }

    public String getCallerName() {
        return callerName;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRecordedFileName() {
        return recordedFileName;
    }

    public void setRecordedFileName(String recordedFileName) {
        this.recordedFileName = recordedFileName;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }
}
