package it.nestle.mama.fragments.firstnames;

import android.support.v4.app.Fragment;

// TODO: completed by the issue "First names".
public class FirstNameFavFragment extends Fragment {
}
