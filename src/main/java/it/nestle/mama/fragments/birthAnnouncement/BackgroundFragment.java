/*
 * Panel for choosing the birth card's background. It loads twenty small background drawables, lays
 * them out as a thumbnail row inside a horizontal scroll view, and sends a tapped thumbnail's
 * full-size drawable to the host CreationCardActivity. Drawable ids are found by reflection from
 * numbered names, with a fallback when a name is missing.
 */
package it.nestle.mama.fragments.birthAnnouncement;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import framework.androidapp.UiUtils.ViewHelper;
import framework.androidapp.adapter.AdvancedListAdapter;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.activities.birthAnnoucement.CreationCardActivity;
import it.nestle.mama.utils.ViewUtils;
import it.nestle.mama.viewHolders.GoodiesViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BackgroundFragment extends Fragment implements
		View.OnClickListener, ViewUtils.OnViewClickedListener {

	private static final String TAG = BackgroundFragment.class.getSimpleName();
	/**
	 * Count of numbered backgrounds, from 1 to this value inclusive, in both the small and the big
	 * name series.
	 */
	private static final int NB_BACKGROUND = 20;

	private ImageView mOkButton;
	private ImageView mScrollLeftButton;
	private ImageView mScollRightButton;
	private HorizontalScrollView mGoodiesScrollView;
	private ViewHelper mViewHelper;

	private List<Drawable> mBackgroundDrawableSmall;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater
				.inflate(R.layout.fragment_goodies_panel, null);

		mViewHelper = new ViewHelper(v);
		// The views must be bound before the listeners below are set on them.
		bindViews(v);

		mViewHelper.get(R.id.text_view_top)
		.setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT)
		.setText(getString(R.string.background_panel_title));
		
		mOkButton.setOnClickListener(this);
		mScrollLeftButton.setOnClickListener(this);
		mScollRightButton.setOnClickListener(this);

		// add background
		mBackgroundDrawableSmall = createGoodiesList();

		AdvancedListAdapter<Drawable> adapter = new AdvancedListAdapter<Drawable>(
				getActivity(), R.layout.item_goodies,
				GoodiesViewHolder.class, mBackgroundDrawableSmall);
		// This fragment is passed as the listener, so taps on a thumbnail arrive in onViewClicked.
		mGoodiesScrollView
				.addView(ViewUtils.createLinearLayoutWithGreyBounds(adapter,
						getActivity(), this, true));

		return v;
	}

	public void bindViews(View v) {
		mGoodiesScrollView = (HorizontalScrollView) v
				.findViewById(R.id.scroll_view_goodies);
		mOkButton = (ImageView) v.findViewById(R.id.btn_ok);
		mScrollLeftButton = (ImageView) v.findViewById(R.id.arrow_left);
		mScollRightButton = (ImageView) v.findViewById(R.id.arrow_right);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == mOkButton.getId()) {
			((CreationCardActivity) getActivity()).onFinishedChangingGoodies();
		} else if (v.getId() == mScrollLeftButton.getId()) {
			// Each arrow press scrolls by a tenth of the view's width: an 800 px wide view moves
			// 80 px.
			mGoodiesScrollView.smoothScrollBy(-mGoodiesScrollView.getWidth()/10, 0);
		} else if (v.getId() == mScollRightButton.getId()) {
			mGoodiesScrollView.smoothScrollBy(mGoodiesScrollView.getWidth()/10, 0);
		}
	}

	public List<Drawable> createGoodiesList() {
		Resources resources = getResources();
		List<Drawable> goodiesList = new ArrayList<Drawable>();
		// All drawables are loaded at once, and each sits at list position number minus one.
		for (int i = 1; i <= NB_BACKGROUND; i++) {
			goodiesList.add(resources.getDrawable(getSmallImageView(i)));
		}

		return goodiesList;
	}

	public int getSmallImageView(int i) {
		// Builds the name birth_background_<i>_small and reads its id. If the field is missing or
		// reflection fails, the id stays that of the tenth small background.
		int resId = R.drawable.birth_background_10_small;
		try {
			Field field = R.drawable.class.getField("birth_background_" + i
					+ "_small");
			resId = field.getInt(null);
		} catch (Exception e) {
		}
		return resId;
	}

	public int getBigImageView(int i) {
		// Same lookup for the full-size series, falling back to the first background when the name
		// is not found.
		int resId = R.drawable.birth_background_1;
		try {
			Field field = R.drawable.class.getField("birth_background_" + i);
			resId = field.getInt(null);
		} catch (Exception e) {
		}
		return resId;
	}

	/**
	 * The index is zero-based while the names start at 1, so index 0 maps to birth_background_1.
	 * The index itself is passed on as well.
	 */
	@Override
	public void onViewClicked(int index) {
		((CreationCardActivity) getActivity()).changeBackgroundFrame(
				getBigImageView(index + 1), index);
	}
}
