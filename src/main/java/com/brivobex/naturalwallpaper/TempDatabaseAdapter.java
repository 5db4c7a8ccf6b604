package com.brivobex.naturalwallpaper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * Reads and writes the wallpapers of the database that TempDatabaseHelper copies out of assets.
 */
public class TempDatabaseAdapter {
	// Columns in the order the fragments read them: 0 name, 1 picture URL, 2 link, 3 id, 4 flag.
	private static final String COLUMNS = "SELECT name, image, link, id, fav FROM wallpaper";

	private final TempDatabaseHelper dbHelper;
	private SQLiteDatabase db;

	public TempDatabaseAdapter(Context context) {
		dbHelper = new TempDatabaseHelper(context);
	}

	/**
	 * Must be called before any query or update, since db stays null until then; the copy out of
	 * assets is made before the database is opened.
	 */
	public TempDatabaseAdapter open() throws SQLException, IOException {
		dbHelper.createDataBase();
		db = dbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		dbHelper.close();
	}

	public Cursor Name_Poem() {
		return db.rawQuery(COLUMNS + " ORDER BY id", null);
	}

	public Cursor Fav() {
		return db.rawQuery(COLUMNS + " WHERE fav = 1 ORDER BY id", null);
	}

	public Cursor Poemtable1(String name) {
		// Only three columns: 0 name, 1 link, 2 flag, not the order of COLUMNS.
		return db.rawQuery("SELECT name, link, fav FROM wallpaper WHERE name = ?",
				new String[] { name });
	}

	public void FavAdd(String name) {
		setFav(name, 1);
	}

	public void favdelete(String name) {
		setFav(name, 0);
	}

	private void setFav(String name, int fav) {
		// Matches by name, so every row with that name changes, and an unknown name changes
		// nothing.
		db.execSQL("UPDATE wallpaper SET fav = ? WHERE name = ?", new Object[] { fav, name });
	}
}
