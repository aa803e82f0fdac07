/*
 * Plain data holder for a note with a nullable Long id and four text fields for title, author,
 * date and summary; the no-argument constructor leaves every field null, and the five-argument one
 * sets them all in that order.
 */
package com.calvenix.minsheng.model.db;

public class Note {
    private Long id;
    private String title;
    private String author;
    /**
     * Kept as a plain String: no format is checked or parsed here, so comparing two dates compares
     * their text.
     */
    private String date;
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Note(Long id, String title, String author, String date, String summary) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.date = date;
        this.summary = summary;
    }

    public Note() {
    }
}
