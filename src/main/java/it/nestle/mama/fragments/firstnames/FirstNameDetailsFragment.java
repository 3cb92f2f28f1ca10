package it.nestle.mama.fragments.firstnames;

import android.support.v4.app.Fragment;

import it.nestle.mama.model.FirstName;

// TODO: completed by the issue "First names".
public class FirstNameDetailsFragment extends Fragment {

    public static FirstNameDetailsFragment newInstance(FirstName firstName) { return new FirstNameDetailsFragment(); }
}
