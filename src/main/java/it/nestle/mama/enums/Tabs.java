package it.nestle.mama.enums;

/**
 * The modules of the menu, in their default order. The text is the module's name in the menu and
 * the prefix of its tab drawables (text + "_selector", "_activ", "_sort_summary" ...).
 */
public enum Tabs {
    CALENDAR("tab_calendar"),
    DUE_DATE("tab_due_date"),
    WEIGHT_TRACKER("tab_weight_tracker"),
    BIRTH_ANNOUNCEMENT("tab_birth_announcement"),
    OVULATION_CALENDAR("tab_ovulation_calendar"),
    CHECKLIST("tab_checklist"),
    CONTRACTIONS("tab_contractions"),
    RECIPE_PREGNANCY("tab_recipe_pregnancy"),
    NUTRITION("tab_nutrition"),
    FIRST_NAME("tab_first_name"),
    VIDEOS("tab_videos"),
    MOOD_SHARING("tab_mood_sharing"),
    STOP_MOTION("tab_stop_motion"),
    MY_ACCOUNT("tab_my_account"),
    LEGAL("tab_legal");

    private final String mText;

    Tabs(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    /**
     * The tab whose text is the given one, or null for null or an unknown text.
     */
    public static Tabs fromString(String text) {
        for (Tabs tab : values()) {
            if (tab.mText.equals(text)) {
                return tab;
            }
        }
        return null;
    }
}
