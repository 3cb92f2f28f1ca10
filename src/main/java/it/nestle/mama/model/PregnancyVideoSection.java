package it.nestle.mama.model;

/**
 * A section of the pregnancy videos; its image is kept in the database (see DBImageView).
 */
public class PregnancyVideoSection {

    private int mId;
    private String mName;

    public PregnancyVideoSection(int id, String name) {
        mId = id;
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
