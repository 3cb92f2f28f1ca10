package it.nestle.mama.model;

import it.nestle.mama.enums.BirthCardType;

// TODO: completed by the issue "Birth announcement".
public class BirthCard {

    public BirthCardType getType() { return null; }
    public String getScreenshotUrl() { return null; }
    public boolean isTwoCards() { return false; }
}
