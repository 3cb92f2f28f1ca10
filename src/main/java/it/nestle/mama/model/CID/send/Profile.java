/*
 * Mutable holder of profile fields that are filled through setters and read back through getters.
 * Dates can be given either as a Date or as epoch milliseconds. getStringfiedDueDate formats the
 * due date through NestleTimeUtils.formatA4S and passes null through.
 */
package it.nestle.mama.model.CID.send;

import it.nestle.mama.utils.NestleTimeUtils;

import java.util.Date;

/**
 * A profile of the consumer-identity service; a date is null when none is set.
 */
public class Profile {

    private String mFirstName;
    private String mLastName;
    private String mEmailAddress;
    private Date mDueDate;
    private Date mUserBirthday;

    public String getFirstName() { return mFirstName; }
    public void setFirstName(String firstName) { mFirstName = firstName; }
    public String getLastName() { return mLastName; }
    public void setLastName(String lastName) { mLastName = lastName; }
    public String getEmailAddress() { return mEmailAddress; }
    public void setEmailAddress(String emailAddress) { mEmailAddress = emailAddress; }
    public Date getDueDate() { return mDueDate; }
    public void setDueDate(Date dueDate) { mDueDate = dueDate; }
    /**
     * The long overload always creates a Date, so setDueDate(0) gives the epoch date, not null;
     * only the Date overload can clear the due date.
     */
    public void setDueDate(long dueDate) { mDueDate = new Date(dueDate); }

    /**
     * The due date as the service writes it (yyyy-MM-dd), or null.
     */
    public String getStringfiedDueDate() { return mDueDate == null ? null : NestleTimeUtils.formatA4S(mDueDate); }
    public Date getUserBirthday() { return mUserBirthday; }
    public void setUserBirthday(Date userBirthday) { mUserBirthday = userBirthday; }
    /**
     * As with the due date, only the Date overload can set the birthday back to null.
     */
    public void setUserBirthday(long userBirthday) { mUserBirthday = new Date(userBirthday); }
}
