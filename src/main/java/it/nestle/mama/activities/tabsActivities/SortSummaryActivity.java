/*
 * Lists the menu modules held by MenuManager in a ListView with one of two row layouts. In normal
 * mode a tap opens the module; in sort mode a tap swaps the item with the one before it in
 * mMenuItems. The edit button toggles the mode, and leaving sort mode saves the list through
 * MenuManager and then calls generateMenu.
 */
package it.nestle.mama.activities.tabsActivities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import framework.androidapp.adapter.AdvancedListAdapter;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.helpers.MenuManager;
import it.nestle.mama.model.MenuItem;
import it.nestle.mama.viewHolders.MenuFavorisViewHolder;
import it.nestle.mama.viewHolders.SortSummaryMenuViewHolder;

import java.util.Collections;
import java.util.List;

/******************************************************************************
 * Every module in the menu's order. A tap opens the module; in sort mode (edit button) a tap
 * moves it one place up, and leaving sort mode saves the new order of the menu.
 ******************************************************************************/
public class SortSummaryActivity extends AbstractSlidingActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String TAG = "SortSummaryActivity";

    private Button mEditButton;
    private ListView mMenuListView;

    /**
     * Both adapters display this same list, so swaps show after notifyDataSetChanged and the
     * swapped order is what gets saved.
     */
    private List<MenuItem> mMenuItems;
    private boolean mIsSortMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_sort_summary);

        mEditButton = (Button) findViewById(R.id.btn_edit);
        mEditButton.setOnClickListener(this);
        mMenuListView = (ListView) findViewById(R.id.list_view_menu);
        mMenuListView.setOnItemClickListener(this);
        mMenuItems = MenuManager.getInstance().getMenuItems(this);
        showMenuItems();
    }

    private void showMenuItems() {
        if (mIsSortMode) {
            mMenuListView.setAdapter(new AdvancedListAdapter(this, R.layout.item_menu_favoris,
                    MenuFavorisViewHolder.class, mMenuItems));
            mEditButton.setText(R.string.sort_summary_done);
        } else {
            mMenuListView.setAdapter(new AdvancedListAdapter(this, R.layout.item_sort_summary,
                    SortSummaryMenuViewHolder.class, mMenuItems));
            mEditButton.setText(R.string.sort_summary_edit);
        }
    }

    @Override
    public void onClick(View v) {
        if (mIsSortMode) {
            // Saving happens before the flag flips, so it runs only when leaving sort mode, never
            // when entering it.
            MenuManager.getInstance().saveMenuItems(mMenuItems);
            generateMenu();
        }
        mIsSortMode = !mIsSortMode;
        // Rebuilding the adapter switches the row layout and the button text to match the new
        // mode.
        showMenuItems();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!mIsSortMode) {
            launchModule(mMenuItems.get(position));
        } else if (position > 0) {
            Collections.swap(mMenuItems, position, position - 1);
            ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        }
    }
}
