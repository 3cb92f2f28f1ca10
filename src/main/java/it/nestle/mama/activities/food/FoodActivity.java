package it.nestle.mama.activities.food;

import android.os.Bundle;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;

public class FoodActivity extends AbstractSlidingActivity {

    @SuppressWarnings("unused")
    private static final String TAG = "FoodActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_food);
    }
}
