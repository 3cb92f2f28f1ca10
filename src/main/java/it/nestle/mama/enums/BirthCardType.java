package it.nestle.mama.enums;

// TODO: completed by the issue "Birth announcement".
public enum BirthCardType {
    SHARE_DAILY_PREGNANCY, ANNOUNCE_PREGNANCY, ANNOUNCE_BIRTH;

    public String getText() { return null; }
}
