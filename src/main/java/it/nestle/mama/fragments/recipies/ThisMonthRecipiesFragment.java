package it.nestle.mama.fragments.recipies;

import android.support.v4.app.Fragment;

// TODO: completed by the issue "Recipes".
public class ThisMonthRecipiesFragment extends Fragment {
}
