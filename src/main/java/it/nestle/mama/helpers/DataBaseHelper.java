/*
 * Holds the app's SQLite store and every query the screens run against it. SQLiteOpenHelper calls
 * onCreate the first time getReadableDatabase or getWritableDatabase finds no database file, and
 * onCreate feeds each asset SQL file through executeSqlFile. After that, each query method opens
 * the database again through those getters, reads a Cursor into model objects and closes it.
 * Booleans are stored as the integers 1 and 0 and read back by comparing with 1, and several
 * filters bind their numbers as text.
 */
package it.nestle.mama.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.nestle.mama.enums.BirthCardType;
import it.nestle.mama.enums.Tabs;
import it.nestle.mama.model.Advice;
import it.nestle.mama.model.BirthCard;
import it.nestle.mama.model.Checklist;
import it.nestle.mama.model.Contraction;
import it.nestle.mama.model.FirstName;
import it.nestle.mama.model.Ingredients;
import it.nestle.mama.model.Picture;
import it.nestle.mama.model.PregnancyVideo;
import it.nestle.mama.model.PregnancyVideoSection;
import it.nestle.mama.model.Recipy;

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
    /**
     * Raising the version makes SQLiteOpenHelper call onUpgrade instead of onCreate on existing
     * installs, so the asset files would not run again there.
     */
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
            // Sorting fixes the run order by plain string comparison, which is lexical: "10_x.sql"
            // runs before "2_y.sql", so numeric prefixes need equal width.
            Arrays.sort(files);
            for (String file : files) {
                executeSqlFile(db, SQL_FOLDER + "/" + file);
            }
        } catch (IOException e) {
            // An unreadable schema stops creation with an unchecked exception, because onCreate
            // cannot declare IOException.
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
            // Only whole lines beginning with "--" are skipped; a "--" after SQL on the same line
            // stays in the statement and goes to SQLite with it.
            if (line.trim().startsWith("--")) {
                continue;
            }
            statement.append(line).append('\n');
            // A statement may span several lines and runs once a line ends with ";"; any text
            // after the last such line is never executed.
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

    /**
     * The advices of the week in this locale, the mum's first, then the baby's.
     */
    public ArrayList<Advice> queryAdvicesByWeek(int week, String locale) {
        ArrayList<Advice> advices = new ArrayList<Advice>();
        // Ordering by the position column lets the stored rows, not the query, set the order of
        // the week's advices.
        Cursor cursor = getReadableDatabase().query("advice",
                new String[] { "text_top", "text_bottom", "detail" },
                "week = ? AND locale = ?",
                new String[] { String.valueOf(week), locale }, null, null, "position");
        while (cursor.moveToNext()) {
            advices.add(new Advice(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2)));
        }
        cursor.close();
        return advices;
    }

    /**
     * The name of the raw resource of the week's video, or null when the week has none.
     */
    public String queryVideoByWeek(int week, String locale) {
        String link = null;
        Cursor cursor = getReadableDatabase().query("calendar_video",
                new String[] { "link" }, "week = ? AND locale = ?",
                new String[] { String.valueOf(week), locale }, null, null, null);
        // If a week has more than one matching row, only the first one returned is used.
        if (cursor.moveToFirst()) {
            link = cursor.getString(0);
        }
        cursor.close();
        return link;
    }

    // ---- Birth announcement ----

    public ArrayList<BirthCard> queryBirthCards() {
        ArrayList<BirthCard> cards = new ArrayList<BirthCard>();
        Cursor cursor = getReadableDatabase().query("birth_card",
                new String[] { "type", "screenshot_url", "two_cards" }, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // The stored type text is turned back into the enum with fromText, the reverse of the
            // getText that insert writes.
            cards.add(new BirthCard(BirthCardType.fromText(cursor.getString(0)),
                    cursor.getString(1), cursor.getInt(2) == 1));
        }
        cursor.close();
        return cards;
    }

    public void insert(BirthCard birthCard) {
        ContentValues values = new ContentValues();
        values.put("type", birthCard.getType().getText());
        values.put("screenshot_url", birthCard.getScreenshotUrl());
        values.put("two_cards", birthCard.isTwoCards() ? 1 : 0);
        getWritableDatabase().insert("birth_card", null, values);
    }

    // The screenshot key is unique to each card, so it identifies the row.
    public void delete(BirthCard birthCard) {
        // Every row with this screenshot_url is removed, so rows sharing a key would all be
        // deleted together.
        getWritableDatabase().delete("birth_card", "screenshot_url = ?",
                new String[] { birthCard.getScreenshotUrl() });
    }

    // ---- Mood sharing and stop motion ----

    /**
     * The module's photos, oldest first.
     */
    public ArrayList<Picture> queryPictures(Tabs module) {
        ArrayList<Picture> pictures = new ArrayList<Picture>();
        Cursor cursor = getReadableDatabase().query("pictures", new String[]{"url", "date"},
                "module = ?", new String[]{module.getText()}, null, null, "date");
        while (cursor.moveToNext()) {
            pictures.add(new Picture(cursor.getString(0), cursor.getString(1), true, false));
        }
        cursor.close();
        return pictures;
    }

    public void insert(Picture picture, Tabs module) {
        ContentValues values = new ContentValues();
        values.put("module", module.getText());
        values.put("url", picture.getUrl());
        values.put("date", picture.getDate());
        getWritableDatabase().insert("pictures", null, values);
    }

    public void delete(Picture picture) {
        // Every row with this url is removed, whatever its module.
        getWritableDatabase().delete("pictures", "url = ?", new String[]{picture.getUrl()});
    }

    // ---- Weight tracker ----

    /**
     * Stores the weight (kg) of a day, given as its local midnight; a second weight on the same day
     * replaces the first.
     */
    public void insertWeight(long day, float weight) {
        ContentValues values = new ContentValues();
        values.put("day", day);
        values.put("weight", weight);
        // CONFLICT_REPLACE deletes the clashing row and inserts the new one, so two weights count
        // as the same day only when their day values are exactly equal.
        getWritableDatabase().insertWithOnConflict("weights", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The weights of the days from from (included) to to (excluded), by day.
     */
    public LinkedHashMap<Long, Float> queryWeights(long from, long to) {
        LinkedHashMap<Long, Float> weights = new LinkedHashMap<Long, Float>();
        // The range is half-open: from = midnight of day 1 and to = midnight of day 8 returns days
        // 1 to 7; LinkedHashMap keeps the ORDER BY day order when iterated.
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
        // Sorting by day and taking one row gives the oldest entry; an empty table returns no row,
        // so the result is null.
        Float weight = c.moveToFirst() ? c.getFloat(0) : null;
        c.close();
        return weight;
    }

    // ---- Recipes ----

    public ArrayList<Ingredients> queryIngredients() {
        ArrayList<Ingredients> ingredients = new ArrayList<Ingredients>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, name FROM ingredient ORDER BY name", null);
        while (cursor.moveToNext()) {
            ingredients.add(new Ingredients(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return ingredients;
    }

    public ArrayList<Recipy> queryRecipiesByMonth(int month) {
        // The month number is bound as text and compared with the month column.
        return queryRecipies("month = ?", new String[] { String.valueOf(month) });
    }

    public ArrayList<Recipy> queryFavouriteRecipies() {
        return queryRecipies("favourite = 1", null);
    }

    /**
     * Category 0 is any category, ingredient id 0 any ingredient. Bound values are text, hence '0'.
     */
    public ArrayList<Recipy> queryRecipies(int category, int ingredientId) {
        String c = String.valueOf(category);
        String i = String.valueOf(ingredientId);
        // Each filter value is bound twice, once for its "any" test and once for the match.
        // Example: category 3 and ingredient 0 give args {"3","3","0","0"}; '3' = '0' is false, so
        // category must be 3, while '0' = '0' is true, so any ingredient passes.
        return queryRecipies("(? = '0' OR category = ?) AND (? = '0' OR _id IN "
                + "(SELECT recipy_id FROM recipy_ingredient WHERE ingredient_id = ?))", new String[] { c, c, i, i });
    }

    private ArrayList<Recipy> queryRecipies(String where, String[] args) {
        ArrayList<Recipy> recipies = new ArrayList<Recipy>();
        // The where text is pasted into the SQL while values travel separately as args; args is
        // null when the clause has no "?".
        Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, title, ingredients, preparation, favourite "
                + "FROM recipy WHERE " + where + " ORDER BY title", args);
        while (cursor.moveToNext()) {
            recipies.add(new Recipy(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getInt(4) == 1));
        }
        cursor.close();
        return recipies;
    }

    public void updateFavourite(Recipy recipy) {
        ContentValues values = new ContentValues();
        // Only the favourite flag is written, matched by _id; other fields of the Recipy are not
        // saved here.
        values.put("favourite", recipy.ismFavourite() ? 1 : 0);
        getWritableDatabase().update("recipy", values, "_id = ?", new String[] { String.valueOf(recipy.getmId()) });
    }

    // ---- First names ----

    /**
     * Gender 2 is both genders. Bound values are text, hence '2'.
     */
    public ArrayList<FirstName> queryNames(int gender, int category) {
        String g = String.valueOf(gender);
        // Example: gender 2 and category 5 give args {"2","2","5"}; '2' = '2' lets both genders
        // through, but category 5 is still required, since category has no "any" value.
        return queryNames("(? = '2' OR gender = ?) AND category = ?", new String[] { g, g, String.valueOf(category) });
    }

    public ArrayList<FirstName> queryFavouriteNames() {
        return queryNames("favourite = 1", null);
    }

    private ArrayList<FirstName> queryNames(String where, String[] args) {
        ArrayList<FirstName> names = new ArrayList<FirstName>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, name, origin, favourite FROM first_name WHERE "
                + where + " ORDER BY name", args);
        while (cursor.moveToNext()) {
            names.add(new FirstName(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3) == 1));
        }
        cursor.close();
        return names;
    }

    public void updateFavouriteName(FirstName firstName) {
        ContentValues values = new ContentValues();
        // As for recipes, only the favourite flag is saved, matched by _id.
        values.put("favourite", firstName.ismFavourite() ? 1 : 0);
        getWritableDatabase().update("first_name", values, "_id = ?",
                new String[] { String.valueOf(firstName.getmId()) });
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
            // The tag column is read as an int, while the other four columns are read as text.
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
            // getBlob returns the column's raw bytes as stored.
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
        // The row is added with no duplicate check, so inserting the same contraction twice stores
        // it twice.
        getWritableDatabase().insert("contraction", null, values);
    }
}
