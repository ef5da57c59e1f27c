/*
 * Holds one drawer entry: an int id, an image resource id and a title, all fixed at construction,
 * plus an optional subtitle and a divider flag that can be changed later.
 */
package com.belmevik.library.model;

public class NavDrawerItem {
    private int id;
    private int imageRes;
    private String title;
    private String Subtitle;
    private boolean showDivider;

    /**
     * Leaves the subtitle null; with either constructor showDivider starts as false.
     */
    public NavDrawerItem(int id, int imageRes, String title) {
        this.id = id;
        this.imageRes = imageRes;
        this.title = title;
    }

    public NavDrawerItem(int id, int imageRes, String title, String subtitle) {
        this.id = id;
        this.imageRes = imageRes;
        this.title = title;
        Subtitle = subtitle;
    }

    public int getId() {
        return id;
    }


    public int getImageRes() {
        return imageRes;
    }


    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
