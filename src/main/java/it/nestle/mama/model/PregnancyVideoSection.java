package it.nestle.mama.model;

// TODO: completed by the issue "Pregnancy videos".
public class PregnancyVideoSection {

    public int getId() { return 0; }
    public String getName() { return null; }
}
