package com.solrevia.wlppr.model;

import java.util.Date;

/**
 * Holder for one wallpaper's metadata. Every field starts null, and each setter stores the given
 * reference as it is, Date included.
 */
public class WallpaperInfo {

    private String url;
    private Date date;
    private String title;
    private String description;
    private String author;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

}
