/*
 * Robolectric tests for the recipes screen, whose tabs swap fragments into a single container:
 * this month's recipes, a category-and-ingredient search, the full list with a detail page, and
 * favourites. The helpers always read the list and titles through the fragment currently in that
 * container, and they idle the main looper after each click or selection so fragment transactions
 * and spinner callbacks have run. Favourites and the stored birth date go through PrefsManager, so
 * they set up the state that later steps read.
 */
package it.nestle.mama.recipies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.recipies.RecipiesActivity;
import it.nestle.mama.fragments.recipies.ThisMonthRecipiesFragment;
import it.nestle.mama.helpers.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecipiesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(RecipiesActivity activity) {
        // Looks up the list inside whichever fragment currently fills the container. It fails with
        // a null pointer if that fragment has no view or no such list.
        return (ListView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment_recipies).getView().findViewById(R.id.list_view_recipies);
    }

    private static List<String> titles(RecipiesActivity activity) {
        List<String> titles = new ArrayList<String>();
        ListView list = list(activity);
        // Reads titles from the adapter, not from visible rows, so items past the screen still
        // count. Each title is the item's toString().
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(list.getAdapter().getItem(i).toString());
        }
        return titles;
    }

    private static void select(Spinner spinner, String label) {
        // Selects the item whose text equals the label. If several match, the last one wins; if
        // none match, the selection stays as it was.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(label)) {
                spinner.setSelection(i);
            }
        }
        // Idles so that selection callbacks queued on the looper, such as refilling the ingredient
        // spinner, run before the next step.
        idle();
    }

    @Test
    public void introOpensThisMonthWithTheThirdMonthRecipes() {
        // Puts the birth date 193 days ahead (266 − 70 − 3), that is 38 weeks less 10 weeks and 3
        // days. The test expects this to fall in the third month.
        PrefsManager.setBirthDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(38 * 7 - 10 * 7 - 3));
        RecipiesActivity activity = Robolectric.buildActivity(RecipiesActivity.class).setup().get();
        idle();
        // The intro image opens the this-month fragment, which must list exactly the three recipes
        // for that month, in this order.
        activity.findViewById(R.id.image_view_miam).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment_recipies)
                instanceof ThisMonthRecipiesFragment);
        assertEquals(Arrays.asList("Crema di ricotta al limone", "Pollo al limone", "Risotto alle zucchine"),
                titles(activity));
    }

    @Test
    public void findListsTheRecipesOfTheCategoryWithTheIngredient() {
        RecipiesActivity activity = Robolectric.buildActivity(RecipiesActivity.class).setup().get();
        activity.findViewById(R.id.text_view_onglet_middle).performClick();
        idle();
        // The category is chosen before the ingredient, so any ingredient list that depends on the
        // category has been updated before "Pomodoro" is looked up.
        select((Spinner) activity.findViewById(R.id.spinner_categories), "Primi piatti");
        select((Spinner) activity.findViewById(R.id.spinner_ingredients), "Pomodoro");
        activity.findViewById(R.id.image_view_search).performClick();
        idle();
        assertEquals(Arrays.asList("Pasta al pomodoro e basilico", "Zuppa di lenticchie"), titles(activity));

        // Back returns to the search form, so the spinners are looked up again instead of reusing
        // the old references.
        activity.onBackPressed();
        idle();
        select((Spinner) activity.findViewById(R.id.spinner_categories), "Dolci");
        select((Spinner) activity.findViewById(R.id.spinner_ingredients), "Pollo");
        activity.findViewById(R.id.image_view_search).performClick();
        idle();
        // A category and ingredient with no match give an empty list plus the visible no-values
        // text.
        assertEquals(0, titles(activity).size());
        assertEquals(View.VISIBLE, activity.mCurrentFragment.getView().findViewById(R.id.text_view_no_values)
                .getVisibility());
    }

    @Test
    public void recipePageShowsIngredientsAndTheHeartTogglesTheFavourite() {
        RecipiesActivity activity = Robolectric.buildActivity(RecipiesActivity.class).setup().get();
        activity.findViewById(R.id.text_view_onglet_left).performClick();
        idle();
        // Passes null as the row view; only position 0 picks the recipe, the first in the full
        // list.
        list(activity).performItemClick(null, 0, 0);
        idle();
        View page = activity.mCurrentFragment.getView();
        assertEquals("Bruschetta al pomodoro", ((TextView) page.findViewById(R.id.text_view_title)).getText().toString());
        ViewGroup ingredients = (ViewGroup) page.findViewById(R.id.container_item);
        // Child 2 of the five ingredient rows is a section header: only its unbulleted name shows.
        // Child 0 is an ordinary bulleted ingredient.
        assertEquals(5, ingredients.getChildCount());
        TextView header = (TextView) ingredients.getChildAt(2).findViewById(R.id.text_view_name_without_bullet);
        assertEquals("Per condire", header.getText().toString());
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.GONE, ingredients.getChildAt(2).findViewById(R.id.text_view_name).getVisibility());
        assertEquals(View.VISIBLE, ingredients.getChildAt(0).findViewById(R.id.text_view_name).getVisibility());

        // The heart marks the recipe as a favourite, so the right-hand tab then lists just that
        // recipe.
        page.findViewById(R.id.image_view_heart).performClick();
        activity.findViewById(R.id.text_view_onglet_right).performClick();
        idle();
        assertEquals(Arrays.asList("Bruschetta al pomodoro"), titles(activity));

        list(activity).performItemClick(null, 0, 0);
        idle();
        // A second heart tap on the same recipe removes it, and after going back the favourites
        // list is empty.
        activity.mCurrentFragment.getView().findViewById(R.id.image_view_heart).performClick();
        activity.onBackPressed();
        idle();
        assertEquals(0, titles(activity).size());
    }
}
