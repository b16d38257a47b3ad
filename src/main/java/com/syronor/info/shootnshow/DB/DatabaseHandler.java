/*
 * Stores image selections in a local SQLite table keyed by image name, with text columns for
 * category, a selected flag, a check flag, a server-side selection key and a comment. Rows are
 * added with addContact and read back as Cursors by image name or in full. They are marked checked
 * or deleted by matching the server-selection column, and can be counted. A schema version change
 * drops the table and recreates it, which discards every stored row.
 */
package com.syronor.info.shootnshow.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "shoot";

	// Contacts table name
	private static final String TABLE_CONTACTS = "shootshow";

	// Contacts Table Columns names
	public static final String CONTACTS_IMAGE_NAME = "imagename";
	public static final String CONTACTS_CATEGORY = "category";
	public static final String CONTACTS_SELECTED = "selected";
	public static final String CONTACTS_CHECK = "dbcheck";
	public static final String CONTACTS_SETSEL_IMG_SERVER = "setselsimgsserver";
	public static final String CONTACTS_COMMENT = "comment";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is TEXT, so flags such as dbcheck hold strings like "1"; imagename is the
		// primary key, so each name appears at most once.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ CONTACTS_IMAGE_NAME + " TEXT PRIMARY KEY," + CONTACTS_CATEGORY + " TEXT,"
				+ CONTACTS_SELECTED + " TEXT," + CONTACTS_CHECK + " TEXT,"
				+ CONTACTS_SETSEL_IMG_SERVER + " TEXT," + CONTACTS_COMMENT + " TEXT"+")";
		db.execSQL(CREATE_CONTACTS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

		// Create tables again
		onCreate(db);
	}

	// Adding new contact
	public void addContact(String image_name, String category,
			String selected, String check,
			String setSel_img_server,String comment) {
		// The database is closed after the insert; a duplicate imagename fails the PRIMARY KEY
		// constraint, and db.insert reports that by returning -1 rather than throwing.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(CONTACTS_IMAGE_NAME, image_name);
		values.put(CONTACTS_CATEGORY, category);
		values.put(CONTACTS_SELECTED, selected);
		values.put(CONTACTS_CHECK, check);
		values.put(CONTACTS_SETSEL_IMG_SERVER, setSel_img_server);
		values.put(CONTACTS_COMMENT, comment);

		// Inserting Row
		db.insert(TABLE_CONTACTS, null, values);
		db.close();
	}

	public Cursor getContact(String image) {
		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS
				+ " WHERE "+

				CONTACTS_IMAGE_NAME + " = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		// The caller owns this Cursor and must close it; it holds zero or one row because
		// imagename is unique.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(image)});

		return cursor;
	}

	// Getting All Contacts
	public Cursor getAllContacts() {
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

		SQLiteDatabase db = this.getWritableDatabase();
		// The caller must close this Cursor; an empty table yields one whose getCount() is 0.
		Cursor cursor = db.rawQuery(selectQuery, null);

		return cursor;
	}

	// Updating single contact
	public void updateContact(String image) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// Only dbcheck changes, to "1", in every row whose setselsimgsserver equals image, not
		// imagename; this method leaves the database open.
		values.put(CONTACTS_CHECK, "1");

		// updating row
		db.update(TABLE_CONTACTS, values, CONTACTS_SETSEL_IMG_SERVER + " = ?",
				new String[]{String.valueOf(image)});
	}

	// Deleting single contact
	
	public void deleteContact(String image) {
		SQLiteDatabase db = this.getWritableDatabase();
		 // Removes every row sharing this setselsimgsserver value, which can be several because
		 // that column is not unique.
		 db.delete(TABLE_CONTACTS,CONTACTS_SETSEL_IMG_SERVER + " = ?", new String[]{String.valueOf(image)});
		 db.close();
	}

	// Getting contacts Count
	public int getContactsCount() {
		String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// The count comes from fetching all rows and reading the cursor size, and the cursor is
		// closed before returning.
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}
}
