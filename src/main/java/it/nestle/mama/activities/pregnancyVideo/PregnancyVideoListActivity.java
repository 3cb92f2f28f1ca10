/*
 * Lists the videos of one section, whose id arrives in the SECTION_ID extra set by
 * SectionActivity, loading them from the database into an adapter that fills rows with
 * PregnancyVideoViewHolder. Tapping a row opens VideoViewActivity with that video's URL and tag as
 * extras. A footer under the list holds two image buttons: one opens CalendarActivity on its
 * calendar tab for registered users and shows a registration dialog otherwise, the other opens an
 * external channel page through ACTION_VIEW. Every start reports an analytics view whose name ends
 * with the section's label.
 */
package it.nestle.mama.activities.pregnancyVideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import framework.androidapp.adapter.AdvancedListAdapter;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.activities.calendarFrise.CalendarActivity;
import it.nestle.mama.dialogs.RegisterOrDieDialog;
import it.nestle.mama.enums.Tabs;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.model.PregnancyVideo;
import it.nestle.mama.viewHolders.PregnancyVideoViewHolder;

import java.util.List;

/******************************************************************************
 * The purpose of this activity is to display the list of the videos available in a certain Section 
 ******************************************************************************/
public class PregnancyVideoListActivity extends AbstractSlidingActivity implements AdapterView.OnItemClickListener, View.OnClickListener{
	 
	private final static transient String TAG = "PregnancyVideoListActivity"; 
	
	public static final String BEBE_TV_URL = "http://www.youtube.com/user/NestleTVBebe";
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.nestle.bebe&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5uZXN0bGUuYmViZSJd";
	
	/**
	 * Extra keys shared with VideoViewActivity, which reads the URL and tag back under these
	 * names.
	 */
	public static final String VIDEO_URL="com.nestle.devenirmaman.video_url";
	public static final String VIDEO_TAG="com.nestle.devenirmaman.video_tag";

	private ListView mVideosListView;
	private ImageView mCrossToCalendarButton;
	private ImageView mNestleBBButton;
	
	private List<PregnancyVideo> mVideoList;
	private int mSection;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pregnancy_video);
        
        // A missing extra yields 0, which matches no case in getTag and selects whatever the
        // database returns for section 0.
        mSection = getIntent().getIntExtra(SectionActivity.SECTION_ID, 0);
        
        mVideosListView = (ListView) findViewById(R.id.list_view_videos);
        mVideosListView.setOnItemClickListener(this);
        
        mVideoList = getDataBaseHelper().queryPregnancyVideosBySection(mSection);
        
        // The footer is added before setAdapter because older Android versions reject
        // addFooterView once a ListView already has an adapter.
        createFooterView();
        
        mVideosListView.setAdapter(new AdvancedListAdapter
        		(this, R.layout.item_pregnancy_video, PregnancyVideoViewHolder.class, mVideoList));
    }
	
	
	
	@Override
    public void onStart(){
        super.onStart();
        // For section 2 the view name is "PregnancyVideosCategoryFood"; an unmatched section makes
        // getTag return null, which string concatenation turns into "PregnancyVideosCategorynull".
        sendView("PregnancyVideosCategory"+getTag(mSection));
    }

	/**
	 * Maps section ids 2 to 6 to analytics labels; any other id, including the default 0, gives
	 * null.
	 */
	public String getTag(int section) {
		String tag = null;
		switch (section) {
		case 2:
			tag = "Food";
			break;
		case 3:
			tag = "Questionning";
			break;
		case 4:
			tag = "Changes";
			break;
		case 5:
			tag = "Gymnastics";
			break;
		case 6:
			tag = "Training";
			break;
		default:
			break;
		}
		return tag;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		
		// The footer was added as not selectable, so every click reaching here is on a video row
		// and the cast holds.
		PregnancyVideo video = (PregnancyVideo) parent.getItemAtPosition(position);
		Intent i = new Intent(this, VideoViewActivity.class);
		i.putExtra(VIDEO_URL, video.getUrl());
		i.putExtra(VIDEO_TAG, video.getTag());
		startActivity(i);
	}
	
	
	public void createFooterView(){
		View v = LayoutInflater.from(this).inflate(R.layout.include_pregnancy_videos_footer  , null);
    	// Passing false for isSelectable keeps footer taps out of onItemClick; the buttons inside
    	// get their own listeners below.
    	mVideosListView.addFooterView(v, null, false);
    	mCrossToCalendarButton = (ImageView) v.findViewById(R.id.btn_go_to_calendar);
    	mNestleBBButton =  (ImageView) v.findViewById(R.id.btn_nestle_bb_tv);
    	mCrossToCalendarButton.setOnClickListener(this);
    	mNestleBBButton.setOnClickListener(this);
	}

	
	
	@Override
	public void onClick(View v) {
		
		// Both buttons live in the footer and share this listener, so the view id decides which
		// action runs; any other view is ignored.
		if(v.getId() == mCrossToCalendarButton.getId()){
			if (!PrefsManager.isRegistered()){
    			new RegisterOrDieDialog(this).show();
    		} else {
    			 Intent i = new Intent(this, CalendarActivity.class);
    			 // The calendar tab is chosen by passing its text under a literal key rather than
    			 // a shared constant.
    			 i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.CALENDAR.getText()); 
    			 startActivity(i);
    		}
		}else if(v.getId() == mNestleBBButton.getId()){
			
			Uri uri = Uri.parse(BEBE_TV_URL);  
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
			startActivity(intent);
		}
		
	}	

}
