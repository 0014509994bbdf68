/*
 * One video's five string fields. Only the title can be read back, and it is the one field
 * VideosAdapter shows.
 */
package com.miribex.fitness.model;

/**
 * One row of GetVideoList.
 */
public class PlaylistItem {

    private String ID, Title, URL, NURL, Thumbnail;

    public PlaylistItem(String ID, String Title, String URL, String NURL, String Thumbnail) {
        this.ID = ID;
        this.Title = Title;
        this.URL = URL;
        this.NURL = NURL;
        this.Thumbnail = Thumbnail;
    }

    public String getTitle() {
        return Title;
    }
}
