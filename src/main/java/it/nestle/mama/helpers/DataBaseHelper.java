package it.nestle.mama.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.nestle.mama.model.Advice;
import it.nestle.mama.model.BirthCard;
import it.nestle.mama.model.FirstName;
import it.nestle.mama.model.Ingredients;
import it.nestle.mama.model.PregnancyVideo;
import it.nestle.mama.model.PregnancyVideoSection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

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

    /**
     * Stores the weight (kg) of a day, given as its local midnight; a second weight on the same day
     * replaces the first.
     */
    public void insertWeight(long day, float weight) {
        ContentValues values = new ContentValues();
        values.put("day", day);
        values.put("weight", weight);
        getWritableDatabase().insertWithOnConflict("weights", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The weights of the days from from (included) to to (excluded), by day.
     */
    public LinkedHashMap<Long, Float> queryWeights(long from, long to) {
        LinkedHashMap<Long, Float> weights = new LinkedHashMap<Long, Float>();
        Cursor c = getReadableDatabase().rawQuery("SELECT day, weight FROM weights WHERE day >= ? AND day < ? ORDER BY day",
                new String[] { Long.toString(from), Long.toString(to) });
        while (c.moveToNext()) {
            weights.put(c.getLong(0), c.getFloat(1));
        }
        c.close();
        return weights;
    }

    /**
     * The earliest weight stored, null when there is none.
     */
    public Float queryFirstWeight() {
        Cursor c = getReadableDatabase().rawQuery("SELECT weight FROM weights ORDER BY day LIMIT 1", null);
        Float weight = c.moveToFirst() ? c.getFloat(0) : null;
        c.close();
        return weight;
    }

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

    // TODO: completed by the issue "Pregnancy videos".
    public ArrayList<PregnancyVideoSection> queryPregnancyVideosSection() {
        return new ArrayList<PregnancyVideoSection>();
    }

    // TODO: completed by the issue "Pregnancy videos".
    public ArrayList<PregnancyVideo> queryPregnancyVideosBySection(int section) {
        return new ArrayList<PregnancyVideo>();
    }

    // ---- Checklist and contractions ----
}
