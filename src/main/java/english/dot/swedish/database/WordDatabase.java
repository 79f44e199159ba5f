/*
 * Copies a prebuilt SQLite file from the app's assets into the databases folder and serves word
 * and quote lookups and flag updates against it. Callers run createDatabase so the file exists,
 * then openDatabase, which sets the static handle that every query and update uses. The version
 * passed to the superclass decides when onUpgrade recopies the asset. Queries select whole rows
 * and read columns by position into model objects.
 */
package english.dot.swedish.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import english.dot.swedish.model.FavoriteWord;
import english.dot.swedish.model.Idiom;
import english.dot.swedish.model.Word;
import english.dot.swedish.model.WordDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class WordDatabase extends SQLiteOpenHelper {

    /**
     * Starting value only: the constructor replaces it with the folder the platform reports, and
     * because the field is static the most recently built helper sets it for every instance.
     */
    private static String databasePath = "/data/data/english.dot.swedish/databases/";
    private static String databaseName = "database.sqlite";
    private static String tableName = "table_eng_pa";
    private final Context context;
    /**
     * Shared by all instances and assigned only by openDatabase, so it stays null until that runs.
     */
    private static SQLiteDatabase database;


    public WordDatabase(Context context) {

        // When a file on the device carries a version lower than 4, the helper's next open calls
        // onUpgrade, which recopies the asset.
        super(context, databaseName, null, 4);
        this.context = context;
        // The databases folder, with its separator: databaseExists, copyDatabase and openDatabase
        // all append databaseName to it, so the copy lands in the helper's own file.
        databasePath = this.context.getDatabasePath(databaseName).getParent() + "/";
    }

    /**
     * Tests presence only, so an outdated copy still counts as existing and createDatabase keeps
     * it.
     */
    private boolean databaseExists() {
        String myPath = databasePath + databaseName;
        File dbFile = new File(myPath);
        return dbFile.exists();
    }

    /**
     * Overwrites the database file with the asset of the same name; the folder must already exist,
     * and IOExceptions from either stream reach the caller.
     */
    private void copyDatabase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(databaseName);

        // Path to the just created empty db
        String outFileName = databasePath + databaseName;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    /**
     * Each query method assigns its own cursor here before reading it; none reads a cursor left by
     * another.
     */
    Cursor cursor;


    public ArrayList<Word> getWordsById(int id) {

        ArrayList<Word> words = new ArrayList<>();
        String query = null;

        try {

            query = "SELECT  * FROM dictionary where id = " +
                    id;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }

        cursor = database.rawQuery(query, null);

        // On an empty result moveToFirst is false, the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position, so the dictionary table must keep the order id,
                // table id, word, meaning, favorite that Word's constructor expects.
                Word word = new Word(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)
                        , cursor.getString(3), cursor.getInt(4));
                words.add(word);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return words;

    }

    public ArrayList<Word> searchWords(CharSequence keyword, int tableId) {

        ArrayList<Word> words = new ArrayList<>();
        String query = null;

        try {
            query = "SELECT * FROM dictionary WHERE tableid = ? and " +
                    "word LIKE ?";

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }

        // For keyword "ap" and tableId 2 the bound arguments are "2" and "ap%", matching words
        // that begin with ap; SQLite's LIKE ignores ASCII case.
        cursor = database.rawQuery(query, new String[]{String.valueOf(tableId), keyword + "%"});

        if (cursor.moveToFirst()) {
            do {

                Word word = new Word(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4));

                words.add(word);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return words;

    }

    /* getting all rows of given category from DB*/
    public ArrayList<Idiom> getQuotesByCategory(String category) {

        ArrayList<Idiom> quotes = new ArrayList<>();
        String query = null;

        try {
            query = "SELECT * FROM quote where cat = '" + category + "'";

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }

        cursor = database.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                Idiom idiom = new Idiom(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3));

                quotes.add(idiom);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return quotes;

    }


    /**
     * The tables arrive with the copied asset; createDatabase only lets the helper make a blank
     * file so the copy has a target.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For a file at version 3 opened with version 4, the whole asset is copied over it,
        // replacing favorite and bookmark flags set on the device; a failed copy is only printed.
        if (newVersion > oldVersion) {

            try {
                copyDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    public void createDatabase() throws IOException {
        boolean dbExist = databaseExists();
        if (dbExist) {

            Log.d("DBTest", "DB already exists");

        } else {

            // Opening through the helper first makes the platform create the databases folder and
            // an empty file, which copyDatabase then overwrites; the output stream needs that
            // folder to exist.
            this.getReadableDatabase();
            try {

                copyDatabase();
                Log.d("DBTEST", "DB copied");

            } catch (IOException e) {

                // Turned into an unchecked Error, so callers catching only IOException will not
                // catch it.
                throw new Error("Error copying database");
            }
        }
    }


    /**
     * The value is stored as given. getFavorites lists only rows where favorite is 1, so 1 marks a
     * word and 0 unmarks it.
     */
    public void setFavorite(int id, int favorite) {

        ContentValues cv = new ContentValues();
        cv.put("favorite", favorite);
        // For id 42 the where clause reads id ='42'; nothing changes if no row matches.
        WordDatabase.database.update("dictionary", cv, "id ='" + id + "'", null);

    }

    public void setBookmark(String id, int bookmark) {

        ContentValues cv = new ContentValues();
        cv.put("bookmark", bookmark);
        WordDatabase.database.update("quote", cv, "id ='" + id + "'", null);

    }

    /**
     * Returns the first dictionary row with this id, or null when the result is empty.
     */
    public WordDetail getWordDetail(int wordid) {
        String query = "SELECT  * FROM dictionary where id = " + wordid;
        cursor = database.rawQuery(query, null);
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                WordDetail wordDetail = new WordDetail(cursor.getInt(0), cursor.getInt(1),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4));
                cursor.close();
                return wordDetail;
            }
        }

        return null;
    }

    public ArrayList<Idiom> getQuotesById(String wordid) {

        ArrayList<Idiom> idioms = new ArrayList<>();
        String query = null;
        try {
            query = "SELECT  * FROM quote where id = " +
                    wordid;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }

        cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Idiom quote = new Idiom(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3));
                idioms.add(quote);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return idioms;
    }

    /**
     * Opens the file directly rather than through the helper, so no version check or onUpgrade
     * runs here.
     */
    public synchronized void openDatabase() {

        database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READWRITE);

    }

    public WordDetail getRandomWord() {

        try {
            // ORDER BY RANDOM() with LIMIT 1 picks one row per call, independently of earlier
            // calls, so the same word can come up twice in a row.
            String mysql = "SELECT * FROM dictionary ORDER BY RANDOM() LIMIT 1";
            cursor = database.rawQuery(mysql, null);
            if (cursor != null) {
                cursor.moveToNext();
               WordDetail wordDetail = new WordDetail(cursor.getInt(0), cursor.getInt(1),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4));
               cursor.close();
               return wordDetail;
            } else {
               getRandomWord();
               return null;
            }
        } catch (SQLException mSQLException) {
            Log.e("TAG", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }
    }
    /**
     * Closes the shared static handle from openDatabase, so queries after this need openDatabase
     * again, and the helper's own connection.
     */
    @Override
    public void close() {
        database.close();
        super.close();
    }

    /**
     * Lists rows whose favorite column is 1, the value setFavorite stores to mark a word.
     */
    public ArrayList<FavoriteWord> getFavorites() {

        ArrayList<FavoriteWord> words = new ArrayList<>();
        String query = null;
        try {
            query = "SELECT  * FROM dictionary where favorite = 1";
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }

        cursor = database.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                FavoriteWord word = new FavoriteWord(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)
                        , cursor.getString(3), cursor.getInt(4));
                words.add(word);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return words;

    }

    /**
     * Lists quote rows whose bookmark column is 1, as setBookmark stores it.
     */
    public ArrayList<Idiom> getBookmarkedQuotes() {
        ArrayList<Idiom> idioms = new ArrayList<>();
        String query = null;
        try {
            query = "SELECT  * FROM quote where bookmark = 1";
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }

        cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Idiom idiom = new Idiom(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3));
                idioms.add(idiom);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return  idioms;
    }

}
