package it.nestle.mama.activities.food;

import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

public class FoodFicheAliment extends AbstractSlidingActivity {
}
