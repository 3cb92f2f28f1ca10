/*
 * Serializable recipe. The ingredients are kept as one string with "|" between entries and are
 * split anew on each call to getmIngredients. Only the favourite flag can change after
 * construction, and toString gives the title.
 */
package it.nestle.mama.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Recipy implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int mId;
    private final String mTitle;
    private final String mIngredients;
    private final String mPreparation;
    private boolean mFavourite;

    public Recipy(int id, String title, String ingredients, String preparation, boolean favourite) {
        mId = id;
        mTitle = title;
        mIngredients = ingredients;
        mPreparation = preparation;
        mFavourite = favourite;
    }

    public int getmId() {
        return mId;
    }

    public String getmTitle() {
        return mTitle;
    }

    /**
     * One entry a line; an entry starting with ";" is a header.
     */
    public List<String> getmIngredients() {
        // split takes a regular expression, so the pipe must be escaped. Trailing empty entries
        // are dropped ("a|b|" gives [a, b]), but inner ones stay ("a||b" gives [a, , b]). The list
        // is fixed-size, so add or remove on it throw.
        return Arrays.asList(mIngredients.split("\\|"));
    }

    public String getmPreparation() {
        return mPreparation;
    }

    public boolean ismFavourite() {
        return mFavourite;
    }

    public void setmFavourite(boolean favourite) {
        mFavourite = favourite;
    }

    /**
     * The title, as the recipe lists show it.
     */
    @Override
    public String toString() {
        return mTitle;
    }
}
