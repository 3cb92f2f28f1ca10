/*
 * Loads every pregnancy video section from the database and shows them in a list whose adapter
 * also receives the database helper. Tapping a row passes that section's id to
 * PregnancyVideoListActivity under SECTION_ID, where it filters the video query. An analytics view
 * is reported on every start.
 */
package it.nestle.mama.activities.pregnancyVideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import framework.androidapp.adapter.AdvancedListAdapter;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.model.PregnancyVideoSection;
import it.nestle.mama.viewHolders.PregnancyVideoSectionViewHolder;

import java.util.List;

/******************************************************************************
 * The purpose of this activity is to display the list of all Sections. 
 * In order to view the videos the user must click on one of the Sections
 ******************************************************************************/
public class SectionActivity extends AbstractSlidingActivity implements AdapterView.OnItemClickListener {
	
	private final static transient String TAG = "SectionActivity";
	
	/**
	 * PregnancyVideoListActivity reads this key with getIntExtra and a default of 0, so the value
	 * put here must be an int or the reader silently falls back to section 0.
	 */
	public static final String SECTION_ID="com.nestle.devenirmaman.section_id";
	
	private ListView mSectionListView;
	private List<PregnancyVideoSection> mSectionList;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContent(R.layout.activity_section_pregnancy_video);
        
        mSectionListView = (ListView) findViewById(R.id.list_view_section);
        mSectionListView.setOnItemClickListener(this);

        mSectionList = getDataBaseHelper().queryPregnancyVideosSection();
        
        mSectionListView.setAdapter(new AdvancedListAdapter
        		(this, R.layout.item_pregnancy_video_section, PregnancyVideoSectionViewHolder.class, 
        				mSectionList, getDataBaseHelper()));
        
	}
	
    @Override
    public void onStart(){
    	super.onStart();
        sendView("PregnancyVideosCategoriesListing");	
    }


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon,long id) {
		
		// The item is cast straight to a section because this list has no header or footer rows.
		PregnancyVideoSection section = (PregnancyVideoSection) parent.getItemAtPosition(positon);
		Intent i = new Intent(this, PregnancyVideoListActivity.class);
		i.putExtra(SECTION_ID, section.getId());
		startActivity(i);
	}


	
}
