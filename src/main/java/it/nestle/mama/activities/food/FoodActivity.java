/*
 * Module home listing the food names from the food_names array. The button opens FoodAvoidSumUp
 * and a row tap opens FoodFicheAliment with the row's position. Both are tagged with the nutrition
 * tab in the activ_tab extra.
 */
package it.nestle.mama.activities.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.enums.Tabs;

/**
 * The module's home: the button to the foods to avoid, and the foods, each opening its sheet.
 */
public class FoodActivity extends AbstractSlidingActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @SuppressWarnings("unused")
    private static final String TAG = "FoodActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_food);
        findViewById(R.id.btn_food_avoid).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.list_view_food);
        // The rows come from the same array FoodFicheAliment indexes, so a position here is a
        // valid index there as long as food_sheets has at least as many entries.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.food_names)));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This click listener is registered only on the avoid button, so v is not checked.
        startActivity(new Intent(this, FoodAvoidSumUp.class)
                .putExtra("com.nestle.devenirmaman.activ_tab", Tabs.NUTRITION.getText()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, FoodFicheAliment.class)
                .putExtra("com.nestle.devenirmaman.activ_tab", Tabs.NUTRITION.getText())
                .putExtra(FoodFicheAliment.EXTRA_FOOD, position));
    }
}
