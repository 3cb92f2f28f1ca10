/*
 * Reuses the shared food text layout and fills its title and body with the foods-to-avoid strings;
 * FoodFicheAliment fills the same two views from the per-food arrays instead.
 */
package it.nestle.mama.activities.food;

import android.os.Bundle;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

/**
 * The foods to avoid during pregnancy, each with its reason.
 */
public class FoodAvoidSumUp extends AbstractSlidingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_food_text);
        ((TextView) findViewById(R.id.text_view_title)).setText(R.string.food_avoid_title);
        ((TextView) findViewById(R.id.text_view_info)).setText(R.string.food_avoid_text);
    }
}
