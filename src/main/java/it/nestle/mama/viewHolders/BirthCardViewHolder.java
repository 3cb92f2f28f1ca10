/*
 * Shows a birth card screenshot in one of two image views: the double-card view when the card
 * holds two cards, otherwise the single one. The other view is hidden, so a reused row never shows
 * both.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;
import android.view.View;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;
import it.nestle.mama.model.BirthCard;
import it.nestle.mama.views.AsyncImageViewNoHashCode;

public class BirthCardViewHolder extends AbstractViewHolder<BirthCard> {

    private static final String TAG = "GoodiesViewHolder";


    @Override
    public void setContent(Context context, int position, BirthCard content, int listSize, Object optionalParameter) {

        // get(...) returns a wrapper whose setters chain, so setVisibility(...).getView() yields
        // the underlying view. It is cast to AsyncImageViewNoHashCode to start loading the
        // screenshot URL.
        if(content.isTwoCards()){
            ((AsyncImageViewNoHashCode) get(R.id.card_image_view_double).setVisibility(View.VISIBLE).getView()).load(content.getScreenshotUrl());
            get(R.id.card_image_view_single).setVisibility(View.GONE);
        }else{
            ((AsyncImageViewNoHashCode) get(R.id.card_image_view_single).setVisibility(View.VISIBLE).getView()).load(content.getScreenshotUrl());
            get(R.id.card_image_view_double).setVisibility(View.GONE);
        }

    }



}
