/*
 * Mutable holder pairing a user id string with a File; both stay null until their setters are
 * called.
 */
package com.belmevik.library.helper;

import java.io.File;

public class ImageModel {


    public ImageModel() {
    }

    private String userId;
    private File file;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

}
