/*
 * Plain mutable record of one wallpaper: author, date, licence, and a small and a large image URL.
 */
package com.solrevia.wlppr.model;

import java.util.Date;

public class WallpaperInfo {

    private String author;
    /**
     * The Date is stored by reference, so the setter's caller and getter's callers share one
     * object, and changing it afterwards changes this record.
     */
    private Date date;
    private String licence;
    private String smallUrl;
    private String largeUrl;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getLicence() {
        return licence;
    }


    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

}
