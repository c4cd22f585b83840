/*
 * Plain holder for one contact's name, number, id and photo.
 */
package com.mitera.recordernew.models;

import android.graphics.Bitmap;
import android.net.Uri;

public class ContactModel {
    public String name, mobileNumber, id;
    public Uri photoURI;
    public Bitmap photo;
}
