/*
 * Plain holder for one stored wallpaper record, with a getter and setter per field; createDate is
 * kept as text, not as a Date.
 */
package com.example.a14409.countdownday.entity.ui;

/**
 * One row of the table "WallPaper"; isLock is the text "true" or "false".
 */
public class WallPaper {
    private int id;
    private String bgUrl;
    /**
     * isLock is public and also has a getter and setter, and both reach the same field.
     */
    public String isLock;
    private String createDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Includes every field, for logging.
        return "WallPaper{id=" + id + ", bgUrl='" + bgUrl + "', isLock='" + isLock + "', createDate='" + createDate + "'}";
    }
}
