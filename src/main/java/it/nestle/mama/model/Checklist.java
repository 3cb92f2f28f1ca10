package it.nestle.mama.model;

/**
 * An item of the checklist.
 */
public class Checklist {

    private String mValue;

    public Checklist(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
