/*
 * Keeps a chat app's local data in one SQLite database: phone contacts, per-partner chat summaries
 * held in two tables with the same schema, individual chat messages, a name-to-image table and a
 * single-row table of logo images. The data methods fetch a database handle from the helper on
 * each call, so callers need no setup order beyond the helper creating the schema on first access.
 * Readers map cursor columns by position into response model objects, so they depend on the column
 * order fixed in the create statements. Date strings in dd-MM-yyyy HH:mm:ss form are stored as
 * text and, for summaries, also parsed into epoch milliseconds in the time column, which drives
 * ordering and age-based message deletion. getDatamsg turns a conversation's status-0 messages
 * into a list grouped by day with header items.
 */
package com.talvatec.ngr.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvatec.ngr.response_model.GetChatMemebers_Response;
import com.talvatec.ngr.response_model.GetChat_Response;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseHelpher extends SQLiteOpenHelper {

	/**
	 * Assigned only by getProfileImage; the other methods declare local handles that shadow this
	 * field.
	 */
	SQLiteDatabase db;
	String TAG = "db";

	String tlog = "Log";
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "vp";

	public static final String Contacts_TABLE = "contacts";

	/**
	 * Keyed by phoneno, so a second insert with the same phone number is rejected.
	 * SQLiteDatabase.insert reports this by returning -1 rather than throwing. Column order is
	 * name 0, email 1, phoneno 2, image 3, userid 4, which the positional reads below rely on.
	 */
	private static final String CONTACTS_TABLE = "create table " + Contacts_TABLE + "(" + "name TEXT" + ","
			+ "email TEXT" + "," + "phoneno TEXT " + " primary key" + "," + "image TEXT" + "," + "userid TEXT" + ")";

	public static final String ChatMembers = "ChatMembers";
	public static final String ChatMemberss = "ChatMemberss";
	public static final String ChatMsg = "ChatMsg";

	private static final String ImageStorage = " Image_Storage";
	private static final String TABLE_CONTACTS=" Camera_contacts";
	private static final String KEY_NAME = "name";
	private static final String KEY_IMAGE = "image";

	private static final String KEY_ID = "id";


	/**
	 * One summary row per conversation partner, keyed by receiverid. Positional order is name 0,
	 * receiverid 1, chatid 2, isonline 3, chatcount 4, lastmsg 5, timestamp 6, image 7, time 8;
	 * time holds epoch milliseconds parsed from timestamp and is the sort key for the member list.
	 */
	private static final String CHATMEMBERS_TABLE = "create table " + ChatMembers + "(" + "name TEXT" + ","
			+ "receiverid TEXT " + " primary key" + "," + "chatid TEXT" + "," + "isonline TEXT" + ","
			+ "chatcount TEXT" + "," + "lastmsg TEXT" + "," + "timestamp TEXT" + ","
			+ "image Text" + "," + "time long" + ")";


	/**
	 * One row per message, keyed by chatid. Positions are senderid 0, receiverid 1, chatid 2,
	 * isonline 3, msg 4, timestamp 5, status 6, time 7, net 8, image 9, video 10, videopath 11,
	 * progressstatus 12; getDatamsg reads by these indexes.
	 */
	private static final String CHATMSG_TABLE = "create table " + ChatMsg + "(" + "senderid TEXT" + ","
			+ "receiverid TEXT" + "," + "chatid TEXT " + " primary key" + "," + "isonline TEXT" + "," + "msg TEXT"

			+ "," + "timestamp TEXT" + "," + "status Text" + "," + "time long" + "," + "net Text" + ","
			+ "image Text" + "," + "video Text" + "," + "videopath Text" + ","
			+ "progressstatus Text" + ")";

	/**
	 * Same columns as ChatMembers but a separate table, written only by insertIntoDBchatmemm and
	 * emptied by deleteofflinegroup.
	 */
	private static final String CHATMEMBERS_TABLEE = "create table " + ChatMemberss + "(" + "name TEXT" + ","
			+ "receiverid TEXT " + " primary key" + "," + "chatid TEXT" + "," + "isonline TEXT" + ","
			+ "chatcount TEXT" + "," + "lastmsg TEXT" + "," + "timestamp TEXT" + ","
			+ "image Text" + "," + "time long" + ")";

	/**
	 * id is an INTEGER PRIMARY KEY, and every reader here looks up the row with id 1. Positions
	 * are id 0, appicon 1, beforeloginlogo 2, afterloginlogo 3.
	 */
	private static final String ImageStorageTable = "create table " + ImageStorage + "(" + KEY_ID
			+ " integer primary key " + "," + "appicon TEXT" + "," +
			"beforeloginlogo TEXT" + "," + "afterloginlogo TEXT" + ")";
	// Table for camera contacts
	private static final String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_NAME
			+ " TEXT PRIMARY KEY," + KEY_IMAGE + " TEXT" + ")";

	private Cursor m_log;
	private Cursor m_gcm;

	Context context;

	/**
	 * SQLiteOpenHelper opens the file lazily; onCreate runs on the first getWritableDatabase or
	 * getReadableDatabase call when the file does not yet exist.
	 */
	public DatabaseHelpher(Context context1) {
		super(context1, DATABASE_NAME, null, DATABASE_VERSION);

		this.context = context1;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CONTACTS_TABLE);
		db.execSQL(CHATMEMBERS_TABLEE);
		db.execSQL(CHATMEMBERS_TABLE);
		db.execSQL(CHATMSG_TABLE);
		db.execSQL(CREATE_CONTACTS_TABLE);
		db.execSQL(ImageStorageTable);

	}

	// Upgating data
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + Contacts_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + CHATMEMBERS_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + CHATMSG_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + CHATMEMBERS_TABLEE);
		db.execSQL("DROP TABLE IF EXISTS " + ImageStorageTable);

		onCreate(db);
	}

	/**
	 * Forces the database to open now, so schema creation happens at this call rather than inside
	 * a later query; returns this so the call can be chained.
	 */
	public DatabaseHelpher open() throws SQLException {
		this.getWritableDatabase();
		return this;
	}

	
	/**
	 * Returns every ChatMembers row, newest time first. Rows whose time is NULL, because their
	 * timestamp was empty or did not parse, come last, since SQLite orders NULL below every value.
	 * An empty table yields an empty list because moveToFirst returns false.
	 */
	public List<GetChatMemebers_Response.chatmemberlist> getDataFromDBchatmembers() {

		List<GetChatMemebers_Response.chatmemberlist> pushdetails = new ArrayList<GetChatMemebers_Response.chatmemberlist>();
	   SQLiteDatabase db 	=getWritableDatabase();
		String selectQuery = "select * from " + ChatMembers  +" Order By time DESC ";

		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				GetChatMemebers_Response gcmr=new GetChatMemebers_Response();
				// chatmemberlist is an inner class, so each row needs an enclosing
				// GetChatMemebers_Response instance to construct it.
				GetChatMemebers_Response.chatmemberlist member = gcmr.new chatmemberlist();
				member.setimage(cursor.getString(7));
				member.setReceiverid(cursor.getString(1));
			member.setDisplayname(cursor.getString(0));
				member.setIsonline(cursor.getString(3));
			member.setnewmessagecount(cursor.getString(4));
			member.setchatid(cursor.getString(2));

				pushdetails.add(member);
			} while (cursor.moveToNext());
		}
		return pushdetails;
	}

	/**
	 * Adds a contacts row. A phone number that is already stored is rejected by the primary key,
	 * and the existing row is left unchanged.
	 */
	public void insertIntoDB(String name, String email, String phoneno, String image, String userid) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("email", email);
		values.put("phoneno", phoneno);
		values.put("image", image);
		values.put("userid", userid);

		db.insert(Contacts_TABLE, null, values);
	
		Toast.makeText(context, "insert value", Toast.LENGTH_LONG);
		

	}

	public void deletebyday() {
		SQLiteDatabase myWritableDb = this.getReadableDatabase();

		// The cutoff is now minus 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the 7L literal keeps
		// the product in long arithmetic. Rows with a NULL time are kept, because NULL <= x is not
		// true in SQL.
		myWritableDb.execSQL("DELETE FROM ChatMsg WHERE time <= ?", new Object[] { System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000 });

	}

	/**
	 * Deletes the single message with this chatid. The return comes after execSQL, which throws on
	 * SQL errors instead of reporting them through a value.
	 */
	public boolean delete_oldData(String chatid) {
		String sql = "DELETE FROM ChatMsg where chatid= ?";
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(sql, new Object[] { chatid });
		if (sql != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean delete_oldDatas() {
		SQLiteDatabase db = this.getReadableDatabase();

		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		// Steps back seven calendar days at the same local clock time, so across a daylight-saving
		// change this cutoff is one hour away from the fixed 604,800,000 ms used by deletebyday.
		cal.add(Calendar.DATE, -7);

		dateFormat.format(cal.getTime());
		String sql = "DELETE FROM ChatMsg WHERE  time <= ?";

		db.execSQL(sql, new Object[] { cal.getTimeInMillis() });
		if (sql != null) {
			return true;
		} else {
			return false;
		}
	}

	
	
	/**
	 * Inserts a ChatMembers summary. If receiverid already exists, the insert is rejected and the
	 * old row keeps its values; the updateEntrymem family changes existing rows instead. A null
	 * timestamp throws at the equals check.
	 */
	public void insertIntoDBchatmem(String name, String receiverid, String chatid, String available,
			String chatcount, String lastmsg, String timestamp,String image) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("receiverid", receiverid);
		values.put("chatid", chatid);
		values.put("isonline", available);
		values.put("chatcount", chatcount);
		values.put("timestamp", timestamp);
        values.put("lastmsg", lastmsg);
		values.put("image", image);
		if (!timestamp.equals("")) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			if (!timestamp.equals("")) {

				Date date = null;
				Calendar cal = null;

				try {
					// Parsed in the default time zone with a lenient SimpleDateFormat, so an
					// out-of-range field rolls over rather than failing. A string that does not
					// fit the pattern is logged, and time stays unset (NULL).
					date = simpleDateFormat.parse(timestamp);

					cal = Calendar.getInstance();
					cal.setTime(date);
					values.put("time", cal.getTimeInMillis());

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

	db.insert(ChatMembers, null, values);

		// Closes the helper's shared connection; the next get call on the helper reopens it.
		db.close();
	}


	/**
	 * Same mapping and timestamp handling as insertIntoDBchatmem, but the row goes into
	 * ChatMemberss.
	 */
	public void insertIntoDBchatmemm(String name, String receiverid, String chatid, String available,
									 String chatcount, String lastmsg, String timestamp,String image) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("receiverid", receiverid);
		values.put("chatid", chatid);
		values.put("isonline", available);
		values.put("chatcount", chatcount);
		values.put("timestamp", timestamp);
		values.put("lastmsg", lastmsg);
		values.put("image", image);
		if (!timestamp.equals("")) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			if (!timestamp.equals("")) {

				Date date = null;
				Calendar cal = null;

				try {
					date = simpleDateFormat.parse(timestamp);

					cal = Calendar.getInstance();
					cal.setTime(date);
					values.put("time", cal.getTimeInMillis());

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

		db.insert(ChatMemberss, null, values);

		db.close();
	}
	

	/**
	 * Unlike the summary inserts, time is taken as given from currentMills rather than parsed from
	 * timestamp. capturevideo is stored in videopath and progress in progressstatus. A duplicate
	 * chatid is rejected by the primary key.
	 */
	public void insertIntoDBchatmsg(String senderid, String receiverid, String chatid, String available,
			 String msg, String timestamp,String status,long currentMills,
									String net,String image,String video,String capturevideo,String progress) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("senderid", senderid);
		values.put("receiverid", receiverid);
		values.put("chatid", chatid);
		values.put("isonline", available);
		values.put("timestamp", timestamp);
		values.put("msg", msg);
		// getDatamsg lists only rows whose status compares equal to 0; the updateEntryy* methods
		// later set status to "1", which removes a row from that list.
		values.put("status", status);
		values.put("time", currentMills);
		values.put("net", net);
		values.put("image", image);
		values.put("video", video);
		values.put("videopath", capturevideo);
		values.put("progressstatus", progress);

		db.insert(ChatMsg, null, values);

	}



	/**
	 * id goes into the INTEGER PRIMARY KEY column; the logo readers find the row only if it was
	 * stored with id 1.
	 */
	public void imageinsert(String id,String appicon,String beforeloginlogo,String afterloginlogo) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("appicon", appicon);
		values.put("beforeloginlogo", beforeloginlogo);
		values.put("afterloginlogo", afterloginlogo);

		db.insert(ImageStorage, null, values);

	}
	public void updateimageicon(String id,String appicon,String beforeloginlogo,String afterloginlogo) {

		ContentValues values = new ContentValues();
		values.put("appicon", appicon);
		values.put("beforeloginlogo", beforeloginlogo);
		values.put("afterloginlogo", afterloginlogo);
		SQLiteDatabase db = this.getReadableDatabase();
		// Changes only the row with id 1; if that row does not exist, update affects nothing and
		// returns 0.
		db.update(ImageStorage, values, "id='1'", null);
	}

	@Override
	public void close() {
		super.close();
	}

	public int getContactsCount() {

		// Counts rows by loading them all into a cursor and reading getCount.
		String countQuery = "SELECT * FROM " + Contacts_TABLE;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);

		int count = cursor.getCount();
		cursor.close();
		return count;

	}

	public int getImageStorageCount() {

		String countQuery = "SELECT * FROM " +ImageStorage;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);

		int count = cursor.getCount();
		cursor.close();
		return count;

	}

	public int getChatMsgCount() {

		String countQuery = "SELECT * FROM " + ChatMsg;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);

		int count = cursor.getCount();
		cursor.close();
		return count;

	}

	public int getChatMembersCount(String receiverid,String senderid,String sssay) {

		 
		SQLiteDatabase db = this.getWritableDatabase();
	     String selectQuery = "select * from " + ChatMsg + " where ((receiverid= " + receiverid
					+ " and senderid= " + senderid + ")or" + " (senderid= " + receiverid
							+  " and receiverid= " + senderid + ")) and status = 0 Order By time ASC";
		// The count covers every ChatMembers row.
		Cursor cursor = db.rawQuery("SELECT * FROM " + ChatMembers, null);
		
		int count = cursor.getCount();
		cursor.close();
		return count;

	}

	/**
	 * Looks up Camera_contacts by name and returns its image column, or null when no row matches.
	 */
	public String onRe(String name) {
		String selectQuery = "select * from  Camera_contacts where name= ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[] { name });
		if (c != null) {
			c.moveToFirst();
		}
		// moveToFirst is called before this check, so getString reads the first matching row; the
		// getCount test avoids reading from an empty cursor.
		String colu = c.getCount() == 0 ? null : c.getString(c.getColumnIndex("image"));
		return colu;

	}
	public String getBeforeLoginLogo() {
		String selectQuery = "select * from  Image_Storage where id=1";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null) {
			c.moveToFirst();
		}
		// Index 2 is the beforeloginlogo column of row 1.
		String colu = c.getCount() == 0 ? null : c.getString(2);
		return colu;

	}
	public String Recevieridmem() {
		String selectQuery = "select * from ChatMembers";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null) {
			c.moveToFirst();
		}
		// Returns chatid (index 2) of whichever ChatMembers row SQLite returns first, since no
		// ORDER BY is given, or null for an empty table.
		String colu = c.getCount() == 0 ? null : c.getString(2);
		return colu;

	}
	public String Recevieridmsg() {
		String selectQuery = "select * from  Image_Storage where id=1";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null) {
			c.moveToFirst();
		}
		// Reads the same Image_Storage row 1, column 2, as getBeforeLoginLogo.
		String colu = c.getCount() == 0 ? null : c.getString(2);
		return colu;

	}

	public List<String> getDataFromDBb() {
		List<String> pushdetails = new ArrayList<String>();
		String selectQuery = "select * from " + Contacts_TABLE;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				String phoneno = null;
				// Index 2 is phoneno, so the list holds one phone number per contact.
				phoneno=(cursor.getString(2));
				pushdetails.add(phoneno);
			} while (cursor.moveToNext());
		}
		return pushdetails;
	}
	public String phoneno() {
		String selectQuery = "select * from " + Contacts_TABLE;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null) {
			c.moveToFirst();
		}
		// Phone number of the first contact row returned, or null if there are none.
		String colu = c.getCount() == 0 ? null : c.getString(2);
		return colu;

	}
	public String getAfterLoginLogo() {
		String selectQuery = "select * from  Image_Storage where id= 1";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null) {
			c.moveToFirst();
		}
		// Index 3 is the afterloginlogo column.
		String colu = c.getCount() == 0 ? null : c.getString(3);
		return colu;

	}

	public String getProfileImage(String receiverid){
		String selectQuery = "SELECT * FROM "+ChatMembers+" WHERE receiverid=?";
		db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { receiverid });
		cursor.moveToFirst();
		// Index 7 is the image column of the member row; null when receiverid has no summary row.
		String image= cursor.getCount() == 0 ? null : cursor.getString(7);
		cursor.close();
		return image;

	}
	/**
	 * name is the primary key of Camera_contacts, so adding an existing name is rejected;
	 * updateimage changes it instead. The id argument is stored in the image column.
	 */
	public void addContact(String name, String  id) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, name);
		values.put(KEY_IMAGE, id);
		// Inserting Row
		db.insert(TABLE_CONTACTS, null, values);

	}
	public void updateimage(String name,String image) {
		ContentValues values = new ContentValues();
		values.put(KEY_IMAGE, image);

		SQLiteDatabase db = this.getReadableDatabase();
		// Updating Row
		db.update(TABLE_CONTACTS, values, KEY_NAME + "=?", new String[] { String.valueOf(name) });

	}
	/**
	 * Marks the message as sent on the network (net "1") and gives it the new chatid as its key;
	 * its other columns are kept.
	 */
	public void updateEntryystatusvideo(String chatid,String newChatid) {

		ContentValues values = new ContentValues();
		values.put("net", "1");
		values.put("chatid", newChatid);

		SQLiteDatabase db = this.getReadableDatabase();

		db.update(ChatMsg, values, "chatid=?", new String[] { String.valueOf(chatid) });
	}

	

	/**
	 * Overwrites every column of the message found by chatid, including replacing its key with
	 * newChatid.
	 */
	public void update_byID(String chatid,String senderid, String receiverid, String newChatid, String available, String msg,
		String timestamp, String status,long currentTimeStamp,String net, String image, String video, String videopath,String progress) {

	SQLiteDatabase db = this.getReadableDatabase();

	ContentValues values = new ContentValues();
	values.put("senderid", senderid);
	values.put("receiverid", receiverid);
	values.put("chatid", newChatid);
	values.put("isonline", available);
	values.put("timestamp", timestamp);
	values.put("msg", msg);
	values.put("time", currentTimeStamp);
	values.put("net", net);
	values.put("status", status);
	values.put("image", image);
	values.put("video", video);
	values.put("videopath", videopath);
	values.put("progressstatus", progress);

	db.update(ChatMsg, values, "chatid=?", new String[] { chatid });

	}

	public void deleteARow(String email) {

		SQLiteDatabase db = this.getWritableDatabase();

		// email is not a key, so every contact with this email is removed.
		db.delete(Contacts_TABLE, "email" + " = ?", new String[] { email });

	}

	public void removeFav(int phoneno) {
		// The int is concatenated into the SQL as a number, which SQLite compares to the TEXT
		// column as text. A stored value with a leading zero, such as 0123, is therefore not
		// matched, because the int prints as 123.
		String sql = "DELETE FROM contacts where phoneno= " + phoneno;
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(sql);

	}
	public void removeFavmem(int receiverid) {
		// Same number-to-text comparison as removeFav, applied to ChatMembers.receiverid.
		String sql = "DELETE FROM ChatMembers where receiverid= " + receiverid;

		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(sql);


	}

	public void removemsg(String receiverid,String senderid) {

		// Deletes the conversation in both directions: messages from senderid to receiverid and
		// from receiverid to senderid.
		String sql = "DELETE  FROM ChatMsg where ((receiverid= ?"
				+ " and senderid= ?)" + "or (senderid= ?"
						+ " and receiverid= ?))";

		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(sql, new Object[] { receiverid, senderid, receiverid, senderid });

		Toast.makeText(context, "Chat cleared", Toast.LENGTH_LONG).show();
	}

	public void removemsg12(String receiverid,String senderid) {

		String sql = "DELETE  FROM ChatMsg where ((receiverid= ?"
				+ " and senderid= ?)" + "or (senderid= ?"
						+ " and receiverid= ?))";

		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(sql, new Object[] { receiverid, senderid, receiverid, senderid });

		Toast.makeText(context, "Chat cleared", Toast.LENGTH_LONG).show();
	}

	public void updateEntryystatusss(String receiverid) {

		ContentValues values = new ContentValues();
		values.put("status", "1");

		SQLiteDatabase db = this.getReadableDatabase();

		// Marks every message addressed to receiverid as status "1", which drops them all from
		// getDatamsg.
		db.update(ChatMsg, values, "receiverid=?", new String[] { String.valueOf(receiverid) });
	}

	public void removemembers(String chatid, int i) {
		String sql = "DELETE FROM ChatMsg where chatid= ?";
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(sql, new Object[] { String.valueOf(chatid) });
		// The toast appears only when i is 1, so callers can delete without user feedback.
		if (i == 1)
		Toast.makeText(context, "Message deleted", Toast.LENGTH_LONG).show();
	}

	public void removemembersdeleteall(String receiverid) {
		// Matches receiverid only, so messages that receiverid itself sent are kept.
		String sql = "DELETE FROM ChatMsg where receiverid= ?";
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(sql, new Object[] { receiverid });

		Toast.makeText(context, "Message deleted", Toast.LENGTH_LONG).show();
	}

	public void removememberss(String receiverid) {
		String sql = "DELETE FROM ChatMembers where receiverid= ?";
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(sql, new Object[] { receiverid });

		Toast.makeText(context, "Message deleted", Toast.LENGTH_LONG).show();
	}

	public void updateEntry(int chatid,String newChatid) {

		ContentValues values = new ContentValues();
		values.put("chatid", newChatid);
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// The int is quoted into the clause, so it is compared to the chatid text as a string.
		db.update(ChatMsg,values, "chatid='"+ chatid +"'", null);
	}

	public void deleteContact(GetChat_Response.chatlist message) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(ChatMsg, "chatid" + " = ?",
				new String[] { String.valueOf(message.getChatid()) });
	}
	
	public void updateEntryy(String chatid) {

		ContentValues values = new ContentValues();
		values.put("net", "1");

		SQLiteDatabase db = this.getReadableDatabase();

		db.update(ChatMsg, values, "chatid=?", new String[] { String.valueOf(chatid) });
	}

	public void updateEntryyimage(String chatid) {

		ContentValues values = new ContentValues();
		values.put("net","1");
		// The integer 1 is stored as "1" because the status column has TEXT affinity, the same as
		// the string value used elsewhere.
		values.put("status",1);

		SQLiteDatabase db = this.getReadableDatabase();

		db.update(ChatMsg, values, "chatid=?", new String[] { String.valueOf(chatid) });
	}

	public void updateEntryyy(String chatid) {

		ContentValues values = new ContentValues();
		values.put("status", "1");
		values.put("net", "1");


		SQLiteDatabase db = this.getReadableDatabase();

		db.update(ChatMsg, values, "chatid=?", new String[] { String.valueOf(chatid) });
	}

	public void imageupdate(String receiverid,String image) {

		ContentValues values = new ContentValues();
		values.put("image", image);

		SQLiteDatabase db = this.getReadableDatabase();

		db.update(ChatMembers, values, "receiverid=?", new String[] { String.valueOf(receiverid) });
	}

	public void updateEntryystatus(String chatid) {

		ContentValues values = new ContentValues();
		values.put("status", "1");

		SQLiteDatabase db = this.getReadableDatabase();

		db.update(ChatMsg, values, "chatid=?", new String[] { String.valueOf(chatid) });
	}

	public void updateEntrymemcount(String receiverid,String lastmsg,String timestamp,String chatcount) {

		ContentValues values = new ContentValues();

		values.put("lastmsg", lastmsg);
		values.put("timestamp", timestamp);
		values.put("chatcount", chatcount);

		// The time is recomputed only when timestamp parses; otherwise the update leaves the
		// existing time value, because update sets only the columns present in values.
		if (!timestamp.equals("")) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			if (!timestamp.equals("")) {

				Date date = null;
				Calendar cal = null;

				try {
					date = simpleDateFormat.parse(timestamp);

					cal = Calendar.getInstance();
					cal.setTime(date);
					values.put("time", cal.getTimeInMillis());

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

		SQLiteDatabase db = this.getReadableDatabase();

		db.update(ChatMembers, values, "receiverid=?", new String[] { String.valueOf(receiverid) });
	}
	/**
	 * Like updateEntrymemcount, but it also replaces the partner's image and online flag.
	 */
	public void updateImage(String receiverid, String lastmsg, String timestamp, String chatcount, String available, String image) {

		ContentValues values = new ContentValues();

		values.put("lastmsg", lastmsg);
		values.put("timestamp", timestamp);
		values.put("chatcount", chatcount);
		values.put("image", image);
		values.put("isonline", available);



		if (!timestamp.equals("")) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			if (!timestamp.equals("")) {

				Date date = null;
				Calendar cal = null;

				try {
					date = simpleDateFormat.parse(timestamp);

					cal = Calendar.getInstance();
					cal.setTime(date);
					values.put("time", cal.getTimeInMillis());

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

		SQLiteDatabase db = this.getReadableDatabase();

		db.update(ChatMembers, values, "receiverid=?", new String[] { String.valueOf(receiverid) });
	}


	
	/**
	 * Refreshes only the last message and its time; chatcount is left unchanged.
	 */
	public void updateEntrymem(String receiverid, String lastmsg,String timestamp) {

		ContentValues values = new ContentValues();

		values.put("lastmsg", lastmsg);
		values.put("timestamp", timestamp);

		if (!timestamp.equals("")) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			if (!timestamp.equals("")) {

				Date date = null;
				Calendar cal = null;

				try {
					date = simpleDateFormat.parse(timestamp);

					cal = Calendar.getInstance();
					cal.setTime(date);
					values.put("time", cal.getTimeInMillis());

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

		SQLiteDatabase db = this.getReadableDatabase();

		db.update(ChatMembers, values, "receiverid=?", new String[] { String.valueOf(receiverid) });
	}

	public void deleteoffline() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row in the table.
		db.delete(ChatMembers,null, null);
	}

	public void deleteofflinemsgs() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(ChatMsg,null, null);
	}
	public void deleteofflinegroup() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(ChatMemberss,null, null);
	}

	
	
	public void delete() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("Traildcs", null, null);
	}

	// Groups the unread messages of a conversation by day; each day is preceded by a header item
	public List<GetChat_Response.chatlist> getDatamsg(String receiverid,String senderid,String sssay) {

		List<GetChat_Response.chatlist> list = null;
		SQLiteDatabase db = getWritableDatabase();
		// Same two-direction match as removemsg, limited to status 0 and ordered by time so each
		// day's list starts in arrival order.
		String selectQuery = "select * from " + ChatMsg + " where ((receiverid= ?"
				+ " and senderid= ?)or" + " (senderid= ?"
						+ " and receiverid= ?)) and status = 0 Order By time ASC";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { receiverid, senderid, receiverid, senderid });
		// TreeMap keeps the day keys in ascending Date order, so days come out oldest first.
		Map<Date, List<GetChat_Response.chatlist>> groupBy = new TreeMap<>();
		SimpleDateFormat timestampFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.getDefault());
		SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
		SimpleDateFormat in = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
		GetChat_Response gcr=new GetChat_Response();
		GetChat_Response.chatlist innerObject;

		if (cursor.moveToFirst()) {
			do {
				// Column 5 is the stored timestamp text.
				String dt = cursor.getString(5);
				if (!TextUtils.isEmpty(dt)) {
					Date startDate = null;
					String day = "";
					try {
						// Parsing and re-formatting to dd-MM-yyyy, then parsing again, yields
						// midnight of that day, so all messages from one calendar day share a
						// single key. If parsing fails, day stays empty and the row is skipped at
						// the next check.
						day = dayFormat.format(timestampFormat.parse(dt));
						startDate = format1.parse(day);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!TextUtils.isEmpty(day)) {
						List<GetChat_Response.chatlist> dayMessages = groupBy.containsKey(startDate) ? groupBy.get(startDate) : null;
						if (dayMessages == null) {
							dayMessages = new ArrayList<>();
						}
						 innerObject = gcr.new chatlist();
						innerObject.setReceiverid(cursor.getString(1));
						innerObject.setSenderid(cursor.getString(0));
						innerObject.setMessage(cursor.getString(4));
						innerObject.setDatetime(cursor.getString(5));
						innerObject.setChatid(cursor.getString(2));
						innerObject.setnet(cursor.getString(8));
						innerObject.setimage(cursor.getString(9));
						innerObject.setvideo(cursor.getString(10));
						innerObject.setcapturevideo(cursor.getString(11));
						// progressstatus (column 12) is passed to setimagetype.
						innerObject.setimagetype(cursor.getString(12));
						dayMessages.add(innerObject);
						groupBy.put(startDate, dayMessages);
					}

				}

			} while (cursor.moveToNext());

		}
		list = new ArrayList<>();
		if (groupBy.size() != 0) {
			Map<Date, List<GetChat_Response.chatlist>> sortMap = new TreeMap<>(groupBy);
			for (Map.Entry<Date, List<GetChat_Response.chatlist>> dateListEntry : sortMap.entrySet()) {
				List<GetChat_Response.chatlist> objects = dateListEntry.getValue();
				if (null != objects) {
					// Sorts by the timestamp string. Within one day every string shares the same
					// dd-MM-yyyy prefix, so for two-digit 24-hour fields the text order matches
					// clock order.
					Collections.sort(objects, new Comparator<GetChat_Response.chatlist>() {
						@Override
						public int compare(GetChat_Response.chatlist lhs, GetChat_Response.chatlist rhs) {
							return lhs.getDatetime().compareTo(rhs.getDatetime());
						}
					});
					if (objects.size() > 0) {
						innerObject= gcr.new chatlist();
						// The header is a separate item placed before that day's messages; its tag
						// is the full timestamp of the day's first message.
						innerObject.setIsHeader(true);
						innerObject.setTagValue(objects.get(0).getDatetime());
						list.add(innerObject);
						list.addAll(objects);
					}
				}
			}
		}
		// Always a non-null list; it is empty when no status-0 message has a parsable timestamp.
		return list;
	}

	public void datas() {
	}
}
