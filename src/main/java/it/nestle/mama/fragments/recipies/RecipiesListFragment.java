package it.nestle.mama.fragments.recipies;

import android.support.v4.app.Fragment;

import it.nestle.mama.model.Ingredients;

// TODO: completed by the issue "Recipes".
public class RecipiesListFragment extends Fragment {

    public static RecipiesListFragment newInstance() { return new RecipiesListFragment(); }

    public static RecipiesListFragment newInstance(int category, Ingredients ingredient) { return new RecipiesListFragment(); }
}
