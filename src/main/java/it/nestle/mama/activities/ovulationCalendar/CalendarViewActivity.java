package it.nestle.mama.activities.ovulationCalendar;

import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

// TODO: completed by the issue "Ovulation calendar".
public class CalendarViewActivity extends AbstractSlidingActivity {
}
