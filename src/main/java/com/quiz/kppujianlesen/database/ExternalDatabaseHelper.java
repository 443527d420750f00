package com.quiz.kppujianlesen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives access to the question database that ships in the app's assets. createDataBase copies it
 * into the app's database folder on first use; openDataBase opens that copy.
 */
public class ExternalDatabaseHelper {

    private static final String DATABASE_NAME = "questions.db";

    private Context context;
    private SQLiteDatabase database;

    public ExternalDatabaseHelper(Context context) {
        this.context = context;
    }

    //copies the database from the assets unless it is there already
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DATABASE_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // a partial copy would pass for the database next time
            file.delete();
            throw e;
        }
    }

    public SQLiteDatabase openDataBase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        return database;
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
