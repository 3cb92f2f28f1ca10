/*
 * Lists the pregnancy checklist: onCreate inflates the layout and fills the ListView with an
 * AdvancedListAdapter that binds each row from the base class's database helper to item_checklist
 * through ChecklistViewHolder.
 */
package it.nestle.mama.activities.checklist;

import android.os.Bundle;
import android.widget.ListView;

import framework.androidapp.adapter.AdvancedListAdapter;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.viewHolders.ChecklistViewHolder;

/******************************************************************************
 * The checklist of the pregnancy, its items numbered from 1.
 ******************************************************************************/
public class ChecklistActivity extends AbstractSlidingActivity {

    private static final String TAG = "ChecklistActivity";

    private ListView mChecklistListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_checklist);

        mChecklistListView = (ListView) findViewById(R.id.list_view_checklist);
        // The query runs once here, so the rows reflect the database as it was when the screen was
        // created; nothing in this class reloads them.
        mChecklistListView.setAdapter(new AdvancedListAdapter(this, R.layout.item_checklist,
                ChecklistViewHolder.class, getDataBaseHelper().queryChecklist()));
    }
}
