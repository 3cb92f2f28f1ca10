package it.nestle.mama.activities.food;

import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

public class FoodAvoidSumUp extends AbstractSlidingActivity {
}
