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
import it.nestle.mama.model.Recipy;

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
        return queryRecipies("(? = '0' OR category = ?) AND (? = '0' OR _id IN "
                + "(SELECT recipy_id FROM recipy_ingredient WHERE ingredient_id = ?))", new String[] { c, c, i, i });
    }

    private ArrayList<Recipy> queryRecipies(String where, String[] args) {
        ArrayList<Recipy> recipies = new ArrayList<Recipy>();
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
        values.put("favourite", recipy.ismFavourite() ? 1 : 0);
        getWritableDatabase().update("recipy", values, "_id = ?", new String[] { String.valueOf(recipy.getmId()) });
    }

    // ---- First names ----

    /**
     * Gender 2 is both genders. Bound values are text, hence '2'.
     */
    public ArrayList<FirstName> queryNames(int gender, int category) {
        String g = String.valueOf(gender);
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
        values.put("favourite", firstName.ismFavourite() ? 1 : 0);
        getWritableDatabase().update("first_name", values, "_id = ?",
                new String[] { String.valueOf(firstName.getmId()) });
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
