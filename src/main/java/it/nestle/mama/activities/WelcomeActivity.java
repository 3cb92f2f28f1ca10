/*
 * Shows five intro pages in a swipeable ViewPager. onCreate inflates the layout through the base
 * class's setContent, then attaches an anonymous FragmentPagerAdapter that owns a fixed array of
 * page fragments, built once with the adapter. The pager asks that adapter for the page count and
 * for the fragment at each position.
 */
package it.nestle.mama.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractFragmentActivity;
import it.nestle.mama.fragments.welcomePage.WelcomePageFive;
import it.nestle.mama.fragments.welcomePage.WelcomePageFour;
import it.nestle.mama.fragments.welcomePage.WelcomePageOne;
import it.nestle.mama.fragments.welcomePage.WelcomePageSecond;
import it.nestle.mama.fragments.welcomePage.WelcomePageThird;

/**
 * The welcome pages of the first launch, one after the other in a pager.
 */
public class WelcomeActivity extends AbstractFragmentActivity {

    private static final String TAG = "WelcomeActivity";

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_welcome);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            // Array order is the swipe order, and getCount follows the array length, so adding a
            // page needs only a new entry here.
            private final Fragment[] mPages = {new WelcomePageOne(), new WelcomePageSecond(),
                    new WelcomePageThird(), new WelcomePageFour(), new WelcomePageFive()};

            @Override
            public Fragment getItem(int position) {
                // The pager only asks for positions 0 to getCount() - 1, so no bounds check is
                // needed.
                return mPages[position];
            }

            @Override
            public int getCount() {
                return mPages.length;
            }
        });
    }
}
