/*
 * Shows one month of an ovulation calendar as a grid. newInstance packs the ovulation, nidation
 * and urine-test days with the month and year into arguments, which onCreate copies into fields.
 * onCreateView reads the month lengths and the stored cycle length, then starts a ListGenerator
 * task off the main thread. The task calls onGenerateCalendar with the cells, which fills the
 * grid, hides the progress bar and shows the grid. On Honeycomb and later the task runs on this
 * fragment's own thread pool.
 */
package it.nestle.mama.fragments.ovulationCalendar;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import framework.androidapp.UiUtils.ViewHelper;
import framework.androidapp.adapter.AdvancedListAdapter;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractSlidingActivity;
import it.nestle.mama.model.CalendarCell;
import it.nestle.mama.tasks.ListGenerator;
import it.nestle.mama.viewHolders.CalendarViewHolder;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("ValidFragment")
public class CalendarViewFragment extends Fragment implements ListGenerator.OnGenerateCalendarListener {

	private static final String TAG = "CalendarViewFragment";

	private int mYear;
	private int mMonth;
	private long mUrineTestDay;
	private long mNidationDay;
	private long mOvulationDay;

	private String[] mMonthDuration;

	private int mCycleDuration;

	private ViewHelper mViewHelper;

	private GridView mCalendar;

	public static CalendarViewFragment newInstance(long ovulationDay, long nidationDay, long urineTestDay, int month,
			int year) {
		CalendarViewFragment f = new CalendarViewFragment();

		Bundle args = new Bundle();
		// The ovulation day is stored under the key "ovulationCalendar", and onCreate must read
		// that same key.
		args.putLong("ovulationCalendar", ovulationDay);
		args.putLong("nidationDay", nidationDay);
		args.putLong("urineTestDay", urineTestDay);
		args.putInt("month", month);
		args.putInt("year", year);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOvulationDay = getArguments().getLong("ovulationCalendar");
		mNidationDay = getArguments().getLong("nidationDay");
		mUrineTestDay = getArguments().getLong("urineTestDay");
		mMonth = getArguments().getInt("month");
		mYear = getArguments().getInt("year");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.fragment_calendar_view, null);

		mCalendar = (GridView) v.findViewById(R.id.calendar);

		mMonthDuration = getActivity().getResources().getStringArray(R.array.months_duration_days);
		// The preference falls back to a 28-day cycle when the key is unset.
		mCycleDuration = ((AbstractSlidingActivity) getActivity()).getPrefs().getInt(
				"com.nestle.devenirmaman.key_cycle_duration", 28);

		mViewHelper = new ViewHelper(v);

		ListGenerator genTask = new ListGenerator(mOvulationDay, mNidationDay, mUrineTestDay, mMonth, mYear,
				mCycleDuration, mMonthDuration, this);
		// executeOnExecutor exists only from Honeycomb. Earlier releases use plain execute().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			genTask.executeOnExecutor(getThreadPoolExecutor());
		} else {
			genTask.execute();
		}

		return v;
	}

	// *********Executor***************

	private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(10);

	/**
	 * A ThreadPoolExecutor starts up to 12 threads before queueing, fills the shared 10-slot queue
	 * next, then adds threads up to 128, and rejects anything past that. For example, 25 tasks at
	 * once give 12 threads, 10 queued tasks and 3 extra threads. The queue is static, so every
	 * fragment's pool competes for the same 10 slots.
	 */
	private static final int CORE_POOL_SIZE = 12;
	private static final int MAXIMUM_POOL_SIZE = 128;
	/**
	 * Idle threads end after 1 second, because the executor is built with TimeUnit.SECONDS.
	 */
	private static final int KEEP_ALIVE = 1;

	/**
	 * The counter is static, so thread names keep counting up across all pools, as "AsyncTask #1",
	 * "AsyncTask #2" and so on.
	 */
	private static final ThreadFactory sThreadFactory = new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
		}
	};

	private ThreadPoolExecutor mPoolExecutor;

	/**
	 * Builds the pool on first use and returns that same instance on later calls from this
	 * fragment.
	 */
	public ThreadPoolExecutor getThreadPoolExecutor() {
		if (mPoolExecutor != null) {
			return mPoolExecutor;
		}

		mPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
				sPoolWorkQueue, sThreadFactory);
		// Idle core threads end too, so the pools of earlier months do not keep theirs.
		mPoolExecutor.allowCoreThreadTimeOut(true);

		return mPoolExecutor;
	}

	@Override
	public void onGenerateCalendar(List<CalendarCell> list) {
		AdvancedListAdapter<CalendarCell> adapter = new AdvancedListAdapter<CalendarCell>(getActivity(),
				R.layout.item_calendar_cell, CalendarViewHolder.class, list);

		mCalendar.setAdapter(adapter);

		mViewHelper.get(R.id.progressBar).setVisibility(View.GONE);
		mCalendar.setVisibility(View.VISIBLE);
	}
}
