/*
 * Drives FirstNameActivity's fragment navigation. The find button opens the gender home, and tabs
 * and category rows open name lists. Tapping a name opens its details, where the favourite button
 * toggles it in the favourites tab, and back returns to the list. The helpers read whichever
 * fragment currently sits in the container, and they idle the main looper after each click so
 * fragment transactions have run.
 */
package it.nestle.mama.firstnames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.firstNames.FirstNameActivity;
import it.nestle.mama.fragments.firstnames.FirstNameDetailsFragment;
import it.nestle.mama.fragments.firstnames.FirstNameGenderHome;
import it.nestle.mama.fragments.firstnames.FirstNameListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstNamesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment top(FirstNameActivity activity) {
        // The fragment currently in the container, which changes after each navigation step.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment_first_name);
    }

    private static ListView list(FirstNameActivity activity, int id) {
        // Looks the list up in that fragment's view, so it fails if the top fragment has no view
        // or no such list.
        return (ListView) top(activity).getView().findViewById(id);
    }

    /** The rows' texts, as the list's adapter binds them. */
    private static List<String> names(FirstNameActivity activity) {
        ListView list = list(activity, R.id.list_view_first_names);
        List<String> names = new ArrayList<String>();
        // Each row comes from adapter.getView with no view to reuse, so names beyond the laid-out
        // rows are included. Each row view must itself be a TextView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return names;
    }

    private static FirstNameActivity openCategory(int tab, int category) {
        FirstNameActivity activity = Robolectric.buildActivity(FirstNameActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        // Commits the fragment transaction the tab started before its section list is read.
        idle();
        // The category is the row position in the section list.
        list(activity, R.id.list_view_section).performItemClick(null, category, 0);
        idle();
        return activity;
    }

    @Test
    public void introOpensAllAndGirlsClassicsListsTheirNamesInOrder() {
        FirstNameActivity activity = Robolectric.buildActivity(FirstNameActivity.class).setup().get();
        activity.findViewById(R.id.image_view_find).performClick();
        idle();
        assertTrue(top(activity) instanceof FirstNameGenderHome);
        assertEquals(2, top(activity).getArguments().getInt("gender"));

        activity.findViewById(R.id.text_view_onglet_middle_girls).performClick();
        idle();
        list(activity, R.id.list_view_section).performItemClick(null, 1, 0);
        idle();
        // trim() drops any whitespace around the header text.
        assertEquals("Classici", ((TextView) top(activity).getView().findViewById(R.id.firstNameListHeader))
                .getText().toString().trim());
        assertEquals(Arrays.asList("ANNA", "FRANCESCA", "MARIA"), names(activity));
    }

    @Test
    public void aNameAddedToFavouritesIsListedThereUntilRemoved() {
        FirstNameActivity activity = openCategory(R.id.text_view_onglet_all, 4);
        // Position 0 of category 4 in the all tab is EMMA.
        list(activity, R.id.list_view_first_names).performItemClick(null, 0, 0);
        idle();
        assertEquals("EMMA", ((TextView) activity.mCurrentFragment.getView().findViewById(R.id.text_view_name))
                .getText().toString());
        // mCurrentFragment is read directly. This first press adds the name to favourites.
        activity.mCurrentFragment.getView().findViewById(R.id.button_fav).performClick();

        activity.findViewById(R.id.text_view_onglet_fav).performClick();
        idle();
        assertEquals(Arrays.asList("EMMA"), names(activity));

        list(activity, R.id.list_view_first_names).performItemClick(null, 0, 0);
        idle();
        // Pressed again on the same name, the button removes it.
        activity.mCurrentFragment.getView().findViewById(R.id.button_fav).performClick();
        // Back returns to the favourites list, which then has no rows.
        activity.onBackPressed();
        idle();
        assertEquals(0, names(activity).size());
    }

    @Test
    public void backFromANamePageReturnsToTheList() {
        FirstNameActivity activity = openCategory(R.id.text_view_onglet_middle_boys, 1);
        list(activity, R.id.list_view_first_names).performItemClick(null, 0, 0);
        idle();
        assertTrue(top(activity) instanceof FirstNameDetailsFragment);

        activity.onBackPressed();
        idle();
        assertTrue(top(activity) instanceof FirstNameListFragment);
        // The list shows the same names, in the same order, as before the details page opened.
        assertEquals(Arrays.asList("FRANCESCO", "GIOVANNI", "GIUSEPPE"), names(activity));
    }
}
