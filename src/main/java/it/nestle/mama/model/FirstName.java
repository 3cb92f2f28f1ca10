package it.nestle.mama.model;

// TODO: completed by the issue "First names".
public class FirstName {

    public String getmName() { return null; }
}
