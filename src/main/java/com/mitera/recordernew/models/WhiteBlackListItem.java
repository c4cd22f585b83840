/*
 * Room entity for one listed number, built through its only constructor, with the id assigned by
 * Room on insert. Only id has a setter, so renaming means building a new item that carries the old
 * id, as DataTest does.
 */
package com.mitera.recordernew.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A number in the white or the black list; each list keeps its own database.
 */
@Entity
public class WhiteBlackListItem {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String numberPhone;
    private String name;
    private String photoUrl;

    public WhiteBlackListItem(String numberPhone, String name, String photoUrl) {
        this.numberPhone = numberPhone;
        this.name = name;
        this.photoUrl = photoUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumberPhone() {
        return numberPhone;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
