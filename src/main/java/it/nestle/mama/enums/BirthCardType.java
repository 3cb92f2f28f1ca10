package it.nestle.mama.enums;

/**
 * The three kinds of birth card. The text travels in intents and is stored in the database.
 */
public enum BirthCardType {
    SHARE_DAILY_PREGNANCY("share_daily_pregnancy"),
    ANNOUNCE_PREGNANCY("announce_pregnancy"),
    ANNOUNCE_BIRTH("announce_birth");

    private final String mText;

    BirthCardType(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    /**
     * The type whose text is the given one, or null for null or an unknown text.
     */
    public static BirthCardType fromText(String text) {
        for (BirthCardType type : values()) {
            if (type.mText.equals(text)) {
                return type;
            }
        }
        return null;
    }
}
