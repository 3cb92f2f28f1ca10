package it.nestle.mama.activities.expert;

import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

public class ExpertCallActivity extends AbstractSlidingActivity {
}
