package it.nestle.mama.activities.calendarFrise;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import framework.androidapp.UiUtils.ViewHelper;
import framework.androidapp.adapter.AdvancedListAdapter;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.enums.Tabs;
import it.nestle.mama.helpers.DataManager;
import it.nestle.mama.helpers.SyncProfileHelper;
import it.nestle.mama.model.Advice;
import it.nestle.mama.utils.NestleTimeUtils;
import it.nestle.mama.viewHolders.AdviceViewHolder;
import it.nestle.mama.views.ObservableHorizontalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Activity used to displayed a big image under a scrolling view, depending on
 * the number of weeks. You can scroll this image to choose the right number of
 * weeks.
 * 
 */
public class CalendarActivity extends AbstractSlidingActivity implements
        ObservableHorizontalScrollView.OnScrollChangedListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, ObservableHorizontalScrollView.OnScrollStoppedListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    @SuppressWarnings("unused")
    private static final String TAG = "CalendarActivity";

    /**
     * To be used in the intents to know which weeks number is chosen.
     */
    public static final String KEY_NUMBER_WEEKS = "weekNumber";

    /**
     * To be used to transfer the advice object.
     */
    public static final String KEY_ADVICE = "advice";

    /**
     * To be used in the intents to know what date to display.
     */
    public static final String KEY_DATE = "date";

    public static final String KEY_MUM_OR_BABY = "mumOrBaby";

    /**
     * Equals FRISE_WORKING_WIDTH / STEP_COUNT = 1776 / 38 ≈ 46.737 original-image pixels per week.
     */
    private static final double ONE_STEP_WIDHT_ORIGINAL_IMAGE = 46.73684210526316;

    private static final double STEP_COUNT = 38;

    private static final double FRISE_WIDTH = 2526;

    private static final double FRISE_WORKING_WIDTH = 1776;

    /**
     * (2526 - 1776) / 2 = 375 original-image pixels on each side lie outside the week steps.
     */
    private static final double MARGIN_FRISE = (FRISE_WIDTH - FRISE_WORKING_WIDTH) / 2;

    /**
     * The scroll view containing the image itself.
     */
    private ObservableHorizontalScrollView mHorizontalScrollView;

    /**
     * The list of advice.
     */
    private List<Advice> mAdviceList = new ArrayList<Advice>();

    /**
     * The listview containing the advices.
     */
    private ListView mAdvicesListView;

    /**
     * The string representations of the months.
     */
    private String[] mMonth;

    /**
     * The date of today in String representation.
     */
    private String mDate;

    /**
     * The View helper
     */
    private ViewHelper mViewHelper;

    /**
     * The actual chosen week number.
     */
    private int mNbSemaine;

    /**
     * The video link of the chosen week.
     */
    private String mVideoLink;

    /**
     * Last x scroll position.
     */
    private double mLastX;

    /**
     * Calendar image view
     */
    private ImageView mFrise;

    /**
     * Original image width divided by the displayed width. It stays 0 until onGlobalLayout runs,
     * so no scroll math is valid before then.
     */
    private double mFriseDefinition;

    private TextView mTextViewDate;

    private String mLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_calendar);
        disableDispatching();
        mMonth = getResources().getStringArray(R.array.months);
        mLocale = DataManager.getInstance().getAppLocale();

        mViewHelper = new ViewHelper(this);

        mHorizontalScrollView = (ObservableHorizontalScrollView) findViewById(R.id.scroll_view);
        mFrise = (ImageView) findViewById(R.id.image_view_frise);
        // The frise width is known only after layout. The listener computes mFriseDefinition and
        // then places the initial week.
        mFrise.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mAdvicesListView = (ListView) findViewById(R.id.list_view_advices);
        mTextViewDate = (TextView) findViewById(R.id.text_view_date);

        setDate();
        mHorizontalScrollView.setOnScrollChangedListener(this);
        mHorizontalScrollView.setOnScrollStoppedListener(this);
        mHorizontalScrollView.setOnTouchListener(this);
        // initFrise has not run yet, so mNbSemaine is still 0 for this query.
        mVideoLink = getDataBaseHelper()
                .queryVideoByWeek(mNbSemaine, mLocale);
        // The adapter is given mAdviceList itself. onWeekChoosen refills that same list and
        // notifies, so the field must never be reassigned.
        mAdvicesListView.setAdapter(new AdvancedListAdapter(this,
                R.layout.item_advice, AdviceViewHolder.class, mAdviceList));
        mAdvicesListView.setOnItemClickListener(this);

        // The flag is set before the preference update, so the update is sent at most once per
        // stored flag.
        if (!SyncProfileHelper.hasSynchProfile(Tabs.CALENDAR)) {
            SyncProfileHelper.setHasSynchProfile(Tabs.CALENDAR);
            Bundle bundle = new Bundle();
            bundle.putString("cal", "1");
            getA4S().updateUserPreferences(bundle);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        sendView("pregnancyCalendar");
    }

    public void initFrise() {
        // The birth date is stored as epoch milliseconds. A value of 0 means unset and falls back
        // to week 1.
        long timeInMillisEpoch = getPrefs().getLong(
                "com.nestle.devenirmaman.birth_date", 0);
        if (timeInMillisEpoch != 0) {
            int decompte = NestleTimeUtils.computeDifference(timeInMillisEpoch,
                    Calendar.getInstance().getTimeInMillis());
            // The difference is shifted by one so that weeks start at 1. Results below 1 are
            // clamped to week 1, but no upper bound is applied here.
            decompte += 1;
            if (decompte < 1) {
                scrollToWeek(1);
                onWeekChoosen(1);
                mVideoLink = getDataBaseHelper().queryVideoByWeek(mNbSemaine,
                        mLocale);
            } else {
                scrollToWeek(decompte);
                onWeekChoosen(decompte);
            }
        } else {
            scrollToWeek(1);
            onWeekChoosen(1);
            mVideoLink = getDataBaseHelper()
                    .queryVideoByWeek(mNbSemaine, mLocale);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Every scroll change runs the full week recomputation, including the database queries.
        mLastX = l;
        onScrollStopped();
    }

    /**
     * Called to set the date of today.
     */
    public void setDate() {
        // Get the date of today.
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0 to 11, so the months array needs at least 12 entries, starting with
        // January.
        mDate = new StringBuilder().append(c.get(Calendar.DAY_OF_MONTH))
                .append(" ").append(mMonth[c.get(Calendar.MONTH)]).append(" ")
                .append(c.get(Calendar.YEAR)).toString();
        mTextViewDate.setText(mDate);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the scroll view still handle the touch itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mHorizontalScrollView.startScrollerTask();
        }
        return false;
    }

    /**
     * Called when a week number is chosen.
     * 
     * @param weekCount
     *            The number of weeks chosen.
     */
    public void onWeekChoosen(int weekCount) {
        updateBabyDate(weekCount);
        mAdviceList.clear();
        mAdviceList.addAll(getDataBaseHelper().queryAdvicesByWeek(
                weekCount, mLocale));
        ((ArrayAdapter<?>) mAdvicesListView.getAdapter()).notifyDataSetChanged();

    }

    public void updateBabyDate(int weekCount) {
        mViewHelper.get(R.id.text_view_months).setText(
                String.format(
                        getResources().getQuantityString(
                                R.plurals.nb_weeks_baby, weekCount),
                        weekCount));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Advice advice = (Advice) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, AdvicePanelActivity.class);
        intent.putExtra(KEY_ADVICE, advice);
        intent.putExtra(KEY_NUMBER_WEEKS, mNbSemaine);
        intent.putExtra(KEY_DATE, mDate);
        intent.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.CALENDAR.getText());
        // Row 0 is tagged "Mum" and every other row "Baby". This only affects the analytics tag in
        // AdvicePanelActivity.
        if (position == 0)
            intent.putExtra(KEY_MUM_OR_BABY, "Mum");
        else
            intent.putExtra(KEY_MUM_OR_BABY, "Baby");
        startActivity(intent);
    }

    @Override
    public void onScrollStopped() {
        // center of the visible part of the scroll view
        double x = mLastX + mHorizontalScrollView.getWidth() / 2.0;
        // compute x value inside the original image, withdrawing the margin
        double lastXinOriginalImage = Math.max(0, x * mFriseDefinition
                - MARGIN_FRISE);
        // Example: a centre at 842.4 original pixels gives (842.4 - 375) / 46.737 = 10.0. That
        // truncates to 10, which becomes week 11 after the +1 below.
        double nbSemaineInDouble = lastXinOriginalImage
                / ONE_STEP_WIDHT_ORIGINAL_IMAGE;
        mNbSemaine = (int) nbSemaineInDouble;
        // Past the last step, the view snaps slightly beyond week 39 and selects week 39. The
        // checks below still run afterwards.
        if (nbSemaineInDouble > STEP_COUNT) {
            scrollToWeek(39.05);
            onWeekChoosen(39);
        }
        // the image has been scrolled past the left margin
        if (lastXinOriginalImage - MARGIN_FRISE > -MARGIN_FRISE) {
            // Steps are 0-based while weeks are 1-based. The increment stops at 39.
            if (mNbSemaine < 39)
                mNbSemaine += 1;
            mVideoLink = getDataBaseHelper().queryVideoByWeek(mNbSemaine,
                    mLocale);
            onWeekChoosen(mNbSemaine);
        } else {
            // week 1, week where the scroll hasn't been activated
            scrollToWeek(1);
            onWeekChoosen(1);
            mVideoLink = getDataBaseHelper().queryVideoByWeek(1, mLocale);
        }
    }

    /**
     * Computes the scroll needed to scroll the image at for the week number
     * nbSemaine and scrolls to it
     * 
     * @param nbSemaine
     *            the number of week where to scroll
     */
    public void scrollToWeek(double nbSemaine) {
        // compute the offset in the original image of the start point
        // of the week
        double originalX = (nbSemaine - 1) * ONE_STEP_WIDHT_ORIGINAL_IMAGE
                + MARGIN_FRISE;
        // compute the offset in the imageView corresponding to the offset in
        // the original image
        double currentImageWidthX = originalX / mFriseDefinition;
        // compute the offset to give to the scrollTo method,
        // withdrawing half the width of the HorizontalScrollView to center
        // the week
        double x = currentImageWidthX - mHorizontalScrollView.getWidth() / 2.0;
        // Rounded up, so that onScrollStopped reads the centre back inside this week, not at the
        // end of the one before. HorizontalScrollView clamps positions outside its scroll range,
        // including negative ones near week 1.
        mHorizontalScrollView.scrollTo((int) Math.ceil(x), 0);
    }

    @Override
    public void onGlobalLayout() {
        // Example: a frise displayed 1263 px wide gives 2526 / 1263 = 2.0. This must be set before
        // initFrise, because scrollToWeek divides by it.
        mFriseDefinition = FRISE_WIDTH / mFrise.getWidth();
        initFrise();
        // The listener is removed after the first layout, so the initial week is placed only once.
        mFrise.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    public void onClickVideo(View view) {
        Intent intent = new Intent(this, VideoViewActivity.class);
        intent.putExtra("link", mVideoLink);
        intent.putExtra(KEY_NUMBER_WEEKS, mNbSemaine);
        startActivity(intent);
    }

}
