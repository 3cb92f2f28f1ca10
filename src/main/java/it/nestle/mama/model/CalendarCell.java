package it.nestle.mama.model;

// TODO: completed by the issue "Ovulation calendar".
public class CalendarCell {

    public int getDayOfMonth() { return 0; }
    public boolean isOvulationDay() { return false; }
    public boolean isOvulationPeriod() { return false; }
    public boolean isNidation() { return false; }
    public boolean isUrineTest() { return false; }
}
