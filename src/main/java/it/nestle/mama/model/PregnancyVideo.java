/*
 * Plain holder of a video's five values. They are all set once by the constructor and are then
 * only read through getters, since the class has no setters.
 */
package it.nestle.mama.model;

/**
 * A pregnancy video: its web address, its analytics tag and its thumbnail drawable's name.
 */
public class PregnancyVideo {

    private String mUrl;
    private int mTag;
    private String mDrawableName;
    private String mTitle;
    private String mDescription;

    /**
     * The arguments are url, tag, drawable name, title and description. Several are Strings side
     * by side, so swapping two of them still compiles.
     */
    public PregnancyVideo(String url, int tag, String drawableName, String title, String description) {
        mUrl = url;
        mTag = tag;
        mDrawableName = drawableName;
        mTitle = title;
        mDescription = description;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getTag() {
        return mTag;
    }

    public String getDrawableName() {
        return mDrawableName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }
}
