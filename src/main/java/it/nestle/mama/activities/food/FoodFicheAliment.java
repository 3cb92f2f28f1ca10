/*
 * Shows one food's title and text by indexing the food_names and food_sheets arrays with the list
 * position that FoodActivity passes.
 */
package it.nestle.mama.activities.food;

import android.os.Bundle;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

/**
 * The sheet of the food at EXTRA_FOOD, its position in FoodActivity's list.
 */
public class FoodFicheAliment extends AbstractSlidingActivity {

    public static final String EXTRA_FOOD = "food";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_food_text);
        // A missing extra falls back to 0, the first food; an index past the end of either array
        // throws.
        int food = getIntent().getIntExtra(EXTRA_FOOD, 0);
        ((TextView) findViewById(R.id.text_view_title)).setText(getResources().getStringArray(R.array.food_names)[food]);
        ((TextView) findViewById(R.id.text_view_info)).setText(getResources().getStringArray(R.array.food_sheets)[food]);
    }
}
