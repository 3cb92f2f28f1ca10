package it.nestle.mama.model;

// TODO: completed by the issue "Pregnancy videos".
public class PregnancyVideo {

    public String getUrl() { return null; }
    public int getTag() { return 0; }
    public String getDrawableName() { return null; }
    public String getTitle() { return null; }
    public String getDescription() { return null; }
}
