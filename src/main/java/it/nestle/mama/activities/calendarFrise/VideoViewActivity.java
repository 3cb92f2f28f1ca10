package it.nestle.mama.activities.calendarFrise;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractActivity;

/**
 * Activity used to play a video from the raw resources.
 * 
 */
public class VideoViewActivity extends AbstractActivity implements
        MediaPlayer.OnCompletionListener {
    @SuppressWarnings("unused")
    private static final String TAG = "VideoViewActivity";

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        mVideoView = (VideoView) findViewById(R.id.video_view);
        mVideoView.setMediaController(new MediaController(this));
        String videoLink = getIntent().getStringExtra("link");
        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/"
                + getNormalized(videoLink));
        mVideoView.setVideoURI(videoUri);
        mVideoView.setOnCompletionListener(this);
        mVideoView.start();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics tag such as "pregnancyCalendarVideo12". A missing week count gives
        // "pregnancyCalendarVideo0".
        int weekCount = getIntent().getIntExtra(CalendarActivity.KEY_NUMBER_WEEKS, 0);
        sendView("pregnancyCalendarVideo" + weekCount);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The activity closes as soon as playback ends.
        finish();
    }

    /**
     * Returns the int representation of the raw resource pointed to by the
     * videoLink
     * 
     * @param videoLink
     *            the name of the raw resource
     * @return the raw resource id, or R.raw.one if none matches
     */
    public static int getNormalized(String videoLink) {
        int result = R.raw.one;
        try {
            // Looks up a public static field of R.raw by name through reflection. Any failure,
            // including a null or unknown name, keeps R.raw.one.
            result = R.raw.class.getField(videoLink).getInt(null);
        } catch (Exception e) {
            /*
             * if the link is not pointing to a correct raw resource
             * use the first one by default
             */
        }
        return result;
    }
}
