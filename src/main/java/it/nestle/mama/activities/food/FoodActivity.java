package it.nestle.mama.activities.food;

import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

// TODO: completed by the issue "Pregnancy calendar, due date, expert and the plain module screens".
public class FoodActivity extends AbstractSlidingActivity {
}
