package it.nestle.mama.model;

// TODO: completed by the issue "Checklist, contractions and the module summary".
public class Contraction {

    public long getDate() { return 0; }
    public long getDuration() { return 0; }
    public long getFrequency() { return 0; }
    public int getIntencity() { return 0; }
}
