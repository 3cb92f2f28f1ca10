/*
 * Panel shown while the card's photo is adjusted. It has an OK button and a change-picture button,
 * both handled in onClick, plus a title set in the SHADOW_INTO_LIGHT typeface. OK tells the host
 * CreationCardActivity that adjusting is finished; the other button asks it to show the
 * take-picture panel.
 */
package it.nestle.mama.fragments.birthAnnouncement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import framework.androidapp.UiUtils.ViewHelper;

import it.nestle.mama.DevenirMamanApp;
import it.nestle.mama.R;
import it.nestle.mama.activities.birthAnnoucement.CreationCardActivity;

public class AdjustPicturePanelFragment extends Fragment implements
		View.OnClickListener {

	private ImageView mOkButton;
	private ImageView mChangePictureButton;

	private ViewHelper mViewHelper;

	private static final String TAG = "ChooseFormatFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater
				.inflate(R.layout.fragment_adjust_picture_panel, null);

		mViewHelper = new ViewHelper(v);
		
		mOkButton = (ImageView) v.findViewById(R.id.btn_ok);
		mChangePictureButton = (ImageView) v
				.findViewById(R.id.image_view_change_picture);

		mOkButton.setOnClickListener(this);
		mChangePictureButton.setOnClickListener(this);
		setTypeface();

		return v;
	}

	/**
	 * Needs mViewHelper, which is created only in onCreateView, so this works only once the view
	 * exists.
	 */
	public void setTypeface() {
		mViewHelper.get(R.id.text_view_title).setTypeface(DevenirMamanApp.SHADOW_INTO_LIGHT);
	}

	@Override
	public void onClick(View v) {
		// The buttons are told apart by view id, so their two layout ids must differ.
		if (v.getId() == mOkButton.getId()) {
			((CreationCardActivity) getActivity()).onFinishedAdjustingPhoto();
		} else if (v.getId() == mChangePictureButton.getId()) {
			((CreationCardActivity) getActivity()).displayTakePicturePanel();
		}
	}
}
