/*
 * Shows the entry screen of the pregnancy video feature with a styled title, and opens
 * SectionActivity from the watch-videos handler only when the database holds at least one section;
 * an analytics view is reported on every start.
 */
package it.nestle.mama.activities.pregnancyVideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.model.PregnancyVideoSection;

import java.util.ArrayList;

/******************************************************************************
 * This activity's only purpose is to present one top centered button. 
 * The user must click on this button in order to navigate to the SectionActivity.
 ******************************************************************************/
public class HomePregnancyVideos extends AbstractSlidingActivity {

    private final static transient String TAG = "HomePregnancyVideos"; 
    
    private TextView mTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_home_pregnancy_videos);

        mTitleTextView = (TextView) findViewById(R.id.text_view_title);
        mTitleTextView.setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT);

    }

    /**
     * Takes a View so it can serve as a click handler; the section list is loaded here only to
     * test that it is not empty, and SectionActivity loads it again itself.
     */
    public void onClickWatchVideos(View v){
    	ArrayList<PregnancyVideoSection> list = getDataBaseHelper().queryPregnancyVideosSection();
    	// With zero sections the click does nothing, so the user never lands on an empty section
    	// list.
    	if(list.size()>0){
    		Intent i = new Intent(this, SectionActivity.class);
    		startActivity(i);
    	}
    }
   
	
	@Override
    public void onStart(){
        super.onStart();
        sendView("PregnancyVideos");
    }	
	

}
