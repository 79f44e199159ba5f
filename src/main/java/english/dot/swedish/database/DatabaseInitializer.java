/*
 * Keeps a lazily created single instance and the latest supplied Context in static fields;
 * setContext creates the instance on its first call and replaces the stored context on every call.
 */
package english.dot.swedish.database;

import android.content.Context;

public class DatabaseInitializer {


    private static DatabaseInitializer instance;
    private static Context context;

    private DatabaseInitializer() {
        //empty constructor
    }

    public static synchronized void setContext(Context context) {
        if (instance == null) {
            instance = new DatabaseInitializer();
        }
        DatabaseInitializer.context = context;
    }

}
