package it.nestle.mama.model;

import it.nestle.mama.enums.BirthCardType;

/**
 * A saved card: its type, the key of its image in the default image cache and whether it is a
 * double (wide) card.
 */
public class BirthCard {

    private BirthCardType mType;
    private String mScreenshotUrl;
    private boolean mIsTwoCards;

    public BirthCard(BirthCardType type, String screenshotUrl, boolean isTwoCards) {
        mType = type;
        mScreenshotUrl = screenshotUrl;
        mIsTwoCards = isTwoCards;
    }

    public BirthCardType getType() {
        return mType;
    }

    public String getScreenshotUrl() {
        return mScreenshotUrl;
    }

    public boolean isTwoCards() {
        return mIsTwoCards;
    }
}
