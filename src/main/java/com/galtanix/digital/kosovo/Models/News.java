/*
 * ORMLite table of news items: a generated id plus a title, a publication date and the content,
 * all kept as strings and set through setters.
 */
package com.galtanix.digital.kosovo.Models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One news item; NewsProfile looks it up by the "newsTitle" column.
 */
@DatabaseTable
public class News {
    /**
     * Assigned by the database on insert.
     */
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String newsTitle;
    /**
     * Stored as text, in whatever form it was set.
     */
    @DatabaseField
    String newsPublicationDate;
    @DatabaseField
    String newsContent;

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsPublicationDate() {
        return newsPublicationDate;
    }

    public void setNewsPublicationDate(String newsPublicationDate) {
        this.newsPublicationDate = newsPublicationDate;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }
}
