package it.nestle.mama.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.nestle.mama.model.Advice;
import it.nestle.mama.model.BirthCard;
import it.nestle.mama.model.Checklist;
import it.nestle.mama.model.Contraction;
import it.nestle.mama.model.FirstName;
import it.nestle.mama.model.Ingredients;
import it.nestle.mama.model.PregnancyVideo;
import it.nestle.mama.model.PregnancyVideoSection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's one SQLite database. It is created from the SQL files shipped in assets/db, run in
 * the order of their names: each file holds one module's tables and seed rows.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DataBaseHelper";

    private static final String DATABASE_NAME = "devenirmaman.db";
    private static final int DATABASE_VERSION = 1;
    private static final String SQL_FOLDER = "db";

    private final Context mContext;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String[] files = mContext.getAssets().list(SQL_FOLDER);
            Arrays.sort(files);
            for (String file : files) {
                executeSqlFile(db, SQL_FOLDER + "/" + file);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the database schema", e);
        }
    }

    /**
     * A statement ends with a line that ends with ";". Lines starting with "--" are comments.
     */
    private void executeSqlFile(SQLiteDatabase db, String path) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                mContext.getAssets().open(path), "UTF-8"));
        StringBuilder statement = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.trim().startsWith("--")) {
                continue;
            }
            statement.append(line).append('\n');
            if (line.trim().endsWith(";")) {
                db.execSQL(statement.toString());
                statement.setLength(0);
            }
        }
        reader.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- Pregnancy calendar ----

    // TODO: completed by the issue "Pregnancy calendar, due date, expert and the plain module screens".
    public ArrayList<Advice> queryAdvicesByWeek(int week, String locale) {
        return new ArrayList<Advice>();
    }

    // TODO: completed by the issue "Pregnancy calendar, due date, expert and the plain module screens".
    public String queryVideoByWeek(int week, String locale) {
        return null;
    }

    // ---- Birth announcement ----

    // TODO: completed by the issue "Birth announcement".
    public ArrayList<BirthCard> queryBirthCards() {
        return new ArrayList<BirthCard>();
    }

    // TODO: completed by the issue "Birth announcement".
    public void delete(BirthCard birthCard) {
    }

    // ---- Mood sharing and stop motion ----

    // ---- Weight tracker ----

    // ---- Recipes ----

    // TODO: completed by the issue "Recipes".
    public ArrayList<Ingredients> queryIngredients() {
        return new ArrayList<Ingredients>();
    }

    // ---- First names ----

    // TODO: completed by the issue "First names".
    public ArrayList<FirstName> queryNames(int gender, int category) {
        return new ArrayList<FirstName>();
    }

    // ---- Pregnancy videos ----

    public ArrayList<PregnancyVideoSection> queryPregnancyVideosSection() {
        ArrayList<PregnancyVideoSection> result = new ArrayList<PregnancyVideoSection>();
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT _id, name FROM pregnancy_video_section ORDER BY _id", null);
        while (c.moveToNext()) {
            result.add(new PregnancyVideoSection(c.getInt(0), c.getString(1)));
        }
        c.close();
        return result;
    }

    public ArrayList<PregnancyVideo> queryPregnancyVideosBySection(int section) {
        ArrayList<PregnancyVideo> result = new ArrayList<PregnancyVideo>();
        Cursor c = getReadableDatabase().rawQuery("SELECT url, tag, drawable, title, description"
                + " FROM pregnancy_video WHERE section = ? ORDER BY _id",
                new String[] { String.valueOf(section) });
        while (c.moveToNext()) {
            result.add(new PregnancyVideo(c.getString(0), c.getInt(1), c.getString(2),
                    c.getString(3), c.getString(4)));
        }
        c.close();
        return result;
    }

    /**
     * The section's image (PNG data) that DBImageView shows, null when the section has none.
     */
    public byte[] queryPregnancyVideoSectionImage(int sectionId) {
        byte[] result = null;
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT image FROM pregnancy_video_section WHERE _id = ?",
                new String[] { String.valueOf(sectionId) });
        if (c.moveToFirst()) {
            result = c.getBlob(0);
        }
        c.close();
        return result;
    }

    // ---- Checklist and contractions ----

    public ArrayList<Checklist> queryChecklist() {
        ArrayList<Checklist> result = new ArrayList<Checklist>();
        Cursor c = getReadableDatabase().rawQuery("SELECT value FROM checklist ORDER BY _id", null);
        while (c.moveToNext()) {
            result.add(new Checklist(c.getString(0)));
        }
        c.close();
        return result;
    }

    /**
     * The stored contractions, newest first.
     */
    public ArrayList<Contraction> queryContractions() {
        ArrayList<Contraction> result = new ArrayList<Contraction>();
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT date, duration, frequency, intencity FROM contraction ORDER BY date DESC", null);
        while (c.moveToNext()) {
            result.add(new Contraction(c.getLong(0), c.getLong(1), c.getLong(2), c.getInt(3)));
        }
        c.close();
        return result;
    }

    public void insert(Contraction contraction) {
        ContentValues values = new ContentValues();
        values.put("date", contraction.getDate());
        values.put("duration", contraction.getDuration());
        values.put("frequency", contraction.getFrequency());
        values.put("intencity", contraction.getIntencity());
        getWritableDatabase().insert("contraction", null, values);
    }
}
