package it.nestle.mama.model;

public class Ingredients {

    private final int mId;
    private final String mName;

    public Ingredients(int id, String name) {
        mId = id;
        mName = name;
    }

    public int getmId() {
        return mId;
    }

    /**
     * The name, as the search spinner shows it.
     */
    @Override
    public String toString() {
        return mName;
    }
}
