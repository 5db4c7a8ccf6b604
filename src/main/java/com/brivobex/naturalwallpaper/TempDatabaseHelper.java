/*
 * Installs a prebuilt SQLite file shipped in the app's assets as the app's database and keeps
 * track of which copy is installed. createDataBase asks checkDataBase whether a file exists and
 * whether the version saved in default shared preferences matches DATABASE_VERSION; if either
 * fails it creates the file through the helper, overwrites it with the asset bytes and saves the
 * version. DATABASE_PATH is static and filled by the constructor, so an instance must exist before
 * the copy or check runs. The helper never builds tables itself; all content comes from the copied
 * file.
 */
package com.brivobex.naturalwallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TempDatabaseHelper extends SQLiteOpenHelper{
	
	// Database Name
	private static final String DB_NAME = "wallpaper.sqlite";

	// Directory holding the app's databases
	private static final String DB_PATH = "/data/data/com.brivobex.naturalwallpaper/databases/";

	/**
	 * Serves both as the helper's schema version and as the value saved in preferences; raising it
	 * makes checkDataBase report false, so the asset is copied again over the old file.
	 */
	private static final int DATABASE_VERSION = 1;
	public static  String DATABASE_PATH;
	// Context of the owner class
	private final Context context;
	
	/**
	 * The constructor
	 */
	public TempDatabaseHelper(Context context){
		super(context,DB_NAME,null,DATABASE_VERSION);
		this.context = context;
		// Set on every construction; checkDataBase and copyDataBase read this path rather than
		// DB_PATH.
		DATABASE_PATH = context.getDatabasePath(DB_NAME).getPath();
	}
	
	public void createDataBase() throws IOException{
		boolean dbExist = checkDataBase();
		if(!dbExist){
			// Creates the database file and directory through the helper so the copy below has a
			// target to overwrite, then closes it so that no connection stays on the old file.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
				
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = prefs.edit();
		        editor.putString("version", String.valueOf(DATABASE_VERSION));
		        editor.commit();
				
			} catch (IOException e) {  
	        	// Turns the checked IOException into an Error, so a failed copy is not caught by
	        	// callers that only handle IOException.
	        	throw new Error("ERROR COPYING DATABASE: \n" + e);
	        }
		}
	}
	
	private void copyDataBase() throws IOException {
    	InputStream assets = context.getAssets().open(DB_NAME);
    	OutputStream dbOut = new FileOutputStream(DATABASE_PATH);
 
        //transfer bytes from the inputfile to the outputfile  
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read stops returning a positive count; a 2500-byte
        // asset is written as 1024, 1024 and 452 bytes.
        while ((length = assets.read(buffer)) > 0) {
        	dbOut.write(buffer, 0, length);
        }
        //Close the streams
        dbOut.flush();
        dbOut.close();
        assets.close();
    }
	
    private boolean checkDataBase() {
    	SQLiteDatabase checkDb = null;
                
        try {
        	// Throws SQLiteException when the file is missing or cannot be opened, leaving checkDb
        	// null so exist becomes false.
        	checkDb = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READONLY);
        } 
        catch (SQLiteException e) {
        	Log.e("TEMP", "NOT ERROR JUST CHECK DATABASE EXIST", e);		
        }
        if (checkDb != null) {
        	checkDb.close();
       	}
        boolean exist = checkDb != null;
        
        if (exist) {
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	        // The version is stored as a string; the default "0" never equals DATABASE_VERSION, so
	        // a file present without a saved version is treated as absent and recopied.
	        int PreferenceVersion = Integer.parseInt(prefs.getString("version", "0"));
	        if(PreferenceVersion == DATABASE_VERSION){
	        	exist = true;
	        }
	        else {
	        	exist=false;
	        }
		}
        
        return exist ;
    }

	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Shows a toast only; no schema change is made here.
		Toast.makeText(context,"update",Toast.LENGTH_LONG).show();
	}

}
