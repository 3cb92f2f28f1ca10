/*
 * Serializable first-name entry. Its id, name and origin are fixed by the constructor, and only
 * the favourite flag can change afterwards, through setmFavourite.
 */
package it.nestle.mama.model;

import java.io.Serializable;

public class FirstName implements Serializable {

    /**
     * Kept at 1L; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final int mId;
    private final String mName;
    private final String mOrigin;
    private boolean mFavourite;

    public FirstName(int id, String name, String origin, boolean favourite) {
        mId = id;
        mName = name;
        mOrigin = origin;
        mFavourite = favourite;
    }

    public int getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }

    public String getmOrigin() {
        return mOrigin;
    }

    public boolean ismFavourite() {
        return mFavourite;
    }

    public void setmFavourite(boolean favourite) {
        mFavourite = favourite;
    }
}
