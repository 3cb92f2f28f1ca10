package it.nestle.mama.model.CID.send;

import java.util.Date;

// TODO: completed by the issue "Account".
public class Profile {

    public String getFirstName() { return null; }
    public void setFirstName(String firstName) { }
    public String getLastName() { return null; }
    public void setLastName(String lastName) { }
    public String getEmailAddress() { return null; }
    public void setEmailAddress(String emailAddress) { }
    public Date getDueDate() { return null; }
    public void setDueDate(Date dueDate) { }
    public void setDueDate(long dueDate) { }
    public String getStringfiedDueDate() { return null; }
    public Date getUserBirthday() { return null; }
    public void setUserBirthday(Date userBirthday) { }
    public void setUserBirthday(long userBirthday) { }
}
