/*
 * Renders one calendar day cell and attaches an info popup to days that carry a marker. setContent
 * picks a layout per cell: nothing for day 0; a small number plus an icon for ovulation day,
 * nidation, urine test and ovulation period; or a large plain number. The markers are checked in
 * that order, so the first true flag wins. Tapping a marker icon opens a popup with matching text.
 * DataManager holds the popup on screen, so a new one dismisses the previous one, and each popup
 * also closes itself after AUTO_CANCEL milliseconds.
 */
package it.nestle.mama.viewHolders;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import framework.androidapp.adapter.AbstractViewHolder;

import it.nestle.mama.R;
import it.nestle.mama.helpers.DataManager;
import it.nestle.mama.model.CalendarCell;

public class CalendarViewHolder extends AbstractViewHolder<CalendarCell> {

    private static final String TAG = "CalendarViewHolder";
    /**
     * Delay in milliseconds before a shown info popup is dismissed automatically.
     */
    private final static int AUTO_CANCEL = 2000;


    @Override
    public void setContent(final Context context, int position, final CalendarCell content, int listSize, Object optinalParameter) {

        // A day of month of 0 marks an empty cell. All three views are hidden and no listener is
        // set.
        if(content.getDayOfMonth() == 0){
            get(R.id.text_view_day_of_month).setVisibility(View.GONE);
            get(R.id.image_view_special_image).setVisibility(View.GONE);
            get(R.id.text_view_day_of_month_small).setVisibility(View.GONE);
        }else if(content.isOvulationDay()){
            get(R.id.text_view_day_of_month).setVisibility(View.GONE);
            get(R.id.text_view_day_of_month_small).setVisibility(View.VISIBLE).setText(Integer.toString(content.getDayOfMonth()));
            get(R.id.image_view_special_image).setVisibility(View.VISIBLE).setImageDrawable(context.getResources().getDrawable(R.drawable.ovulation_image));

            // The listener goes on the special image, so the popup opens only from the icon. Its
            // text comes from string resources.
            setOnClickListener(context,context.getString(R.string.info_calendar_ovulation));
        }else if(content.isNidation()){
            get(R.id.text_view_day_of_month).setVisibility(View.GONE);
            get(R.id.text_view_day_of_month_small).setVisibility(View.VISIBLE).setText(Integer.toString(content.getDayOfMonth()));
            get(R.id.image_view_special_image).setVisibility(View.VISIBLE).setImageDrawable(context.getResources().getDrawable(R.drawable.nidation));
            setOnClickListener(context,context.getString(R.string.info_calendar_nidation));

        }else if(content.isUrineTest()){
            get(R.id.text_view_day_of_month).setVisibility(View.GONE);
            get(R.id.text_view_day_of_month_small).setVisibility(View.VISIBLE).setText(Integer.toString(content.getDayOfMonth()));
            get(R.id.image_view_special_image).setVisibility(View.VISIBLE).setImageDrawable(context.getResources().getDrawable(R.drawable.image_urine_test));
            setOnClickListener(context,context.getString(R.string.info_calendar_urine_test));

        }else if(content.isOvulationPeriod()){
            get(R.id.text_view_day_of_month).setVisibility(View.GONE);
            get(R.id.image_view_special_image).setVisibility(View.VISIBLE).setImageDrawable(context.getResources().getDrawable(R.drawable.ovulation_period));
            get(R.id.text_view_day_of_month_small).setVisibility(View.VISIBLE).setText(Integer.toString(content.getDayOfMonth()));
            setOnClickListener(context,context.getString(R.string.info_calendar_ovulation_period));


        }else{
            get(R.id.text_view_day_of_month_small).setVisibility(View.GONE);
            get(R.id.text_view_day_of_month).setText(Integer.toString(content.getDayOfMonth())).setVisibility(View.VISIBLE);
            get(R.id.image_view_special_image).setVisibility(View.GONE);
        }
    }

    /**
     * Registers a click listener on this cell's special image that shows info in a popup anchored
     * to the cell container. The info text is captured by the listener, so the popup shows the
     * text passed at bind time.
     */
    public void setOnClickListener(final Context con,final String info) {
        get(R.id.image_view_special_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View popupView = LayoutInflater.from(con).inflate(R.layout.item_calendar_info, null);
                ((TextView)popupView.findViewById(R.id.text_view_info)).setText(info);
                // WRAP_CONTENT in both directions sizes the popup to the inflated layout.
                final PopupWindow popup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT , WindowManager.LayoutParams.WRAP_CONTENT);

                // Only one info popup is shown at a time
                PopupWindow p = DataManager.getInstance().getCalendarCurrentPopup();
                // Null until a first popup has been shown.
                if(p != null){
                    p.dismiss();
                }
                DataManager.getInstance().setCalendarCurrentPopup(popup);


                // Offsets are relative to the container. x is width / 2 * -2 with integer
                // division, so a 121 px cell gives 60 * -2 = -120. y is minus twice the height, so
                // an 80 px cell gives -160. This places the popup left of the cell and above it.
                popup.showAsDropDown(get(R.id.container).getView(),get(R.id.container).getView().getWidth() / 2 *-2,get(R.id.container).getView().getHeight() * -2);

                // The Handler is created on the thread that handles the click, so the dismiss runs
                // there after AUTO_CANCEL (2000 ms).
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This can run after a newer tap has already dismissed this popup or after
                        // the cell has left the screen. Any exception thrown here is ignored.
                        try {
                            popup.dismiss();
                        } catch (Exception e) {}
                    }
                }, AUTO_CANCEL);


            }
        });
    }




}
