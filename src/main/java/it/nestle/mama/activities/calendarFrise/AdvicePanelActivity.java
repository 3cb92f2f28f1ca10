package it.nestle.mama.activities.calendarFrise;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.model.Advice;

/**
 * Activity used to display an advice with its title, the date of the day and
 * an illustration depending on the number of weeks.
 * 
 */
public class AdvicePanelActivity extends AbstractSlidingActivity {
    @SuppressWarnings("unused")
    private static final String TAG = "AdvicePanelActivity";

    /**
     * The illustration image of the advice.
     */
    private ImageView mImageViewIllus;

    /**
     * The displayed advice.
     */
    private Advice mAdvice;

    /**
     * The TextView containing the text advice.
     */
    private TextView mTextViewAdvice;

    /**
     * The TextView containing the title of the advice.
     */
    private TextView mTextViewTitle;

    /**
     * The TextView containing the date of the day.
     */
    private TextView mTextViewDate;

    /**
     * The actual chosen week number.
     */
    private int mNbWeeks;

    /**
     * The String for differencing the calendar mum from the baby.
     */
    private String mMumOrBaby;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_advice_panel);

        // The starting intent must carry the advice extra, because setAdvice and getRightDrawable
        // use mAdvice without a null check.
        mAdvice = getIntent().getExtras().getParcelable(CalendarActivity.KEY_ADVICE);
        // A missing week count reads as 0, which selects the first illustration for both mum and
        // baby.
        mNbWeeks = getIntent().getIntExtra(CalendarActivity.KEY_NUMBER_WEEKS, 0);
        String date = getIntent().getStringExtra(CalendarActivity.KEY_DATE);
        mMumOrBaby = getIntent().getStringExtra(CalendarActivity.KEY_MUM_OR_BABY);

        mTextViewAdvice = (TextView) findViewById(R.id.text_view_advice);
        mTextViewTitle = (TextView) findViewById(R.id.text_view_title);
        mTextViewDate = (TextView) findViewById(R.id.text_view_date);
        mImageViewIllus = (ImageView) findViewById(R.id.image_view_illus);

        // This runs only after the extras are read and the views are found, since it uses both.
        setAdvice();

        mImageViewIllus.setImageDrawable(getRightDrawable());

        mTextViewDate.setText(date);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics tag such as "pregnancyCalendarMum12". A missing mum/baby extra is concatenated
        // as "null".
        sendView("pregnancyCalendar" + mMumOrBaby + mNbWeeks);
    }

    /**
     * Called to set the title and the text of the advice.
     * 
     */
    public void setAdvice() {
        String title;
        // The bottom text is optional. When present, it goes on a second line under the top text.
        if (mAdvice.getTextBottom() != null) {
            title = new StringBuilder(mAdvice.getTextTop()).append("\n")
                    .append(mAdvice.getTextBottom()).toString();
        } else {
            title = mAdvice.getTextTop();
        }
        mTextViewTitle.setText(title);
        mTextViewAdvice.setText(replace(mAdvice.getDetail()));
    }

    /**
     * Called to get the image corresponding to the number of weeks, for the
     * mum or the baby depending on the advice.
     * 
     * @return the right drawable
     */
    public Drawable getRightDrawable() {
        // The illustration follows the advice's own mum flag, not the "Mum"/"Baby" extra used for
        // the analytics tag.
        return mAdvice.isMum() ? getRightDrawableMum()
                : getRightDrawableBaby();
    }

    /**
     * Called to get the right image for the mum.
     * 
     * @return the right drawable
     */
    public Drawable getRightDrawableMum() {
        Drawable d;

        // The ranges are tested in order, so weeks 12 and 13 take the first image. The second
        // image covers 14 to 26, and negatives or 27 and above get the last image.
        if (mNbWeeks >= 0 && mNbWeeks < 14) {
            d = getResources().getDrawable(R.drawable.advice_illus_first);
        } else if (mNbWeeks >= 12 && mNbWeeks < 27) {
            d = getResources().getDrawable(R.drawable.advice_illus_second);
        } else {
            d = getResources().getDrawable(R.drawable.advice_illus_last);
        }

        return d;
    }

    /**
     * Called to get the right image for the baby.
     * 
     * @return the right drawable
     */
    public Drawable getRightDrawableBaby() {
        Drawable d;

        // The baby ranges are 0 to 11, 12 to 23, and everything else, including negative counts,
        // gets the last image.
        if (mNbWeeks >= 0 && mNbWeeks < 12) {
            d = getResources().getDrawable(R.drawable.advice_illu_first_baby);
        } else if (mNbWeeks >= 12 && mNbWeeks < 24) {
            d = getResources().getDrawable(R.drawable.advice_illu_second_baby);
        } else {
            d = getResources().getDrawable(R.drawable.advice_illu_last_baby);
        }

        return d;
    }

    /**
     * Replace the special character by a linebreak.
     * 
     * @param string
     *            The string to replace.
     * @return The final string with the linebreak special character.
     */
    private String replace(String string) {
        // Turns the two-character sequence backslash-n in the stored text into a real line break.
        return string.replace("\\n", "\n");
    }
}
