package it.nestle.mama.activities.tabsActivities;

import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

// TODO: completed by the issue "Checklist, contractions and the module summary".
public class SortSummaryActivity extends AbstractSlidingActivity {
}
