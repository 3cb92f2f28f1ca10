package it.nestle.mama.model;

/**
 * A module of the sliding menu: its name (a Tabs text), its rank in the menu and whether it is
 * kept from unregistered users.
 */
public class MenuItem {

    private String mName;
    private int mRank;
    private boolean mIsLocked;

    public MenuItem(String name, int rank, boolean isLocked) {
        mName = name;
        mRank = rank;
        mIsLocked = isLocked;
    }

    public String getName() {
        return mName;
    }

    public int getRank() {
        return mRank;
    }

    public boolean isLocked() {
        return mIsLocked;
    }
}
