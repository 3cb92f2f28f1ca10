/*
 * Opens FoodActivity with the nutrition tab as the activ_tab extra and checks that it has one row
 * per food name. It then follows a tapped food to its FoodFicheAliment sheet and the avoid button
 * to FoodAvoidSumUp, and each of these screens receives the same tab extra.
 */
package it.nestle.mama.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.food.FoodActivity;
import it.nestle.mama.activities.food.FoodAvoidSumUp;
import it.nestle.mama.activities.food.FoodFicheAliment;
import it.nestle.mama.enums.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoodTest {

    /**
     * Extra key naming the active tab, handed on from screen to screen.
     */
    private static final String ACTIV_TAB = "com.nestle.devenirmaman.activ_tab";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aFoodOpensItsSheetAndTheButtonTheFoodsToAvoid() {
        Intent intent = new Intent().putExtra(ACTIV_TAB, Tabs.NUTRITION.getText());
        FoodActivity food = Robolectric.buildActivity(FoodActivity.class, intent).setup().get();
        ListView list = (ListView) food.findViewById(R.id.list_view_food);
        String[] names = food.getResources().getStringArray(R.array.food_names);
        // One row per entry of food_names.
        assertEquals(names.length, list.getAdapter().getCount());

        // Position 1 and id 1 select the second food.
        list.performItemClick(null, 1, 1);
        Intent sheet = shadowOf(food).getNextStartedActivity();
        assertEquals(Tabs.NUTRITION.getText(), sheet.getStringExtra(ACTIV_TAB));
        FoodFicheAliment fiche = Robolectric.buildActivity(FoodFicheAliment.class, sheet).setup().get();
        assertEquals(names[1], text(fiche, R.id.text_view_title));
        // food_sheets is read at the same index as food_names, so the two arrays must stay
        // parallel.
        assertEquals(food.getResources().getStringArray(R.array.food_sheets)[1], text(fiche, R.id.text_view_info));
        // Back on the sheet marks it as finishing.
        fiche.onBackPressed();
        assertTrue(fiche.isFinishing());

        food.findViewById(R.id.btn_food_avoid).performClick();
        Intent avoid = shadowOf(food).getNextStartedActivity();
        // The tab extra is forwarded to this screen as well.
        assertEquals(Tabs.NUTRITION.getText(), avoid.getStringExtra(ACTIV_TAB));
        FoodAvoidSumUp sumUp = Robolectric.buildActivity(FoodAvoidSumUp.class, avoid).setup().get();
        assertEquals(food.getString(R.string.food_avoid_text), text(sumUp, R.id.text_view_info));
    }
}
