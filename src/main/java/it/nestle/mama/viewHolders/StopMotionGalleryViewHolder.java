/*
 * Binds one cell of the stop motion photo gallery. optionalParameter is an Object[] with the
 * latest Picture at index 0, possibly null, and an OnDeletePictureListener at index 1. Ordinary
 * cells load their photo from its URL. The clickable cell shows a change-photo button if the
 * latest photo was taken today, else a take-photo button. In edit mode, ordinary cells also show a
 * delete icon that passes the picture to the listener.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;
import it.nestle.mama.helpers.DataManager;
import it.nestle.mama.model.Picture;
import it.nestle.mama.views.SMAsyncImageView;

public class StopMotionGalleryViewHolder extends AbstractViewHolder<Picture>{


	 @SuppressWarnings("unused")
	private static final String TAG = "StopMotionGalleryViewHolder";
	
	

	@Override
	public void setContent(Context context, int position, final Picture content, int listSize, final Object optionalParameter) {

		//Si ce n'est pas la case cliquable
		if(!content.isClick()){
			get(R.id.image_view_picture).setScaleType(ImageView.ScaleType.FIT_XY);
			get(R.id.image_view_picture).setBackgroundDrawable(null);
			((SMAsyncImageView) get(R.id.image_view_picture).getView()).load(content.getUrl());
		}else{
			//On check si il y a une photo et si elle date du jour
            Picture latestPic = (Picture) ((Object[])optionalParameter)[0];
            // A null latest picture counts as no photo today.
            if(latestPic != null && checkIfToday(latestPic)){
				get(R.id.image_view_picture).setImageDrawable(context.getResources().getDrawable(R.drawable.btn_sm_change_photo_selector));
                get(R.id.image_view_picture).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                get(R.id.image_view_picture).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_sm_galery));

			}else{
				get(R.id.image_view_picture).setImageDrawable(context.getResources().getDrawable(R.drawable.btn_sm_prendrephoto_selector));
                get(R.id.image_view_picture).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                get(R.id.image_view_picture).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_sm_galery));
			}
		}



        //SI SOME MOTION GALLERY EST EN MODE EDITION ON AFFICHE LA CROIX POUR POUSSIER SES PHOTO
        if(DataManager.getInstance().isIsStopMotionGalleryInEditMode() && !content.isClick()){
            get(R.id.image_view_delete_picture).setVisible();
        }else{
            get(R.id.image_view_delete_picture).setVisibilityGone();
        }

        get(R.id.image_view_delete_picture).setOnClickListener(new View.OnClickListener() {
            // The listener is read from the array at click time. It is set on every cell, even
            // when the icon is hidden.
            @Override
            public void onClick(View v) {
                ((OnDeletePictureListener) ((Object[])optionalParameter)[1]).onDeletePicture(content);
            }
        });



	}

    /**
     * Parses the picture's date as epoch milliseconds and checks that it falls on the current day
     * in the device time zone. A non-numeric date throws NumberFormatException.
     */
    public boolean checkIfToday(Picture pic){
        return DateUtils.isToday(Long.parseLong(pic.getDate()));
    }

    /**
     * Callback that receives the picture whose delete icon was tapped.
     */
    public interface OnDeletePictureListener{
        public void onDeletePicture(Picture pic);
    }



}
