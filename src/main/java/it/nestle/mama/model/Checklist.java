package it.nestle.mama.model;

// TODO: completed by the issue "Checklist, contractions and the module summary".
public class Checklist {

    public String getValue() { return null; }
}
