/*
 * Contraction timer. The single button alternates between starting and stopping a timing, tracked
 * by mStartTime. On stop it computes the duration and the gap since the previous recorded
 * contraction, stores a Contraction row with the rating bar's intensity, and reloads the list from
 * the database so the new row appears.
 */
package it.nestle.mama.activities.contractor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;

import framework.androidapp.adapter.AdvancedListAdapter;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.model.Contraction;
import it.nestle.mama.viewHolders.ContractionViewHolder;

import java.util.List;

/******************************************************************************
 * Times the contractions: one button starts and stops each, the list shows them newest first.
 ******************************************************************************/
public class ContractorIntroActivity extends AbstractSlidingActivity implements View.OnClickListener {

    private static final String TAG = "ContractorIntroActivity";

    private Button mStartStopButton;
    private RatingBar mIntencityRatingBar;
    private ListView mContractionsListView;

    /**
     * Snapshot of the last query, kept so onClick can read the previous contraction; each
     * showContractions call replaces it with a new adapter.
     */
    private List<Contraction> mContractions;
    /**
     * Start (epoch ms) of the contraction being timed, 0 while none is.
     */
    private long mStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_contractor);

        mStartStopButton = (Button) findViewById(R.id.btn_start_stop);
        mStartStopButton.setOnClickListener(this);
        mIntencityRatingBar = (RatingBar) findViewById(R.id.rating_bar_intencity);
        mContractionsListView = (ListView) findViewById(R.id.list_view_contractions);
        showContractions();
    }

    private void showContractions() {
        mContractions = getDataBaseHelper().queryContractions();
        mContractionsListView.setAdapter(new AdvancedListAdapter(this, R.layout.item_contraction,
                ContractionViewHolder.class, mContractions));
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (mStartTime == 0) {
            mStartTime = now;
            mStartStopButton.setText(R.string.contraction_stop);
        } else {
            // The list is newest first, so its first row is the previous contraction.
            long frequency = mContractions.isEmpty() ? 0 : mStartTime - mContractions.get(0).getDate();
            // The values passed are start, duration and gap to the previous start. Example:
            // started at 10:00:00, stopped at 10:01:00, previous one started at 09:52:00 gives
            // 60000 ms and 480000 ms. The very first contraction gets a gap of 0. The rating is
            // cast to int, so half stars are dropped.
            getDataBaseHelper().insert(new Contraction(mStartTime, now - mStartTime, frequency,
                    (int) mIntencityRatingBar.getRating()));
            // Reset before reloading so that the next tap starts a new contraction.
            mStartTime = 0;
            mStartStopButton.setText(R.string.contraction_start);
            showContractions();
        }
    }
}
