/*
 * Process-wide holder of screen state. getInstance creates one DataManager lazily and returns that
 * same object afterwards, so a popup or edit flag set by one screen is seen by the next until the
 * process ends.
 */
package it.nestle.mama.helpers;

import android.widget.PopupWindow;

/**
 * State shared between screens while the app runs.
 */
public class DataManager {

    private static DataManager sInstance;

    /**
     * Kept as a strong reference until it is replaced, so another screen can reach the open
     * calendar popup.
     */
    private PopupWindow mCalendarCurrentPopup;
    private boolean mIsStopMotionGalleryInEditMode;
    private boolean mIsRecipyInEditMode;

    public static DataManager getInstance() {
        if (sInstance == null) {
            sInstance = new DataManager();
        }
        return sInstance;
    }

    /**
     * The locale of the app's content, the one the database rows are written for.
     */
    public String getAppLocale() {
        // Fixed to "it", the value that the locale filters in DataBaseHelper compare against.
        return "it";
    }

    public PopupWindow getCalendarCurrentPopup() {
        return mCalendarCurrentPopup;
    }

    public void setCalendarCurrentPopup(PopupWindow popup) {
        mCalendarCurrentPopup = popup;
    }

    public boolean isIsStopMotionGalleryInEditMode() {
        return mIsStopMotionGalleryInEditMode;
    }

    public void setIsStopMotionGalleryInEditMode(boolean isStopMotionGalleryInEditMode) {
        mIsStopMotionGalleryInEditMode = isStopMotionGalleryInEditMode;
    }

    public void setIsRecipyInEditMode(boolean isRecipyInEditMode) {
        mIsRecipyInEditMode = isRecipyInEditMode;
    }
}
