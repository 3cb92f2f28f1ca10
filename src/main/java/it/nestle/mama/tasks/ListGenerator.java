package it.nestle.mama.tasks;

import android.os.AsyncTask;

import it.nestle.mama.model.CalendarCell;

import java.util.List;

// TODO: completed by the issue "Ovulation calendar".
public class ListGenerator extends AsyncTask<Void, Void, List<CalendarCell>> {

    public interface OnGenerateCalendarListener {
        void onGenerateCalendar(List<CalendarCell> cells);
    }

    public ListGenerator(long ovulationDay, long nidationDay, long urineTestDay, int month, int year,
            int cycleDuration, String[] monthDuration, OnGenerateCalendarListener listener) { }

    @Override
    protected List<CalendarCell> doInBackground(Void... params) { return null; }
}
