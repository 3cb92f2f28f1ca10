/*
 * Adapts a list of names for a list view and builds a fast-scroll index of initial letters from
 * it. The constructor scans the names once and starts a section at every change of upper-cased
 * first letter. The three SectionIndexer methods then only read the two parallel lists it fills.
 */
package it.nestle.mama.adapters;

import android.content.Context;
import android.widget.SectionIndexer;

import framework.androidapp.adapter.AdvancedListAdapter;

import it.nestle.mama.R;
import it.nestle.mama.viewHolders.FirstNameViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of a name list, indexed by initial letter for the fast scroll. The names come sorted.
 */
public class FirstNameItemAdapter extends AdvancedListAdapter<String> implements SectionIndexer {

    private static final String TAG = "FirstNameItemAdapter";

    private final ArrayList<String> mSections = new ArrayList<String>();
    /** The position of the first name of each section. */
    private final ArrayList<Integer> mSectionPositions = new ArrayList<Integer>();

    public FirstNameItemAdapter(Context context, List<String> values) {
        super(context, R.layout.item_first_name, FirstNameViewHolder.class, values);
        // Example: Anna, Alice, Bruno, Carla gives sections A, B, C at positions 0, 2, 3. In
        // unsorted input, a letter that recurs after another letter opens a second section.
        for (int i = 0; i < values.size(); i++) {
            String letter = values.get(i).substring(0, 1).toUpperCase(Locale.FRANCE);
            if (mSections.isEmpty() || !mSections.get(mSections.size() - 1).equals(letter)) {
                mSections.add(letter);
                mSectionPositions.add(i);
            }
        }
    }

    @Override
    public Object[] getSections() {
        return mSections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        // ArrayList.get throws IndexOutOfBoundsException for a section outside the built list.
        return mSectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Linear scan for the last section that starts at or before position. With starts 0, 2, 3,
        // position 1 gives 0 and position 5 gives 2; an empty list gives 0.
        int section = 0;
        while (section + 1 < mSectionPositions.size() && mSectionPositions.get(section + 1) <= position) {
            section++;
        }
        return section;
    }
}
