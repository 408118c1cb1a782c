/*
 * Wraps one SQLite file that ships as an app asset: constructing the helper copies it into the
 * app's databases folder when it is missing, and every other method runs one query or write
 * against it through the SQLiteOpenHelper handles. Lookup methods read master tables in a language
 * column named by the shared field Col, which getLocalLanguage resets from the device locale
 * before most queries, and turn a shown name into a code or back again. Survey writers insert or
 * update form rows keyed by Season, year, SID, DID, RID, BID and a trail, transect, replicate or
 * plot number, mostly taking the year from today's date. Most failures are caught and printed,
 * leaving a default return value.
 */
package soltavio.app.wii.soltavio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import soltavio.app.wii.soltavio.update_database_class.CustomDatatable;

/**
 * Every construction rewrites the shared static DATABASE_PATH and then runs CreateDatabase, so the
 * database file is in place before any query method below opens it. The helper gets the name
 * ECOLOGICAL_DATABASE.db and version 1, and all tables come from the copied asset rather than from
 * onCreate.
 */
public class DatabaseHelper extends SQLiteOpenHelper{
    private static DatabaseHelper mInstance=null;
    private final Context myContext;
    /**
     * Static, so it holds the path set by the most recent constructor call; checkDataBase,
     * copyDataBase and DeleteDatabase all join it with DATABASE_NAME to get the file they work on.
     */
    private static String DATABASE_PATH = "";
     /**
      * Starts as the raw display name of the default locale, which is not one of the column codes,
      * and holds that value until getLocalLanguage first runs. After that it is one of the
      * three-letter codes such as Eng, and many queries splice it in as a column name, so methods
      * that do not call getLocalLanguage themselves use whatever value the last call left.
      */
     String Col = Locale.getDefault().getDisplayLanguage();
      /**
       * Statename, Divisionname and Rangename keep the last name looked up by getStateID,
       * getDivisionID and getRangeID; within this class each is read only inside the method that
       * sets it.
       */
      private String Statename;
    private String Divisionname;
    private String Rangename;

	// Database Version
	private static final int DATABASE_VERSION = 1;
	// Database Name
	private static final String DATABASE_NAME = "ECOLOGICAL_DATABASE.db";
	// Contacts table name
	private static final String TABLE_CONTACTS = "STATE_MASTER";

	
	/**
	 * Passes the fixed name and version to SQLiteOpenHelper, works out the folder that holds the
	 * file, and copies the asset in if no usable file is found. If that copy fails, the Error
	 * thrown by CreateDatabase leaves this constructor.
	 */
	public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
         this.myContext = context;

            // From API 17 onward the path comes from the app's data directory; older releases
            // build the /data/data/<package> path by hand. Both end in /databases/, the folder
            // SQLiteOpenHelper uses for DATABASE_NAME, so the copied file is the one the helper
            // later opens.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DATABASE_PATH = context.getApplicationInfo().dataDir + "/databases/";
            }

            else
            {
                DATABASE_PATH = "/data/data/" + context.getPackageName() + "/databases/";
            }
            // Runs on each construction, so an existing file is only opened and closed for the
            // check, while a missing or unreadable one is replaced by the asset copy.
            CreateDatabase();
        }
         /**
          * Public, so it can be called again later; when checkDataBase reports a file that opens,
          * it only logs and returns.
          */
         public void CreateDatabase()
    {

        // True only when a regular file exists at the path and opens read-write; a missing file, a
        // directory, or a file SQLite rejects all give false and lead to a fresh copy.
        boolean dbExist = checkDataBase();
        Log.d("Arun Value",String.valueOf(dbExist));
        if(dbExist)
        {
            Log.d("Arun Value", "database already exist");
        }
        else
        {

            // Opening through the helper makes SQLiteOpenHelper create the databases folder and an
            // empty database file at that path (onCreate adds nothing), so the FileOutputStream in
            // copyDataBase has a folder to write into. The copy then overwrites that file byte for
            // byte.
            this.getReadableDatabase();
            try
            {
                copyDataBase();
                Log.d("Arun Value", "Copy data Successfully");

            }
            catch (IOException e)
            {
                // A copy failure is raised as an Error rather than handled. The incomplete file
                // is removed first, so the next start copies the asset again.
                DeleteDatabase();
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Opens the file only to prove it is a valid SQLite database and then closes it at once; the
     * handle itself is never used. An SQLiteException from a corrupt file is printed and turns
     * into a false result.
     */
    private boolean checkDataBase()
    {

        SQLiteDatabase checkDB = null;
        try
        {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File myfile = new File(myPath);
            // Without the OPEN_CREATE flag openDatabase does not create a file, so the existence
            // check keeps a missing file from reaching openDatabase and going down the exception
            // path.
            if(myfile.exists() && !myfile.isDirectory())
            {
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            }
        }
        catch(SQLiteException e)
        {
            e.printStackTrace();
        }
        if(checkDB != null)
        {
            checkDB.close();
        }
        // checkDB is non-null only when openDatabase returned a handle, so this reports whether
        // the open succeeded.
        return checkDB != null ? true : false;
    }

    /**
     * Removes the database file if it exists; the boolean from delete is ignored, so a file that
     * cannot be removed stays without any report. CreateDatabase calls this after a failed copy so
     * that the next construction finds no file and copies again.
     */
    public void DeleteDatabase(){
        String path = DATABASE_PATH + DATABASE_NAME;
        File myfile = new File(path);
        if(myfile.exists()){
            myfile.delete();
        }
    }

    /**
     * Streams the asset in 1 KB blocks into the database path. Any exception is logged here and
     * rethrown as an IOException for CreateDatabase.
     */
    private void copyDataBase() throws IOException
    {
        try{
            // The asset name matches DATABASE_NAME, so the file under assets must be named
            // ECOLOGICAL_DATABASE.db for open to find it.
            InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
            String outFileName = DATABASE_PATH + DATABASE_NAME;
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes
            // exactly the length bytes just read, so a short last block is not padded.
            while ((length = myInput.read(buffer)) > 0)
            {
                myOutput.write(buffer, 0, length);
            }
            // Flushing and closing the output before closing the input makes sure the whole file
            // is on disk before CreateDatabase reports success.
            myOutput.flush();
            myOutput.close();
            myInput.close();
        }
        catch (Exception ex){
            Log.d("Arun Error",ex.toString());
            throw new IOException(ex);
        }

    }

	/**
	 * Left empty because the tables arrive with the copied asset; when the helper creates an empty
	 * file during CreateDatabase this runs on that file and adds nothing.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
    /**
     * SQLiteOpenHelper calls this when DATABASE_VERSION is above the version stored in the file.
     * It drops STATE_MASTER and then calls onCreate, which adds no table back.
     */
    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

		// Create tables again
		onCreate(db);
	}

	//Code to get All data
	public List<Contact> getAllContacts(){
		// Reads every STATE_MASTER row ordered by SID and builds one Contact per row with the
		// numeric SID and the state name in the current language column; an empty table gives an
		// empty list.
		List<Contact> contactList = new ArrayList<Contact>();
		// Select All Query

        getLocalLanguage();
	    // String.format gets no arguments here, so the text passes through unchanged as long as it
	    // has no percent sign. With Col "Eng" the query is SELECT [SID],Eng FROM [STATE_MASTER]
	    // Order by [SID] ASC.
	    String selectQuery = String.format("SELECT [SID]," +Col+ " FROM [STATE_MASTER] Order by [SID] ASC");
        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();
                // Integer.parseInt throws NumberFormatException for an SID that is not a plain
                // integer, and nothing in this method catches it.
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setName(cursor.getString(1));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }


    /**
     * Lists the division names of one state, sorted by name in the current language column. It
     * does not call getLocalLanguage, so it reads the column that Col last held. Each Contact
     * holds only the name, set through setDiscription.
     */
    public List<Contact> getAllDivision(String State_id){
        List<Contact> contactList = new ArrayList<Contact>();

        // Select All Query
        String selectQuery = "SELECT  " +Col+" FROM DIVISION_MASTER Where SID=? Order By "+Col+" ASC ";
        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        // State_id is bound as a parameter, so it is compared as text against SID.
        Cursor cursor = sqliteDB.rawQuery(selectQuery, new String[]{State_id});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();

                contact.setDiscription(cursor.getString(0));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Lists the range names for one state and division pair. There is no ORDER BY, so rows come in
     * whatever order SQLite returns them, and Col is used as last set.
     */
    public List<Contact> getAllRange(String StateID,String DivisionID){
        List<Contact> contactList = new ArrayList<Contact>();

        // Select All Query
        String selectQuery = "SELECT " +Col+ " FROM RANGE_MASTER " +
                "Where SID=? and DID=?";

        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, new String[]{StateID, DivisionID});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();
                contact.setRangeName(cursor.getString(0));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }


    /**
     * Lists the beat names for a state, division and range, sorted by name in the current language
     * column; Col is used as last set.
     */
    public List<Contact> getAllBeat(String StateId,String DivisonID,String RangeID){
        List<Contact> contactList = new ArrayList<Contact>();
        // Select All Query
        String selectQuery = "SELECT " +Col+ " FROM BEAT_MASTER Where " +
                "SID=? and DID=? and RID=? " +
                "Order By "+Col+" ASC";
        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, new String[]{StateId, DivisonID, RangeID});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();

                contact.setBeatList(cursor.getString(0));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }



    /**
     * Looks up the state id for the name held in contact and stores it with setSID. Run this
     * before getDivisionID and getRangeID, which read that id back from contact. If no row
     * matches, nothing is read and contact keeps its previous SID.
     */
    public void getStateID(Contact contact){

        try {
            // The selected state is turned into text with toString, so a null selection throws
            // here; the catch logs it and contact keeps its previous SID.
            Statename = contact.getSelectedState().toString();

            getLocalLanguage();

            // Only the first row is read, so when two states share a name the ORDER BY decides
            // which SID is taken.
            String selectQuery = "SELECT  SID FROM STATE_MASTER Where " + Col + "=? Order By "+Col+" ASC ";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Statename});
            // The count check keeps getString from reading an empty cursor when no name matches.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                contact.setSID(cursor.getString(0));
            }
            cursor.close();
        }
        catch (Exception e){
            Log.d("Arun Error",e.toString());
        }

    }

    /**
     * Finds the DID of the selected division inside the state whose SID getStateID stored on
     * contact, and writes it back with setDID. When no row matches, contact keeps its previous
     * DID; any exception is logged and the method returns normally.
     */
    public void getDivisionID(Contact contact){

       try {


            Divisionname = contact.getSelectedDivision().toString();

            getLocalLanguage();

            String selectQuery = "SELECT  DID FROM DIVISION_MASTER " +
                    "Where "+ Col + "=? and SID=?";

            SQLiteDatabase db = this.getReadableDatabase();
            // Binding both the division name and the SID keeps divisions with the same name in
            // different states apart.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Divisionname, String.valueOf(contact.getSID())});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String division_id = cursor.getString(0);
                contact.setDID(division_id);
                Log.d("Division ID IS :", cursor.getString(0));
            }
            cursor.close();
        }
        catch (Exception e)
        {
            Log.d("Error",e.toString());
        }

    }

    /**
     * Finds the RID of the selected range within the DID and SID already on contact and stores it
     * with setRID, so getStateID and getDivisionID must run first for the ids to match. No match
     * leaves the previous RID; exceptions are logged.
     */
    public void getRangeID(Contact contact){

       try {
            Rangename = contact.getSelectedRange().toString();

            getLocalLanguage();

            String selectQuery = "SELECT  RID FROM RANGE_MASTER Where " +
                    Col + "=? and DID=? " +
                    "and SID=? Order By "+Col+" ASC ";

            SQLiteDatabase db = this.getReadableDatabase();
            // The arguments follow the placeholder order: range name, then DID, then SID.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Rangename,
                    String.valueOf(contact.getDID()), String.valueOf(contact.getSID())});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String range_ID = cursor.getString(0);
                contact.setRID(range_ID);

            }
            cursor.close();
        }
       catch (Exception e){
           Log.d("Error",e.toString());
       }

    }


    /**
     * Inserts one Images_Details row. DateTimeYear must hold at least three entries: index 0 goes
     * to PDate, 1 to PTime and 2 to TYear. A shorter list throws at get, and the catch prints it,
     * so no row is written.
     */
    public  void InserImageDetails(String Season,String StateID,String DivisionId,String RangeId
            ,String BeatId,String Trial, String Transect,String Replicate,
                                   String FromType,String ImageId,String Latitude,String Longitude
            ,List<String> DateTimeYear
             ){

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Season", Season);
            // TYear is read from the list before the other values, so a list shorter than three
            // entries fails before anything is put into values.
            values.put("TYear",DateTimeYear.get(2));
            values.put("SID", StateID);
            values.put("DID", DivisionId);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            values.put("Trail",Trial);
            values.put("Transect", Transect);
            values.put("Replicate", Replicate);
            values.put("PDate", DateTimeYear.get(0));
            values.put("PTime", DateTimeYear.get(1));
            values.put("FormType", FromType);
            values.put("ImageID", ImageId);
            values.put("Latitude", Latitude);
            values.put("Longitude", Longitude);

            // insert reports failure by returning -1 rather than throwing, and that value is not
            // looked at here.
            db.insert("Images_Details", null, values);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //To Check Name already exist
    public int CheckMemberName(String Name){

        // Counts L020_MemberName rows whose Description equals Name exactly, so differences in
        // case or spacing count as a different name; 0 means the name is new. count stays 0 when
        // the query throws.
        int count = 0;
        try {


            String query = "SELECT COUNT(Description) FROM L020_MemberName Where Description=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(query, new String[]{Name});
            if (cursor != null) {
                cursor.moveToFirst();
                // COUNT returns exactly one row even when nothing matches, so moveToFirst succeeds
                // and the text "0" parses to 0.
                count = Integer.valueOf(cursor.getString(0));
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return count;

    }

    /**
     * Inserts one Description row with no duplicate check of its own; CheckMemberName gives the
     * count for that test.
     */
    public void AddNewMember(String MemberName){

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Description",MemberName);
            db.insert("L020_MemberName", null, values);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns every stored member name in table order, one Patrol_MemberDetails per row; there is
     * no language column here, so Col is not involved.
     */
    public List<Patrol_MemberDetails> getallMembernameLsit() {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();

        String selectQuery =  "SELECT  Description FROM L020_MemberName";


        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                Memdetail.setMembernameList(cursor.getString(0));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }

    /**
     * Selects ID and the name in the current language column, sorted by that name; only column 1,
     * the name, is copied into each entry.
     */
    public List<Patrol_MemberDetails> getallDesignationLsit() {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();

        getLocalLanguage();
        String selectQuery =  "SELECT ID, " +Col+ " FROM L019_DesignationList ORDER BY "+Col+" ASC";

        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                Memdetail.setDesignationList(cursor.getString(1));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }

    /**
     * Returns the BID for a beat name inside the given state, division and range, or "000" when no
     * row matches or the query throws. The three ids are trimmed before binding, and Col is used
     * as last set rather than refreshed.
     */
    public String getBeatID(String beatNameSelected,String StateID,String DivisionId,String RangeId){
        String beatID = "000";
        try {
            // The brackets quote the identifiers, so with Col "Eng" the condition reads [Eng]=?
            // and SID=? and DID=? and RID=?.
            String selectQuery = "Select ["+"BID"+"] FROM ["+"BEAT_MASTER"+"] Where "+"["+Col+"]=? and SID=? and DID=? and RID=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{beatNameSelected, StateID.trim(),
                    DivisionId.trim(), RangeId.trim()});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                beatID = cursor.getString(0);
            }
            cursor.close();
        }catch (Exception e){
            Log.d("Error", e.toString());
        }
        return beatID;
    }

    /**
     * Returns the Code of the designation whose name in the current language equals the selection,
     * or "00" when none matches or the query throws.
     */
    public String getDesignationID(String selectDesignation){
        String DesignationID = "00";
        try {

            getLocalLanguage();

            String selectQuery = "SELECT  Code FROM L019_DesignationList Where " + Col + " =?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{selectDesignation});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DesignationID = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e){
            Log.d("Error",e.toString());
        }

        return DesignationID;

    }



    /**
     * Inserts one EcoMemberDetail row for a trail, tagged with the season and the current year.
     * Exceptions are printed and no row is written.
     */
    public void AddMemberDetails(String Season,String StateID,String DivisionId,String RangeId
            ,String BeatId,String Trial, String Name,String designationID,String mobilenumber){

        try {

            Date d = new Date();
            // Locale.ENGLISH keeps the digits ASCII, so the fixed positions below hold the year in
            // every device language.
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
            String DateTimeYear = year.format(d);

            // In dd-MM-yyyy the year sits at characters 6 to 9, so substring(6, 10) keeps just the
            // four-digit year; the same cut is used wherever this class derives TYear from today.
            DateTimeYear = DateTimeYear.substring(6, 10);

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Season", Season);
            values.put("TYear", DateTimeYear);
            values.put("SID", StateID);
            values.put("DID", DivisionId);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            values.put("Trail_No",Trial);
            values.put("PName", Name);
            values.put("Designation", designationID);
            values.put("Phone", mobilenumber);

            db.insert("EcoMemberDetail", null, values);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Maps the display name of the default locale to the code of a language column in the master
     * tables. getDisplayLanguage gives the name in the device's own language, so each branch
     * compares against a fixed name string and picks its code; any name not listed, English
     * included, ends as Eng. Most lookups call this first so that Col names the column to read.
     */
    public void getLocalLanguage(){
        Col=Locale.getDefault().getDisplayLanguage();

        // equals is an exact match, so a display name that differs from a listed string in any
        // character falls through to Eng.
        if(Col.toString().equals("\u0939\u093f\u0928\u094d\u0926\u0940")){
            Col="Hin";
        }else if(Col.toString().equals("\u09ac\u09be\u0982\u09b2\u09be")){
            Col="Ban";
        }else if(Col.toString().equals("\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be")){
            Col="Ass";
        }else if(Col.toString().equals("English")){
            Col="Eng";
        }else if(Col.toString().equals("\u0c95\u0ca8\u0ccd\u0ca8\u0ca1")){
            Col="Kan";
        }else if(Col.toString().equals("\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02")){
            Col="Mal";
        }else if(Col.toString().equals("\u092e\u0930\u093e\u0920\u0940")){
            Col="Mar";
        }else if(Col.toString().equals("\u0b13\u0b21\u0b3c\u0b3f\u0b06")){
            Col="Ori";
        }else if(Col.toString().equals("\u0ba4\u0bae\u0bbf\u0bb4\u0bcd")){
            Col="Tam";
        }else if(Col.toString().equals("\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41")){
            Col="Tel";
        }else if(Col.toString().equals("\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0")){
            Col="Guj";
        }else{
            Col="Eng";
        }

    }


    /**
     * Counts Form1 rows with this season, the current year, the full location and the trail
     * number; a value above 0 means this trail has already been started this year. count stays 0
     * when the query throws.
     */
    public int CheckPreviousTrail(String Season,String StateId,String DivisionID,String RangeId,String BeatId,int trail_num){

       int count = 0;

        try {
            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            String DateTimeYear = year.format(d);

            DateTimeYear = DateTimeYear.substring(6, 10);
            String query = "SELECT Count(ID) FROM Form1 Where Season=? And TYear=? And SID=? And DID=? And RID=? " +
                    "AND BID=? And Trail_No=?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, new String[]{Season, DateTimeYear, StateId, DivisionID,
                    RangeId, BeatId, String.valueOf(trail_num)});
            if (cursor != null) {
                cursor.moveToFirst();
              count = Integer.parseInt(cursor.getString(0));
            }
            cursor.close();
        }catch (Exception e)
        {
           e.printStackTrace();
        }

        return count;
    }


    /**
     * Inserts the Form1 row that starts a trail: the full date in TDate, the year in TYear, the
     * start time as HH:mm:ss, and Total_length "0.0". SaveTrailQuestion and SaveTrackDistance
     * later find this row with the same key and the year at their own call time.
     */
    public void SaveTrailDetails(String Season,String StateId,String Divisionid,String RangeId,String BeatId,int Trial_num){

       try {

            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
            String CurrentDate = year.format(d);

            // The year is cut from the same CurrentDate string that goes into TDate, so the two
            // always agree.
            String DateTimeYear = CurrentDate.substring(6, 10);

            Calendar now = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            String currentTime = format.format(now.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Season", Season);
            values.put("TYear", DateTimeYear);
            values.put("SID", StateId);
            values.put("DID", Divisionid);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            // Trail_No gets the int value, while the lookups elsewhere bind it as text.
            values.put("Trail_No", Trial_num );
            values.put("TDate", CurrentDate);
            values.put("Start_time", currentTime.toString());
            values.put("Total_length","0.0");

            db.insert("Form1", null, values);

        }catch (Exception ex){

            Log.d("Arun Patrol Error",ex.toString());

        }

    }

    /**
     * Writes the answers of the trail questionnaire into the Form1 row with this season, current
     * year, location and trail number. update changes every matching row; when none match nothing
     * changes and no error is raised.
     */
    public void SaveTrailQuestion(String Season,String StateId,String Divisionid,String RangeId,String BeatId,String Trailmun
    ,String one_yes,String one_datatime,String one_Staff,String one_cubs,String one_age
    ,String two_conculsion,String two_date,
                                  String three_yes,String three_date,String three_Staff,String three_cubs,String three_age
                                  ,String four_concl,String four_date
                                  ,String five_tig,String five_leop,String five_dhole,String five_other
                                  ,String six_comment){

         try {

             Date d = new Date();
             SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
             String DateTimeYear = year.format(d);

             DateTimeYear = DateTimeYear.substring(6, 10);

             String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                     " AND RID = ? AND BID = ? AND Trail_No = ?";
             // whereArgs follow the placeholder order of whereClause, with the derived year
             // second.
             String[] whereArgs = new String[]{Season,DateTimeYear,StateId,Divisionid,RangeId,BeatId,Trailmun};

             SQLiteDatabase db = this.getWritableDatabase();
             ContentValues values = new ContentValues();
             values.put("One_yes", one_yes);
             values.put("One_DataTime", one_datatime);
             values.put("One_seenstaf", one_Staff);
             values.put("One_Cubs", one_cubs);
             values.put("One_Age", one_age);

             values.put("Two_Conclusion", two_conculsion);
             values.put("Two_Datetime", two_date);

             values.put("Three_Yes", three_yes);
             values.put("Three_Date", three_date);
             values.put("Three_seenstaf", three_Staff);
             values.put("Three_Cubs", three_cubs);
             values.put("Three_Age", three_age);

             values.put("Four_Concl", four_concl);
             values.put("Four_Date", four_date);

             values.put("Five_Tigers", five_tig);
             values.put("Five_Leop", five_leop);
             values.put("Five_Dhole", five_dhole);
             values.put("Five_Other", five_other);

             values.put("Six_Comments", six_comment);
             // Only the question columns are in values, so the start date, time and track columns
             // of the row keep what earlier saves wrote.
             db.update("Form1", values, whereClause, whereArgs);

        }catch (Exception e){
             e.printStackTrace();
         }
    }

    /**
     * Lists the sign names in the current language, sorted by name; the CODE column is selected
     * but only column 1, the name, is kept.
     */
    public List<track_sign_variables> getallsignsLsit() {
        List<track_sign_variables> signList = new ArrayList<track_sign_variables>();
        getLocalLanguage();
        String selectQuery =  "SELECT CODE, " +Col+ " FROM L01_PSIgn Order by "+Col+" ASC";

        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                track_sign_variables sign = new track_sign_variables();
                sign.setSignsList(cursor.getString(1));
                // Adding contact to list
                signList.add(sign);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return signList;
    }


    /**
     * Returns the Code of the sign whose current-language name equals selectedSign, or "00" when
     * none matches or the query throws.
     */
    public String getSelecSignID(String selectedSign){

        String signID = "00";
        try {
            getLocalLanguage();
            String selectQuery = "SELECT  Code FROM L01_PSIgn Where " + Col + "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{selectedSign});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                signID = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e){
            Log.d("Error", e.toString());
        }

        return signID;
    }


    /**
     * Saves a track keyed by PUID: if a row with that PUID exists only its Distance is updated,
     * otherwise a full row is inserted. Repeated saves of the same track therefore keep one row
     * whose distance follows the latest call.
     */
    public void AddSaveTrackDetails(String PUID,String Distance,String User,String Season,String StateId,
                                    String Divisionid,String RangeId,String BeatId,String Trialmun,String Transect,String Replicate,String CurrentDate){

        try {


            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();


            String countQuery = "Select Count(ID) From android_temp_saveTrack Where PUID =?";

            // Once the helper holds a writable database, getReadableDatabase returns that same
            // database, so the count and the write below use one database.
            SQLiteDatabase db1 = this.getReadableDatabase();
            Cursor cursor = db1.rawQuery(countQuery, new String[]{PUID});

            if(cursor!=null)
            {
                cursor.moveToFirst();
                int rowCount = Integer.parseInt(cursor.getString(0));
                Log.d("Arun Track Count",String.valueOf(rowCount));
                // On update, values holds only Distance, so the user, location and date from the
                // first save stay as they were.
                if(rowCount>0)
                {

                    values.put("Distance", Distance);
                    String whereClause = "PUID = ?";
                    String[] whereArgs = new String[]{PUID};
                    db.update("android_temp_saveTrack", values, whereClause, whereArgs);

                }
                else
                {
                    values.put("PUID", PUID);
                    values.put("Distance", Distance);
                    values.put("User", User);
                    values.put("Season", Season);
                    values.put("SID", StateId);
                    values.put("DID", Divisionid);
                    values.put("RID", RangeId);
                    values.put("BID", BeatId);
                    values.put("Trail", Trialmun);
                    values.put("Transect", Transect);
                    values.put("Replicate", Replicate);
                    values.put("DDate", CurrentDate);

                    db.insert("android_temp_saveTrack", null, values);
                }


            }
            else
            {
                Log.d("Arun Track Count","Cursor null");
            }


            cursor.close();

        }catch (Exception ex){
            Log.d("Arun Save Gpx details",ex.toString());
        }

    }


    /**
     * Fills the end of a trail into its Form1 row: end time, total length and the start
     * coordinates, matched by season, current year, location and trail number. The doubles are
     * stored as numbers, and 0 is returned whether or not a row matched.
     */
    public int SaveTrackDistance(String Season,String StateId,String Divisionid,String RangeId,String BeatId,
                                 String Trial_num,String endtime,String totalLength,
                                 double startlongitude,double startLatitiude){

        try {

            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
            String DateTimeYear = year.format(d);

            DateTimeYear = DateTimeYear.substring(6, 10);

            String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                    " AND RID = ? AND BID = ? AND Trail_No = ?";
            String[] whereArgs = new String[]{Season,DateTimeYear,StateId,Divisionid,RangeId,BeatId,Trial_num};

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("End_time", endtime);
            values.put("Total_length", totalLength);

            values.put("Start_Longitude",startlongitude);
            values.put("Start_Latitude", startLatitiude);

            db.update("Form1", values, whereClause, whereArgs);


        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;

    }

    /**
     * Returns the newest android_temp_saveTrack row of a user (the highest ID) as ten strings in
     * the order Distance, Season, SID, DID, RID, BID, Trail, DDate, Transect, Replicate. The
     * username is trimmed first.
     */
    public List<String> getGPXDetails(String username){

        List<String> GetSGPX_list = new ArrayList<String>();

        try {

            // When the user has no rows, Max(ID) is NULL and ID = NULL matches nothing, so the
            // count check below fails and the list is returned empty.
            String selectQuery =  "Select Distance," +
                    "Season,SID,DID,RID,BID,Trail,DDate,Transect,Replicate From android_temp_saveTrack Where ID = " +
                    "(Select Max(ID) From android_temp_saveTrack Where User=?) ";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{username.trim()});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GetSGPX_list.add(cursor.getString(0));
                GetSGPX_list.add(cursor.getString(1));
                GetSGPX_list.add(cursor.getString(2));
                GetSGPX_list.add(cursor.getString(3));
                GetSGPX_list.add(cursor.getString(4));
                GetSGPX_list.add(cursor.getString(5));
                GetSGPX_list.add(cursor.getString(6));
                GetSGPX_list.add(cursor.getString(7));
                GetSGPX_list.add(cursor.getString(8));
                GetSGPX_list.add(cursor.getString(9));

            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }



        return GetSGPX_list;
}


    /**
     * Replaces the stored SOS contacts: every row is deleted first, then one row with the four
     * names, four numbers, today's date and the user id is inserted.
     */
    public void SeveSOSNo(String PerosnOneName,String PersonTwo,String PersonThree,
                          String PersonFour,String NoOne,String No2,String No3,
                          String No4,String Userid){

        try {

            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
            String currentDate = year.format(d);


            SQLiteDatabase db = this.getWritableDatabase();

            // A delete with a null where clause removes all rows, so the table never holds more
            // than the one row inserted below.
            db.delete("SOS_Number",null,null);

            ContentValues values = new ContentValues();
            // A null argument throws at its toString call after the delete has already run; the
            // catch logs it and the table is left with no rows.
            values.put("PersonOneName", PerosnOneName.toString());
            values.put("PersonTwoName", PersonTwo.toString());
            values.put("PersonThreeName", PersonThree.toString());
            values.put("PersonFourName", PersonFour.toString());

            values.put("PersonOneNo", NoOne.toString());
            values.put("PersonTwoNo", No2.toString());
            values.put("PersonThreeNo", No3.toString());
            values.put("PersonFourNo", No4.toString());

            values.put("R_Date", currentDate.toString());
            values.put("UID", Userid.toString());
            db.insert("SOS_Number", null, values);

        }catch (Exception e){

            Log.d("Arun ERoor SOS Insert",e.toString());
        }

}


    /**
     * Returns the SOS_Number row count as text; with SeveSOSNo as the only writer in this class
     * that is "0" or "1".
     */
    public String ReturnCount(){

     String count="0";

        String selectQuery =  "Select Count(ID) From SOS_Number";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            cursor.moveToFirst();
            count = cursor.getString(0);
        }
        cursor.close();


        return count;

    }

    /**
     * Reads the first SOS_Number row by column position: columns 1, 3, 5 and 7 are taken as the
     * four names and 2, 4, 6 and 8 as their numbers. The list holds the four names first and then
     * the four numbers, so it depends on the table keeping that column order.
     */
    public List OldData(){


        List OldData = new ArrayList<String>();
        String selectQuery =  "Select * From SOS_Number";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String PersonOne = cursor.getString(1);
            String PersonTwo = cursor.getString(3);
            String PersonThree = cursor.getString(5);
            String PersonFOur = cursor.getString(7);

            String No_one = cursor.getString(2);
            String No2 = cursor.getString(4);
            String No3 = cursor.getString(6);
            String No4 = cursor.getString(8);


            OldData.add(PersonOne);
            OldData.add(PersonTwo);
            OldData.add(PersonThree);
            OldData.add(PersonFOur);

            OldData.add(No_one);
            OldData.add(No2);
            OldData.add(No3);
            OldData.add(No4);

        }
        cursor.close();
        return OldData;
    }
    /**
     * Lists animal names in the current language for Sp_ID '05' that are marked for the season.
     * SeasonVal is spliced into the column name, so "1" reads column S1 and "2" reads S2.
     */
    public List<Patrol_MemberDetails> getallSpecies(String SeasonVal) {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();
        getLocalLanguage();

        String selectQuery =  "SELECT " +Col+ " FROM L02_Animal Where Sp_ID ='05' And S"+SeasonVal+"='1'";

        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                Memdetail.setSpeciesLIst(cursor.getString(0));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }

    /**
     * Lists the forest types in the current language, sorted by that name.
     */
    public List<Patrol_MemberDetails> getallForest() {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();

        getLocalLanguage();
        String selectQuery =  "SELECT " +Col+ " FROM L018_ForestType Order BY "+Col+"  ASC";


        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                Memdetail.setForest(cursor.getString(0));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }

    /**
     * Returns the Status value of the forest type whose current-language name matches, used as its
     * id, or "00" when none matches or the query throws.
     */
    public String getSelecForest(String selectedForest){

        String forestID = "00";
        try {

            getLocalLanguage();

            String selectQuery = "SELECT  Status FROM L018_ForestType Where " + Col + "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{selectedForest});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                forestID = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e){
             e.printStackTrace();
        }

        return forestID;

    }


    /**
     * Builds the terrain list for a spinner: entry 0 is the hint text from the string resource
     * selTerrainSpinner, and the terrain names, sorted, follow from index 1.
     */
    public List<Patrol_MemberDetails> getallTerrain() {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();

        String showHint=myContext.getApplicationContext().getResources().getString(R.string.selTerrainSpinner);

        Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
        Memdetail.setTerrain(showHint);
        memberList.add(Memdetail);

        getLocalLanguage();
        String selectQuery =  "SELECT " +Col+ " FROM L017_TerrainType Order BY  "+Col+"  ASC";


        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                // A new object is made on each pass, so the list never holds the same object
                // twice.
                Memdetail = new Patrol_MemberDetails();
                Memdetail.setTerrain(cursor.getString(0));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }

    /**
     * Returns the Status value of the terrain whose current-language name matches, or "00" when
     * none matches or the query throws.
     */
    public String getSelecTerrain(String name){

        String ID = "00";
        try {

            getLocalLanguage();

            String selectQuery = "SELECT  Status FROM L017_TerrainType Where " + Col + "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{name});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
               ID = cursor.getString(0);
            }
            cursor.close();

        }
        catch (Exception e){
            e.printStackTrace();
        }

        return ID;

    }

    /**
     * Reverse of the Status lookups: returns the current-language name of the row whose Status
     * equals ID in TableName, or "00" when none matches. TableName is spliced into the SQL, so it
     * must name a table with a Status column and the language columns, such as L017_TerrainType or
     * L018_ForestType above.
     */
    public String getSelectedName(String TableName,String ID){

        String name="00";

        try {

            getLocalLanguage();

            String selectQuery = "SELECT " +Col+ "  FROM  "+TableName+"  Where Status=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{ID});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                name = cursor.getString(0);
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return name;

    }

    /**
     * Lists the weather conditions in the current language, ordered by Id rather than by name, so
     * the list keeps the table's own order.
     */
    public List<Patrol_MemberDetails> getallWeather() {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();

        getLocalLanguage();
        String selectQuery =  "SELECT " +Col+ " FROM Weather_Condition Order BY Id ASC";


        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                Memdetail.setWeather(cursor.getString(0));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }


    /**
     * Returns the first column of the weather row whose current-language name matches, or "00"
     * when none matches or the query throws.
     */
    public String getSelectWeather(String SelectedWeather){

        String ID = "00";
        try {

            getLocalLanguage();

            String selectQuery = "SELECT  Id ASC FROM Weather_Condition Where " + Col + "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{SelectedWeather});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                ID = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return ID;

    }

    /**
     * Inserts one EcoCarnivoreDetails row for a trail with the species, sign, forest and terrain
     * codes, the position, the full date in PDate and the time in HH:mm:ss. Exceptions are printed
     * and nothing is written.
     */
    public void SaveTrail2Details(String Season,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Trailmun,String carnivour_sp,String signID,String forestID,String terrainID
            ,String longitude,String latitude,String remark){

        try {

            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
            String CurrentDate = year.format(d);

            String DateTimeYear = CurrentDate.substring(6, 10);

            Calendar now = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            String currentTime = format.format(now.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Season", Season);
            values.put("TYear", DateTimeYear);
            values.put("SID", StateId);
            values.put("DID", Divisionid);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            values.put("Trail_No", Trailmun);
            values.put("Carnivor_SP", carnivour_sp);
            values.put("Sign", signID);
            values.put("Forest", forestID);
            values.put("Terrain", terrainID);
            values.put("Longitude", longitude);
            values.put("Latitude", latitude);
            values.put("PDate", CurrentDate);
            values.put("Time", currentTime);
            values.put("Remarks", remark);

            db.insert("EcoCarnivoreDetails", null, values);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Counts Form2 rows with this season, the current year, the location, transect and replicate;
     * a value above 0 means this replicate has already been started this year. count stays 0 when
     * the query throws.
     */
    public int CheckPreviousTransect(String Season,String StateId,String Divisionid,String RangeId
            ,String BeatId,int Transect,int Replic){

        int count = 0;

        try {
            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            String DateTimeYear = year.format(d);

            DateTimeYear = DateTimeYear.substring(6, 10);
            // Transect and Replic are ints written into the SQL as digits, for example 3 and 1
            // give "Transect=3 And Replicate=1", while the other six values are bound.
            String query = "SELECT Count(ID) FROM Form2 Where Season=?" +
                    " And TYear=? And SID=? And DID=? And RID=? " +
                    "AND BID=? And Transect=" + Transect +" And Replicate="+Replic;
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, new String[]{Season, DateTimeYear, StateId, Divisionid, RangeId, BeatId});
            if (cursor != null) {
                cursor.moveToFirst();
                count = Integer.parseInt(cursor.getString(0));
            }
            cursor.close();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return count;

    }

    /**
     * Inserts the Form2 row that starts a transect replicate, with the full date in Date_P, the
     * start time, weather, bearing, forest and terrain. SaveTrackDistanceTransect later updates
     * this row through the same key with the year at its own call time.
     */
    public void SaveTransectF1Details(String Season,String StateId,String Divisionid,String RangeId
            ,String BeatId,int Transect,int Replicate,String bearing,String weather,String forest_type
            ,String terrainTipe){

        try {

            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
            String CurrentDate = year.format(d);

            String DateTimeYear = CurrentDate.substring(6, 10);

            Calendar now = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            String currentTime = format.format(now.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Season", Season);
            values.put("TYear", DateTimeYear);
            values.put("SID", StateId);
            values.put("DID", Divisionid);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            values.put("Transect", Transect);
            values.put("Replicate", Replicate);
            values.put("Date_P", CurrentDate);
            values.put("Start_time", currentTime);
            values.put("Weather", weather);
            values.put("Trans_bearing", bearing);
            values.put("Trans_FType", forest_type);
            values.put("Trans_TType", terrainTipe);

            db.insert("Form2", null, values);

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Inserts one Form2_MemberDetails row per member for a transect and replicate, tagged with the
     * season and the current year.
     */
    public void AddMemberDetailsTransect(String Season,String StateID,String DivisionId,String RangeId
            ,String BeatId,String Tran,String Replic,String Name,String designationID,String mobilenumber){

        try {

            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
            String DateTimeYear = year.format(d);

            DateTimeYear = DateTimeYear.substring(6, 10);

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Season", Season);
            values.put("TYear", DateTimeYear);
            values.put("SID", StateID);
            values.put("DID", DivisionId);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            values.put("Transect",Tran);
            values.put("Replicate", Replic);
            values.put("PName", Name);
            values.put("Designation", designationID);
            values.put("Phone", mobilenumber);

            db.insert("Form2_MemberDetails", null, values);

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Updates the Form2 row for the transect replicate in the current year. Always returns 0,
     * whether or not a row was updated.
     */
    public int SaveTrackDistanceTransect(String Season,String StateId,String Divisionid
            ,String RangeId,String BeatId,String Transect,String Replicate
            ,String endtime,String totalLength,double startlongitude
            ,double startLatitiude,double endLongitude,double endLatitude){

        try {

            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
            String DateTimeYear = year.format(d);

            DateTimeYear = DateTimeYear.substring(6, 10);

            String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                    " AND RID = ? AND BID = ? AND Transect = ? AND Replicate = ?";
            String[] whereArgs = new String[]{Season,DateTimeYear,StateId,Divisionid,RangeId,BeatId,Transect,Replicate};

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("End_time", endtime);
            // The walked length goes into the Walk column; the Form1 counterpart writes
            // Total_length instead.
            values.put("Walk", totalLength);
            values.put("Start_Longitude",startlongitude);
            values.put("Start_Latitude", startLatitiude);
            values.put("End_Longitude",endLongitude);
            values.put("End_Latitude", endLatitude);


            db.update("Form2", values, whereClause, whereArgs);


        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;

    }
    /**
     * Lists animal names in the current language for a transect form. For Form "Frm4" it joins
     * three groups: Sp_ID '01', Sp_ID '06' with AN_ID '001' or '002', and Sp_ID '02' with AN_ID
     * '017' or '018'. Any other Form joins Sp_ID '01' or '06' with Sp_ID '02' AN_ID '017', '018'
     * or '019'. Both keep only rows flagged for the season and drop the row whose Eng is the
     * placeholder text.
     */
    public List<Patrol_MemberDetails> getallSpeciesTransect(String SeasonVal,String Form) {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();
        getLocalLanguage();

        String selectQuery="";
        if(Form.equals("Frm4")){

            // UNION removes duplicate names across the groups, and the single ORDER BY at the end
            // sorts the combined result by the language column.
            selectQuery = "SELECT " +Col+ " FROM L02_Animal " +
                    "Where Sp_ID='01' And S"+SeasonVal+"='1' And Eng !=  'Select Animal Species' UNION " +
                    "SELECT " +Col+ " " +
                    "FROM L02_Animal Where Sp_ID IN('06') AND[AN_ID] IN('001','002') " +
                    "And S"+SeasonVal+"='1' And Eng !=  'Select Animal Species' UNION " +
                    "SELECT " +Col+ " " +
                    "FROM L02_Animal Where Sp_ID IN('02') AND[AN_ID] IN('018','017') And S"+SeasonVal+"='1' " +
                    "And Eng !=  'Select Animal Species' " +
                    "ORDER BY  "+Col+" ASC";

        }else{
        selectQuery = "SELECT " +Col+ " FROM L02_Animal " +
                "Where (Sp_ID='01' or [Sp_ID]='06') And S"+SeasonVal+"='1' And Eng !=  'Select Animal Species' UNION " +
                "SELECT " +Col+ " " +
                "FROM L02_Animal Where Sp_ID IN('02') AND[AN_ID] IN('017','018','019') And S"+SeasonVal+"='1' " +
                "And Eng !=  'Select Animal Species' " +
                " ORDER BY  "+Col+" ASC";
        }

        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                Memdetail.setSpeciesLIst(cursor.getString(0));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }

    /**
     * Saves one herbivore sighting. When args is "Insert" it adds a row with the distance,
     * position, PDate and Time; any other value updates the row whose Id equals Id, leaving those
     * five columns as first saved. DateTimeYear index 2 gives TYear, and indexes 0 and 1 are read
     * only on insert.
     */
    public void SaveTransect2Details(String Season,String StateId,String Divisionid,String RangeId
            ,String BeatId,String Trail,String Replicate,String species,String forest,String terrian
            ,String towardsID,String awithy,String yonly,String angular,String walk,String distance,
                                     String longitude,String latitude,String remarks,List<String> DateTimeYear,
                                     String args,String Id){

        try {

            String whereClause = "Id = ?";
            String[] whereArgs = new String[]{Id};

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            // The same values object serves both paths, so the shared columns are written the same
            // way whether the row is new or edited.
            values.put("Season", Season);
            values.put("TYear", DateTimeYear.get(2));
            values.put("SID", StateId);
            values.put("DID", Divisionid);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            values.put("Transect", Trail);
            values.put("Replicate", Replicate);
            values.put("Herbivore_SP", species);
            values.put("Forest", forest);
            values.put("Terrain", terrian);
            values.put("Bearing", towardsID);
            values.put("Adult_with_young", awithy);
            values.put("Young_Seen", yonly);
            values.put("Angular_Distance", angular);
            values.put("WalkBearing", walk);
            values.put("Remarks", remarks);

            if(args.equals("Insert")) {
                values.put("Distance_mtr", distance);
                values.put("Longitude", longitude);
                values.put("Latitude", latitude);
                values.put("PDate", DateTimeYear.get(0));
                values.put("Time", DateTimeYear.get(1));
                db.insert("Form2_herbivoreDetails", null, values);
            }else
            {
                db.update("Form2_herbivoreDetails", values, whereClause, whereArgs);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Counts rows in TAbleNmae with this state, common name and scientific name; the table name is
     * spliced into the SQL and the three values are bound. count stays 0 when the query throws.
     */
    public int CheckifSpeciesExist(String StateID,String Engname,String scientificname,String TAbleNmae){

        int count = 0;

        try {

            String query = "SELECT Count(ID) FROM "+TAbleNmae+" Where " +
                    "State=? And Common_name=? And Scientific_name=?";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, new String[]{StateID, Engname, scientificname});
            if (cursor != null) {
                cursor.moveToFirst();
                count = Integer.parseInt(cursor.getString(0));
            }
            cursor.close();

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return count;



    }

    /**
     * Inserts one State, Common_name and Scientific_name row into TAbleNmae, with no duplicate
     * check of its own; CheckifSpeciesExist gives the count for that test.
     */
    public void InsertDataSpecies(String StateID,String Engname,String scientificname,String TAbleNmae){

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("State", StateID);
            values.put("Common_name", Engname);
            values.put("Scientific_name", scientificname);

            db.insert(TAbleNmae, null, values);

        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Lists the species names of one state in the current language column of TableName, ordered by
     * Common_name rather than by the language column.
     */
    public List<Patrol_MemberDetails> getSpecies(String TableName, String SID) {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();
        getLocalLanguage();
        String selectQuery =  "SELECT " +Col+ " FROM "+TableName+" Where State =? ORDER BY Common_name ASC";

        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, new String[]{SID});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                Memdetail.setSelecetedSpecies(cursor.getString(0));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }


    /**
     * Returns every Rating_Master rating in table order, stored through setSelecetedSpecies; the
     * query reads no language column, so the getLocalLanguage call only refreshes Col.
     */
    public List<Patrol_MemberDetails> getAbundance() {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();
        getLocalLanguage();
        String selectQuery =  "SELECT Rating FROM Rating_Master";

        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                Memdetail.setSelecetedSpecies(cursor.getString(0));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }

    /**
     * Returns the canopy values sorted by Canopy, stored through setSelecetedSpecies like the
     * ratings above.
     */
    public List<Patrol_MemberDetails> getCanopy() {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();
        getLocalLanguage();
        String selectQuery =  "SELECT Canopy FROM Canopy_Master Order By Canopy ASC";

        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                Memdetail.setSelecetedSpecies(cursor.getString(0));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }

    /**
     * Returns the first distinct value of Column from the Canopy_Master row where wherenames
     * equals selectedValue, or "" when none matches. Both column names are spliced into the SQL,
     * so the caller picks which column to search and which to return.
     */
    public String getConopyID(String selectedValue,String Column,String wherenames){
        String canopyID = "";
        try {
            String selectQuery = "Select distinct "+Column+" From Canopy_Master Where "+wherenames+"=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{selectedValue});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                canopyID = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e){
         e.printStackTrace();
        }

        return canopyID;

    }

    /**
     * Returns the scientific name in table for a name in the current language, or "" when none
     * matches or the query throws.
     */
    public String getScientificName(String selectedName,String table){
        String scientificName = "";
        try {

            getLocalLanguage();
            String selectQuery = "Select distinct Scientific_name From "+table+" Where "+Col+"=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{selectedName});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                scientificName = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return scientificName;

    }
    /**
     * Returns the seven Form3B values Wood_Cutting, Looping, Human_Trail, People_Seen,
     * Livestock_Seen, Grass_Bamboo_Cutting and Remarks for one plot in the current year, or an
     * empty list when no row exists.
     */
    public List<String> GetForm3BUpdate(String Season,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicte,String Plot){

        Date d = new Date();
        SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
        String DateTimeYear = year.format(d);

        DateTimeYear = DateTimeYear.substring(6, 10);

        List<String> GetForm3BList = new ArrayList<String>();

        try {


            // Each CASE turns a NULL column into an empty string, so the toString calls below
            // never receive null.
            String selectQuery =  "SELECT CASE WHEN Wood_Cutting IS NULL THEN '' ELSE  Wood_Cutting END " +
                    "As Wood_Cutting, CASE WHEN Looping IS NULL THEN '' ELSE  Looping END As Looping" +
                    ", CASE WHEN Human_Trail IS NULL THEN '' ELSE  Human_Trail END As Human_Trail, " +
                    "CASE WHEN People_Seen IS NULL THEN '' ELSE  People_Seen END As People_Seen, " +
                    "CASE WHEN Livestock_Seen IS NULL THEN '' ELSE  Livestock_Seen END As Livestock_Seen, " +
                    "CASE WHEN Grass_Bamboo_Cutting IS NULL THEN '' ELSE  Grass_Bamboo_Cutting END As Grass_Bamboo_Cutting, " +
                    "CASE WHEN Remarks IS NULL THEN '' ELSE  Remarks END As Remarks " +
                    "From Form3B Where Season =? AND TYear =? AND SID =? AND " +
                    "DID =? AND RID =? AND BID =? AND Transect =?" +
                    " AND Replicate =? AND Plot_No =?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, DateTimeYear, StateId,
                    Divisionid, RangeId, BeatId, Transect, Replicte, Plot});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GetForm3BList.add(cursor.getString(0).toString());
                GetForm3BList.add(cursor.getString(1).toString());
                GetForm3BList.add(cursor.getString(2).toString());
                GetForm3BList.add(cursor.getString(3).toString());
                GetForm3BList.add(cursor.getString(4).toString());
                GetForm3BList.add(cursor.getString(5).toString());
                GetForm3BList.add(cursor.getString(6).toString());
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return GetForm3BList;
    }

    /**
     * Inserts (args "Insert") or updates the Form3B row of one plot with the sample, position and
     * disturbance values; DateTimeYear index 2 is the year and index 0 the date. Returns "0" when
     * no exception was thrown and "1" otherwise.
     */
    public String SaveForm3B1Details(String Season,String StateId,String Divisionid,String RangeId,String BeatId,
                                     String Transect,String Replicate,String PlotNo,String PlotVal,
                                     String Latitude,String Longitude,
                                     String Wood_Cutting,String Looping,String Grass_Bamboo_Cutting,
                                     String Human_Trail,String People_Seen,String Livestock_Seen,String Remarks,List<String> DateTimeYear,
                                     String args){

        // The initial "0" is replaced by the real where clause before any use.
        String whereClause="0";
        try {



            whereClause = "Season = ? AND TYear = ? AND SID = ? AND DID = ? AND RID = ?" +
                    " AND BID = ? AND Transect = ? AND Replicate = ? AND Plot_No = ? ";

            String[] whereArgs = new String[]{Season,DateTimeYear.get(2),StateId,Divisionid,RangeId,
                    BeatId,Transect,Replicate,PlotNo};

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Season", Season);
            values.put("TYear",DateTimeYear.get(2));
            values.put("SID", StateId);
            values.put("DID", Divisionid);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            values.put("Transect", Transect);
            values.put("Replicate", Replicate);
            values.put("Plot_No", PlotNo);
            values.put("Plot_Val", PlotVal);
            values.put("Sample", "Yes");
            values.put("Latitude", Latitude);
            values.put("Longitude", Longitude);
            values.put("Wood_Cutting", Wood_Cutting);
            values.put("Looping", Looping);
            values.put("Grass_Bamboo_Cutting", Grass_Bamboo_Cutting);
            values.put("Human_Trail", Human_Trail);
            values.put("People_Seen", People_Seen);
            values.put("Livestock_Seen", Livestock_Seen);
            values.put("Remarks", Remarks);
            values.put("DDate", DateTimeYear.get(0));

            // Any args other than "Insert" updates the row matched by season, year, location,
            // transect, replicate and plot number.
            if(args.toString().equals("Insert")) {
                db.insert("Form3B", null, values);
            }else
            {
                db.update("Form3B", values, whereClause, whereArgs);
            }
            return "0";


        }catch (Exception e){
            e.printStackTrace();
        }
        return "1";

    }

    /**
     * Returns fifteen Form3B values for the plot in the current year, in the order Human_Sett,
     * Human_SettCount, Human_Pop, Cattle_Pop, Goat_Pop, Other_Pop, NTFP, the four NTFP names,
     * NTFP_Rate, OneYear, TwoYear, ThreeYear; an empty list when no row exists.
     */
    public List<String> GetForm3B2Update(String Season,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicte,String Plot){

        Date d = new Date();
        SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
        String DateTimeYear = year.format(d);

        DateTimeYear = DateTimeYear.substring(6, 10);

        List<String> GetForm3BList = new ArrayList<String>();

        try {


            String selectQuery =  "SELECT CASE WHEN Human_Sett IS NULL THEN '' ELSE" +
                    "  Human_Sett END As Human_Sett, " +
                    "CASE WHEN Human_SettCount IS NULL THEN '' ELSE  Human_SettCount END As Human_SettCount," +
                    " " +
                    "CASE WHEN Human_Pop IS NULL THEN '' ELSE  Human_Pop END As Human_Pop, CASE WHEN Cattle_Pop" +
                    " IS NULL THEN '' ELSE  Cattle_Pop END As Cattle_Pop, " +
                    "CASE WHEN Goat_Pop IS NULL THEN '' ELSE  Goat_Pop END As Goat_Pop," +
                    " CASE WHEN Other_Pop IS NULL THEN '' ELSE  Other_Pop END As Other_Pop, " +
                    "CASE WHEN NTFP IS NULL THEN '' ELSE  NTFP END As NTFP," +
                    " CASE WHEN NTFP_Name1 IS NULL THEN '' ELSE  NTFP_Name1 END As NTFP_Name1, " +
                    "CASE WHEN NTFP_Name2 IS NULL THEN '' ELSE  NTFP_Name2 END As NTFP_Name2," +
                    " CASE WHEN NTFP_Name3 IS NULL THEN '' ELSE  NTFP_Name3 END As NTFP_Name3," +
                    " CASE WHEN NTFP_Name4 IS NULL THEN '' ELSE  NTFP_Name4 END As NTFP_Name4, " +
                    "CASE WHEN NTFP_Rate IS NULL THEN '' ELSE  NTFP_Rate END As NTFP_Rate, " +
                    "CASE WHEN OneYear IS NULL THEN '' ELSE  OneYear END As OneYear, " +
                    "CASE WHEN TwoYear IS NULL THEN '' ELSE  TwoYear END As TwoYear, " +
                    "CASE WHEN ThreeYear IS NULL THEN '' ELSE  ThreeYear END As ThreeYear " +
                    "From Form3B Where Season =? AND TYear =? AND SID =? AND " +
                    "DID =? AND RID =? AND BID =? AND Transect =?" +
                    " AND Replicate =? AND Plot_No =?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, DateTimeYear, StateId,
                    Divisionid, RangeId, BeatId, Transect, Replicte, Plot});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GetForm3BList.add(cursor.getString(0).toString());
                GetForm3BList.add(cursor.getString(1).toString());
                GetForm3BList.add(cursor.getString(2).toString());
                GetForm3BList.add(cursor.getString(3).toString());
                GetForm3BList.add(cursor.getString(4).toString());
                GetForm3BList.add(cursor.getString(5).toString());
                GetForm3BList.add(cursor.getString(6).toString());
                GetForm3BList.add(cursor.getString(7).toString());
                GetForm3BList.add(cursor.getString(8).toString());
                GetForm3BList.add(cursor.getString(9).toString());
                GetForm3BList.add(cursor.getString(10).toString());
                GetForm3BList.add(cursor.getString(11).toString());
                GetForm3BList.add(cursor.getString(12).toString());
                GetForm3BList.add(cursor.getString(13).toString());
                GetForm3BList.add(cursor.getString(14).toString());
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return GetForm3BList;
    }


    /**
     * Writes the second Form3B page into an existing row only, matched by season, current year,
     * location, transect, replicate and plot; the row has to be inserted first by
     * SaveForm3B1Details, otherwise nothing changes.
     */
    public void SaveForm3B2Details(String Season,String StateId,String Divisionid,String RangeId,String BeatId,
                                   String Transect,String Replicate,String PlotNo,
                                   String Human_Sett,String NTFP,String Human_SettCount,String Human_Pop,
                                   String Cattle_Pop,String Goat_Pop,
                                   String Other_Pop,String NTFP_Name1,String NTFP_Name2,String NTFP_Name3,String NTFP_Name4,
                                   String NTFP_Rate,String Oneyear,String twoyear,String threeyear){

        try {

            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            String DateTimeYear = year.format(d);

            DateTimeYear = DateTimeYear.substring(6, 10);

            String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                    " AND RID = ? AND BID = ? AND Transect = ? AND Replicate = ? AND Plot_No = ?";
            String[] whereArgs = new String[]{Season, DateTimeYear, StateId, Divisionid, RangeId,
            BeatId,Transect,Replicate,PlotNo};

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Human_Sett", Human_Sett);
            values.put("Human_SettCount", Human_SettCount);
            values.put("Human_Pop", Human_Pop);
            values.put("Cattle_Pop", Cattle_Pop);
            values.put("Goat_Pop", Goat_Pop);
            values.put("Other_Pop", Other_Pop);
            values.put("NTFP", NTFP);
            values.put("NTFP_Name1", NTFP_Name1);
            values.put("NTFP_Name2", NTFP_Name2);
            values.put("NTFP_Name3", NTFP_Name3);
            values.put("NTFP_Name4", NTFP_Name4);
            values.put("NTFP_Rate",NTFP_Rate);
            values.put("OneYear",Oneyear);
            values.put("TwoYear",twoyear);
            values.put("ThreeYear",threeyear);

            db.update("Form3B", values, whereClause, whereArgs);

        }catch (Exception exc){
            exc.printStackTrace();
        }
    }


    /**
     * speciesIds may hold several Sp_IDs joined by "','". For example, "01','06" splits into
     * ["01", "06"] and binds as IN (?,?). With the -1 limit, empty pieces are kept, so an empty
     * speciesIds still gives one empty id. Returns the English name for a current-language name,
     * or "" when none matches.
     */
    public String getAnimalEngName(String speciesIds, String regionalName){

        String engName = "";

        try {

            getLocalLanguage();
            String[] spIds = speciesIds.split("','", -1);
            // The arguments are laid out as all species ids first and the regional name last, the
            // same order as the placeholders in the query below.
            String[] selectionArgs = new String[spIds.length + 1];
            System.arraycopy(spIds, 0, selectionArgs, 0, spIds.length);
            selectionArgs[spIds.length] = regionalName;
            String selectQuery = "Select distinct Eng From L02_Animal Where Sp_ID IN (" + placeholders(spIds.length) + ") And "+Col+"=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                engName = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return engName;
    }

    /**
     * Reverse of getAnimalEngName: returns the current-language name for an English name, with the
     * same speciesIds splitting.
     */
    public String getAnimalRegionalName(String speciesIds, String EngName){

        String regionalName = "";

        try {

            getLocalLanguage();
            String[] spIds = speciesIds.split("','", -1);
            String[] selectionArgs = new String[spIds.length + 1];
            System.arraycopy(spIds, 0, selectionArgs, 0, spIds.length);
            selectionArgs[spIds.length] = EngName;
            String selectQuery = "Select distinct "+Col+" From L02_Animal Where Sp_ID IN (" + placeholders(spIds.length) + ") And Eng=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                regionalName = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return regionalName;

    }

    /**
     * Builds one question mark per argument, separated by commas: 3 gives "?,?,?", 1 gives "?".
     * Both callers pass the length of a split result, which is at least 1.
     */
    private static String placeholders(int count){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('?');
        }
        return sb.toString();
    }


    /**
     * Counts Form2 rows for replicate '1' of a transect in this season and location, in any year,
     * and returns the count as text. "0" stays when the query throws.
     */
    public String CheckTransectEXIST(String Season,String StateId,String Divisionid,String RangeId,String BeatId,int Transect){

        String count = "0";

        try {

            String selectQuery = "Select Count(Id) as ss " +
                    "From Form2 " +
                    "Where Season=? And SID =? And DID=? " +
                    "And RID=? And BID=? " +
                    "And Transect=? And Replicate='1'";

            SQLiteDatabase sqliteDB = this.getReadableDatabase();
            Cursor cursor = sqliteDB.rawQuery(selectQuery, new String[]{Season, StateId, Divisionid,
                    RangeId, BeatId, String.valueOf(Transect)});
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getString(0);
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return count;
    }

    /**
     * Counts rows in the table named by Formtype for the current year. For "Form5" the key ends at
     * the transect; for any other table it also needs replicate, plot number and Sample = 'Yes'.
     * No try wraps this method, so a query error reaches the caller.
     */
    public String CountAllForm(String Formtype,String Season,String StateId,String DivisionID,
                               String RangeId,String BeatId,String Transect,
                               String Replic,String Plot_No){

        String count = "0";
        SQLiteDatabase db = this.getReadableDatabase();

        Date d = new Date();
        SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String DateTimeYear = year.format(d);

        DateTimeYear = DateTimeYear.substring(6, 10);


        String selectQuery = "";
        Cursor cursor;
        String[] selectionArgs;
        // Comparing "Form5".equals(Formtype) keeps a null Formtype from throwing here.
        if("Form5".equals(Formtype)){

             selectQuery = "Select Count(SID) From "+Formtype+" Where Season=?" +
                        " And TYear =? And SID =? And DID=? And " +
                        "RID=? And BID=? And Transect=?";
             selectionArgs = new String[]{Season, DateTimeYear, StateId, DivisionID, RangeId, BeatId, Transect};
        }else{

            selectQuery = "Select Count(SID) From "+Formtype+" Where Season=?" +
                        " And TYear =? And SID =? And DID=? And " +
                        "RID=? And BID=? And Transect=? " +
                        "And Replicate=? And Plot_No=? And Sample='Yes'";
            selectionArgs = new String[]{Season, DateTimeYear, StateId, DivisionID, RangeId, BeatId, Transect,
                    Replic, Plot_No};
        }

             cursor = db.rawQuery(selectQuery, selectionArgs);
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getString(0);
            }
            cursor.close();

        return count;

    }


/**
 * Lists the vulture species in the current language. AND binds tighter than OR, so a row qualifies
 * when it is a Bird with AN_ID '012', '020' or '021', or when its Common_name contains "Vulture"
 * whatever its category.
 */
public List<Patrol_MemberDetails> getallVultureList() {
    List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();
    getLocalLanguage();
    String selectQuery = "SELECT " + Col + " FROM L02_Animal " +
            "Where Sp_Category = 'Bird' And [AN_ID] IN('012','020','021') " +
            "OR Common_name LIKE '%Vulture%'";

    SQLiteDatabase sqliteDB = this.getWritableDatabase();
    Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
        do {
            Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
            Memdetail.setSpeciesLIst(cursor.getString(0));
            // Adding contact to list
            memberList.add(Memdetail);
        } while (cursor.moveToNext());
    }
    cursor.close();
    return memberList;
}

    /**
     * Adds a Form5 row with the full date in Date_P, the year in TYear and the transect it was
     * filled for (null when opened from home).
     */
    public void SaveForm5Details(String Season,String StateId,String Divisionid,String RangeId
            ,String BeatId,String Transect,String species,String forest,String activity,String Avis
    ,String observerName,String remarks,String wnos,String cnos1,String cnos2,String cnos3){

        try {

            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            String CurrentDate = year.format(d);

            // The year is cut from the same date string that goes into Date_P.
            String DateTimeYear = CurrentDate.substring(6, 10);

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Season", Season);
            values.put("TYear", DateTimeYear);
            values.put("SID", StateId);
            values.put("DID", Divisionid);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            values.put("Transect", Transect);
            values.put("Species", species);
            values.put("Forest_Type", forest);
            values.put("Activity", activity);
            values.put("VNumber", Avis);
            values.put("Observer_Name", observerName);
            values.put("V_Death", wnos);
            values.put("V_Nest", cnos1);
            values.put("Nest_Trees", cnos2);
            values.put("Nest_Cliff", cnos3);
            values.put("Remarks", remarks);
            values.put("Date_P", CurrentDate);

            db.insert("Form5", null, values);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Inserts one Form2_PLT row for a plot with its value, position, Sample "Yes" and the current
     * year; getPltLatlong and getSavePlot read these rows back.
     */
    public void SavePlotDetails(String Season,String StateId,String Divisionid,String RangeId
            ,String BeatId,String Transect,String Replicate,String PlotNo,String PlotValue
    ,String Latitude,String Longitude){

        try {

            Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            String DateTimeYear = year.format(d);

            DateTimeYear = DateTimeYear.substring(6, 10);

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Season", Season);
            values.put("TYear", DateTimeYear);
            values.put("SID", StateId);
            values.put("DID", Divisionid);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            values.put("Transect", Transect);
            values.put("Replicate", Replicate);
            values.put("Plot_No", PlotNo);
            values.put("Plot_Val", PlotValue);
            values.put("Sample", "Yes");
            values.put("Latitude", Latitude);
            values.put("Longitude", Longitude);

            db.insert("Form2_PLT", null, values);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns the latitude and longitude of the first Form2_PLT row for the plot, matched without
     * a year, or an empty list when none exists.
     */
    public List<String> getPltLatlong(String Season,String StateId,String Divisionid,String RangeId
            ,String BeatId,String Transect,String Replicate,String PlotNo
            ){

        List<String> Latlonglist = new ArrayList<String>();

        try {

            String selectQuery = "Select Latitude,Longitude From Form2_PLT Where Season=?" +
                    " And SID =? And DID=? And RID=? " +
                    "And BID=? And Transect=? " +
                    "And Replicate=? " +
                    "And Plot_No=?";

            SQLiteDatabase sqliteDB = this.getReadableDatabase();
            Cursor cursor = sqliteDB.rawQuery(selectQuery, new String[]{Season, StateId, Divisionid, RangeId,
                    BeatId, Transect, Replicate, PlotNo});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                Latlonglist.add(cursor.getString(0));
                Latlonglist.add(cursor.getString(1));
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return Latlonglist;

    }

    /**
     * Returns the plot numbers saved for a transect replicate in this season and location, in any
     * year, in table order.
     */
    public List<String> getSavePlot(String Season,String StateId,String Divisionid,String RangeId
            ,String BeatId,String Transect,String Replicate
    ){

        List<String> plotList = new ArrayList<String>();

        try {

            String selectQuery = "Select Plot_No From Form2_PLT Where Season=?" +
                    " And SID =? And DID=? And RID=? " +
                    "And BID=? And Transect=? " +
                    "And Replicate=?";

            SQLiteDatabase sqliteDB = this.getReadableDatabase();
            Cursor cursor = sqliteDB.rawQuery(selectQuery, new String[]{Season, StateId, Divisionid, RangeId,
                    BeatId, Transect, Replicate});
            if (cursor.moveToFirst()) {
                do {
                    plotList.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return plotList;

    }

    /**
     * Lists the distinct species categories: the column is Col plus "1", so with Col "Eng" it
     * reads Eng1. Exceptions are printed and the list gathered so far is returned.
     */
    public List<Patrol_MemberDetails> getallSpeciesType() {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();
        try{
        getLocalLanguage();
        String selectQuery = "SELECT distinct " + Col + "1 FROM L02_Animal ORDER BY " + Col + "1 ASC";

            SQLiteDatabase sqliteDB = this.getWritableDatabase();
            Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                    Memdetail.setSpeciesTYPEList(cursor.getString(0));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return memberList;
    }

    /**
     * Lists species for a season: every row with Sp_ID equal to SpeciesID, plus the fixed Sp_ID
     * '01' animals with AN_ID '001', '003', '012', '002' or '047'. UNION removes duplicates, and
     * only the name column 1 is kept.
     */
    public List<Patrol_MemberDetails> getallSpeciesLsit(String SeasonVal,String SpeciesID) {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();
        getLocalLanguage();
        String selectQuery =  "SELECT AN_ID, " +Col+ " FROM L02_Animal Where S"+SeasonVal+" = '1' and Sp_ID =? " +
                "UNION SELECT AN_ID, " +Col+ " FROM L02_Animal Where S"+SeasonVal+" = '1' and Sp_ID ='01' " +
                "And AN_ID IN('001','003','012','002','047') " +
                "Order By "+Col+" ASC";

         Log.d("Arun",selectQuery);

        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, new String[]{SpeciesID});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                Memdetail.setSpeciesL(cursor.getString(1));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }

    /**
     * Returns [Sp_ID, AN_ID] for the selected species name and sets the species id on Memdetail to
     * "000" first. When nothing matches, the cursor has no row and getString throws; the catch
     * then adds "00" and "000", so the caller gets those two codes. A null selection ends the same
     * way.
     */
    public List<String> getSeleSpeciesID(Patrol_MemberDetails Memdetail){

        List<String> GetID = new ArrayList<String>();

       try {

            String nameql = Memdetail.getSelectedSpieces().toString();

            getLocalLanguage();
            Memdetail.setSpeciesID("000");
            String selectQuery = "SELECT  Sp_ID,AN_ID FROM L02_Animal Where " + Col + "=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{nameql});
            if (cursor != null) {
                cursor.moveToFirst();
                GetID.add(cursor.getString(0));
                GetID.add(cursor.getString(1));
            }
            cursor.close();

        }catch (Exception e){
            GetID.add("00");
            GetID.add("000");
            Log.d("Error",e.toString());
        }

        return GetID;
    }

    /**
     * Lists the track age names in the current language, sorted by name; only the name column is
     * kept.
     */
    public List<Patrol_MemberDetails> getallTrackAge() {
        List<Patrol_MemberDetails> memberList = new ArrayList<Patrol_MemberDetails>();

        getLocalLanguage();
        String selectQuery =  "SELECT Code, " +Col+ " FROM L022_TrackAgeType Order By "+Col+" ASC";


        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        Cursor cursor = sqliteDB.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patrol_MemberDetails Memdetail = new Patrol_MemberDetails();
                Memdetail.setTrackAge(cursor.getString(1));
                // Adding contact to list
                memberList.add(Memdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memberList;
    }

    /**
     * Sets the track age id on Memdetail to "00", then replaces it with the Code of the matching
     * name. Col is used as last set rather than refreshed here.
     */
    public void getSelecTrackAge(Patrol_MemberDetails Memdetail,String nameql){

        try {

            Memdetail.setTrackAgeID("00");
            String selectQuery = "SELECT Code FROM L022_TrackAgeType Where " + Col + "" +
                    "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{nameql});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                Memdetail.setTrackAgeID(cursor.getString(0));
            }
            cursor.close();
        }
        catch (Exception e){
            Log.d("Error",e.toString());
        }

    }

    /**
     * Saves one sign record: Args "Insert" adds a row with the position, PointID "Na" and Type
     * "TRACK"; any other value updates the row whose Id equals Id. DateTimeYear gives the date at
     * index 0, the time at 1 and the year at 2 on both paths.
     */
    public void AddTrackSignDetails(String Season,String StateId,String Divisionid,String RangeId,String BeatId,
                                    String Trial_num,String signname,String SID,String AN_ID,String TotalNo,String Male,String
                                            Female,String young,String Unknown,String Track,String Remark,String Latitude,String Longitude
    ,List<String> DateTimeYear,String Args,String Id){

        try {

            String whereClause = "Id = ?";
            String[] whereArgs = new String[]{Id};

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Season", Season);
            values.put("TYear",DateTimeYear.get(2));
            values.put("SID", StateId);
            values.put("DID", Divisionid);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            values.put("Trail",Trial_num);
            values.put("DDate", DateTimeYear.get(0));
            values.put("DTime", DateTimeYear.get(1));
            values.put("SignType", signname);
            values.put("SpeciesType", SID);
            values.put("Specie", AN_ID);
            values.put("No_of_Individuals", TotalNo);
            values.put("Male", Male);
            values.put("Female", Female);
            values.put("Young", young);
            values.put("Unknown", Unknown);
            values.put("TrackAge", Track);
            values.put("Remark", Remark);

            if(Args.equals("Insert")) {
                values.put("Latitude", Latitude);
                values.put("Longitude", Longitude);
                values.put("PointID", "Na");
                values.put("Type", "TRACK");
                db.insert("Form1_Signs", null, values);
            }else
            {
                db.update("Form1_Signs", values, whereClause, whereArgs);
            }
            // Closing the database here means the next getWritableDatabase or getReadableDatabase
            // call on this helper opens it again.
            db.close();

        }catch (Exception ex){
            Log.d("Arun ERoor", ex.toString());
        }

    }

    /**
     * Returns the number of Form3A rows for the plot key as text, "0" when none exists; the TYear
     * value is passed in rather than derived. Season is returned only if the cursor is null, and
     * no try wraps this method.
     */
    public String GetQueryType(String Season,String TYear,String StateId,String Divisionid,String RangeId,
                               String BeatId,String Transect,String Replicate,String Plot_no ){

        String recordCount = Season;

        String selectQuery =  "SELECT COUNT(ID) AS Record From Form3A " +
                "Where Season =? AND " +
                "TYear =? AND SID =? AND " +
                "DID =? AND RID =? AND BID =? AND Transect =?" +
                " AND Replicate =? AND Plot_No =?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, TYear, StateId, Divisionid,
                RangeId, BeatId, Transect, Replicate, Plot_no});
        if (cursor != null) {
            cursor.moveToFirst();
            recordCount = cursor.getString(0).toString();

        }
        cursor.close();

        return recordCount;

    }



    /**
     * Returns the six Form3A values Shrub_Abundance, Weed_Abundance, Canopy_Cover, Forest_Type,
     * Terrain_Type and Remarks for the plot in the current year, or an empty list when no row
     * exists.
     */
    public List<String> GetForm3AUpdate(String Season,String StateId,String Divisionid,String RangeId,String BeatId
    ,String Transect,String Replicte,String Plot){

          Date d = new Date();
            SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
            String DateTimeYear = year.format(d);

            DateTimeYear = DateTimeYear.substring(6, 10);

            List<String> GetForm3AList = new ArrayList<String>();

        try {

            String selectQuery =  "SELECT CASE WHEN Shrub_Abundance IS NULL THEN '' ELSE  Shrub_Abundance END As Shrub_Abundance, " +
                    "CASE WHEN Weed_Abundance IS NULL THEN '' ELSE  Weed_Abundance END As Weed_Abundance," +
                    " CASE WHEN Canopy_Cover IS NULL THEN '' ELSE  Canopy_Cover END As Canopy_Cover," +
                    " CASE WHEN Forest_Type IS NULL THEN '' ELSE  Forest_Type END As Forest_Type, " +
                    "CASE WHEN Terrain_Type IS NULL THEN '' ELSE  Terrain_Type END As Terrain_Type, " +
                    "CASE WHEN Remarks IS NULL THEN '' ELSE  Remarks END As Remarks " +
                    "From Form3A Where Season =? AND TYear =? AND SID =? AND " +
                    "DID =? AND RID =? AND BID =? AND Transect =?" +
                    " AND Replicate =? AND Plot_No =?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, DateTimeYear, StateId,
                    Divisionid, RangeId, BeatId, Transect, Replicte, Plot});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GetForm3AList.add(cursor.getString(0).toString());
                GetForm3AList.add(cursor.getString(1).toString());
                GetForm3AList.add(cursor.getString(2).toString());
                GetForm3AList.add(cursor.getString(3).toString());
                GetForm3AList.add(cursor.getString(4).toString());
                GetForm3AList.add(cursor.getString(5).toString());

            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return GetForm3AList;
}

/**
 * Saves the tree page of a Form3A plot from one list: indexes 0 to 8 are Season, TYear, SID, DID,
 * RID, BID, Transect, Replicate and Plot_No, 9 to 18 the ten tree species and 19 to 28 their ten
 * counts. With fewer than 29 entries get throws and "1" is returned; otherwise "0".
 */
public String FRM3A_Tree(List<String> str_list,String type){
    String err="0";
    try{

        String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                " AND RID = ? AND BID = ? AND Transect = ? AND Replicate = ? AND Plot_No = ? ";
        String[] whereArgs = new String[]{str_list.get(0).toString(),str_list.get(1).toString(),
                str_list.get(2).toString(),str_list.get(3).toString(),str_list.get(4).toString(),
                str_list.get(5).toString(),str_list.get(6).toString(),
                str_list.get(7).toString(),str_list.get(8).toString()};


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Season", str_list.get(0).toString());
        values.put("TYear", str_list.get(1).toString());
        values.put("SID", str_list.get(2).toString());
        values.put("DID", str_list.get(3).toString());
        values.put("RID", str_list.get(4).toString());
        values.put("BID", str_list.get(5).toString());
        values.put("Transect", str_list.get(6).toString());
        values.put("Replicate", str_list.get(7).toString());
        values.put("Plot_No", str_list.get(8).toString());

        values.put("TreeSpecie1", str_list.get(9).toString());
        values.put("TreeSpecie2", str_list.get(10).toString());
        values.put("TreeSpecie3", str_list.get(11).toString());
        values.put("TreeSpecie4", str_list.get(12).toString());
        values.put("TreeSpecie5", str_list.get(13).toString());
        values.put("TreeSpecie6", str_list.get(14).toString());
        values.put("TreeSpecie7", str_list.get(15).toString());
        values.put("TreeSpecie8", str_list.get(16).toString());
        values.put("TreeSpecie9", str_list.get(17).toString());
        values.put("TreeSpecie10", str_list.get(18).toString());

        values.put("TreeNumber1", str_list.get(19).toString());
        values.put("TreeNumber2", str_list.get(20).toString());
        values.put("TreeNumber3", str_list.get(21).toString());
        values.put("TreeNumber4", str_list.get(22).toString());
        values.put("TreeNumber5", str_list.get(23).toString());
        values.put("TreeNumber6", str_list.get(24).toString());
        values.put("TreeNumber7", str_list.get(25).toString());
        values.put("TreeNumber8", str_list.get(26).toString());
        values.put("TreeNumber9", str_list.get(27).toString());
        values.put("TreeNumber10", str_list.get(28).toString());

        // "Insert" adds a new Form3A row; any other type updates the rows with the key from
        // indexes 0 to 8, leaving the shrub, weed and plot columns untouched.
        if(type.toString().equals("Insert")) {
            db.insert("Form3A", null, values);
        }
        else
        {
            db.update("Form3A", values, whereClause, whereArgs);
        }


    }catch (Exception e){
        err = "1";
        e.printStackTrace();
    }
    return err;
}


    /**
     * Returns twenty Form3A values for the plot and the given year: TreeSpecie1 to 10, then
     * TreeNumber1 to 10, each NULL turned into "". An empty list means no row.
     */
    public List<String> GetForm3ATreeUpdate(String Season,String TYear,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicte,String Plot){

        List<String> GetForm3AList = new ArrayList<String>();

        try {

            String selectQuery =  "SELECT CASE WHEN TreeSpecie1 IS NULL THEN '' ELSE  TreeSpecie1 END As TreeSpecie1" +
                    ", CASE WHEN TreeSpecie2 IS NULL THEN '' ELSE  TreeSpecie2 END As TreeSpecie2," +
                    " CASE WHEN TreeSpecie3 IS NULL THEN '' ELSE  TreeSpecie3 END As TreeSpecie3, " +
                    "CASE WHEN TreeSpecie4 IS NULL THEN '' ELSE  TreeSpecie4 END As TreeSpecie4, " +
                    "CASE WHEN TreeSpecie5 IS NULL THEN '' ELSE  TreeSpecie5 END As TreeSpecie5, " +
                    "CASE WHEN TreeSpecie6 IS NULL THEN '' ELSE  TreeSpecie6 END As TreeSpecie6, " +
                    "CASE WHEN TreeSpecie7 IS NULL THEN '' ELSE  TreeSpecie7 END As TreeSpecie7, " +
                    "CASE WHEN TreeSpecie8 IS NULL THEN '' ELSE  TreeSpecie8 END As TreeSpecie8, " +
                    "CASE WHEN TreeSpecie9 IS NULL THEN '' ELSE  TreeSpecie9 END As TreeSpecie9, " +
                    "CASE WHEN TreeSpecie10 IS NULL THEN '' ELSE  TreeSpecie10 END As TreeSpecie10, " +
                    "CASE WHEN TreeNumber1 IS NULL THEN '' ELSE  TreeNumber1 END As TreeNumber1, " +
                    "CASE WHEN TreeNumber2 IS NULL THEN '' ELSE  TreeNumber2 END As TreeNumber2, " +
                    "CASE WHEN TreeNumber3 IS NULL THEN '' ELSE  TreeNumber3 END As TreeNumber3, " +
                    "CASE WHEN TreeNumber4 IS NULL THEN '' ELSE  TreeNumber4 END As TreeNumber4, " +
                    "CASE WHEN TreeNumber5 IS NULL THEN '' ELSE  TreeNumber5 END As TreeNumber5, " +
                    "CASE WHEN TreeNumber6 IS NULL THEN '' ELSE  TreeNumber6 END As TreeNumber6, " +
                    "CASE WHEN TreeNumber7 IS NULL THEN '' ELSE  TreeNumber7 END As TreeNumber7, " +
                    "CASE WHEN TreeNumber8 IS NULL THEN '' ELSE  TreeNumber8 END As TreeNumber8, " +
                    "CASE WHEN TreeNumber9 IS NULL THEN '' ELSE  TreeNumber9 END As TreeNumber9, " +
                    "CASE WHEN TreeNumber10 IS NULL THEN '' ELSE  TreeNumber10 END As TreeNumber10 " +
                    "From Form3A Where Season =? AND TYear =? AND SID =? AND " +
                    "DID =? AND RID =? AND BID =? AND Transect =?" +
                    " AND Replicate =? AND Plot_No =?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, TYear, StateId,
                    Divisionid, RangeId, BeatId, Transect, Replicte, Plot});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GetForm3AList.add(cursor.getString(0).toString());
                GetForm3AList.add(cursor.getString(1).toString());
                GetForm3AList.add(cursor.getString(2).toString());
                GetForm3AList.add(cursor.getString(3).toString());
                GetForm3AList.add(cursor.getString(4).toString());
                GetForm3AList.add(cursor.getString(5).toString());
                GetForm3AList.add(cursor.getString(6).toString());
                GetForm3AList.add(cursor.getString(7).toString());
                GetForm3AList.add(cursor.getString(8).toString());
                GetForm3AList.add(cursor.getString(9).toString());
                GetForm3AList.add(cursor.getString(10).toString());
                GetForm3AList.add(cursor.getString(11).toString());
                GetForm3AList.add(cursor.getString(12).toString());
                GetForm3AList.add(cursor.getString(13).toString());
                GetForm3AList.add(cursor.getString(14).toString());
                GetForm3AList.add(cursor.getString(15).toString());
                GetForm3AList.add(cursor.getString(16).toString());
                GetForm3AList.add(cursor.getString(17).toString());
                GetForm3AList.add(cursor.getString(18).toString());
                GetForm3AList.add(cursor.getString(19).toString());

            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return GetForm3AList;
    }

    /**
     * Same layout as FRM3A_Tree for shrubs: key at 0 to 8, shrub species at 9 to 18 and counts at
     * 19 to 28. With "Insert" it adds its own Form3A row even if the tree page already inserted
     * one for the same key.
     */
    public String FRM3A_Shrub(List<String> str_list,String type){
        String err="0";
        try{

            String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                    " AND RID = ? AND BID = ? AND Transect = ? AND Replicate = ? AND Plot_No = ? ";
            String[] whereArgs = new String[]{str_list.get(0).toString(),str_list.get(1).toString(),
                    str_list.get(2).toString(),str_list.get(3).toString(),str_list.get(4).toString(),
                    str_list.get(5).toString(),str_list.get(6).toString(),
                    str_list.get(7).toString(),str_list.get(8).toString()};


            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Season", str_list.get(0).toString());
            values.put("TYear", str_list.get(1).toString());
            values.put("SID", str_list.get(2).toString());
            values.put("DID", str_list.get(3).toString());
            values.put("RID", str_list.get(4).toString());
            values.put("BID", str_list.get(5).toString());
            values.put("Transect", str_list.get(6).toString());
            values.put("Replicate", str_list.get(7).toString());
            values.put("Plot_No", str_list.get(8).toString());

            values.put("ShrubSpecie1", str_list.get(9).toString());
            values.put("ShrubSpecie2", str_list.get(10).toString());
            values.put("ShrubSpecie3", str_list.get(11).toString());
            values.put("ShrubSpecie4", str_list.get(12).toString());
            values.put("ShrubSpecie5", str_list.get(13).toString());
            values.put("ShrubSpecie6", str_list.get(14).toString());
            values.put("ShrubSpecie7", str_list.get(15).toString());
            values.put("ShrubSpecie8", str_list.get(16).toString());
            values.put("ShrubSpecie9", str_list.get(17).toString());
            values.put("ShrubSpecie10", str_list.get(18).toString());

            values.put("ShrubNumber1", str_list.get(19).toString());
            values.put("ShrubNumber2", str_list.get(20).toString());
            values.put("ShrubNumber3", str_list.get(21).toString());
            values.put("ShrubNumber4", str_list.get(22).toString());
            values.put("ShrubNumber5", str_list.get(23).toString());
            values.put("ShrubNumber6", str_list.get(24).toString());
            values.put("ShrubNumber7", str_list.get(25).toString());
            values.put("ShrubNumber8", str_list.get(26).toString());
            values.put("ShrubNumber9", str_list.get(27).toString());
            values.put("ShrubNumber10", str_list.get(28).toString());

            if(type.toString().equals("Insert")) {
                db.insert("Form3A", null, values);
            }
            else
            {
                db.update("Form3A", values, whereClause, whereArgs);
            }


        }catch (Exception e){
            err = "1";
            e.printStackTrace();
        }
        return err;
    }

    /**
     * Returns ShrubSpecie1 to 10 followed by ShrubNumber1 to 10 for the plot and given year, NULLs
     * as "", or an empty list when no row exists.
     */
    public List<String> GetForm3AShrubUpdate(String Season,String TYear,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicte,String Plot){

        List<String> GetForm3AList = new ArrayList<String>();

        try {

            String selectQuery =  "SELECT " +
                    "CASE WHEN ShrubSpecie1 IS NULL THEN '' ELSE  ShrubSpecie1 END As ShrubSpecie1," +
                    " CASE WHEN ShrubSpecie2 IS NULL THEN '' ELSE  ShrubSpecie2 END As ShrubSpecie2," +
                    " " +
                    "CASE WHEN ShrubSpecie3 IS NULL THEN '' ELSE  ShrubSpecie3 END As ShrubSpecie3," +
                    " CASE WHEN ShrubSpecie4 IS NULL THEN '' ELSE  ShrubSpecie4 END As ShrubSpecie4," +
                    " CASE WHEN ShrubSpecie5 IS NULL THEN '' ELSE  ShrubSpecie5 END As ShrubSpecie5," +
                    " " +
                    "CASE WHEN ShrubSpecie6 IS NULL THEN '' ELSE  ShrubSpecie6 END As ShrubSpecie6," +
                    " CASE WHEN ShrubSpecie7 IS NULL THEN '' ELSE  ShrubSpecie7 END As ShrubSpecie7," +
                    " CASE WHEN ShrubSpecie8 IS NULL THEN '' ELSE  ShrubSpecie8 END As ShrubSpecie8," +
                    " " +
                    " CASE WHEN ShrubSpecie9 IS NULL THEN '' ELSE  ShrubSpecie9 END As ShrubSpecie9," +
                    " CASE WHEN ShrubSpecie10 IS NULL THEN '' ELSE  ShrubSpecie10 END As ShrubSpecie10," +
                    " " +
                    "CASE WHEN ShrubNumber1 IS NULL THEN '' ELSE  ShrubNumber1 END As ShrubNumber1," +
                    " CASE WHEN ShrubNumber2 IS NULL THEN '' ELSE  ShrubNumber2 END As ShrubNumber2," +
                    " " +
                    "CASE WHEN ShrubNumber3 IS NULL THEN '' ELSE  ShrubNumber3 END As ShrubNumber3," +
                    " CASE WHEN ShrubNumber4 IS NULL THEN '' ELSE  ShrubNumber4 END As ShrubNumber4," +
                    " " +
                    "CASE WHEN ShrubNumber5 IS NULL THEN '' ELSE  ShrubNumber5 END As ShrubNumber5," +
                    " CASE WHEN ShrubNumber6 IS NULL THEN '' ELSE  ShrubNumber6 END As ShrubNumber6," +
                    " " +
                    "CASE WHEN ShrubNumber7 IS NULL THEN '' ELSE  ShrubNumber7 END As ShrubNumber7," +
                    " CASE WHEN ShrubNumber8 IS NULL THEN '' ELSE  ShrubNumber8 END As ShrubNumber8," +
                    " " +
                    "CASE WHEN ShrubNumber9 IS NULL THEN '' ELSE  ShrubNumber9 END As ShrubNumber9," +
                    " CASE WHEN ShrubNumber10 IS NULL THEN '' ELSE  ShrubNumber10 END As ShrubNumber10" +
                    " From Form3A Where Season =? AND TYear =? AND SID =? AND " +
                    "DID =? AND RID =? AND BID =? AND Transect =?" +
                    " AND Replicate =? AND Plot_No =?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, TYear, StateId,
                    Divisionid, RangeId, BeatId, Transect, Replicte, Plot});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GetForm3AList.add(cursor.getString(0).toString());
                GetForm3AList.add(cursor.getString(1).toString());
                GetForm3AList.add(cursor.getString(2).toString());
                GetForm3AList.add(cursor.getString(3).toString());
                GetForm3AList.add(cursor.getString(4).toString());
                GetForm3AList.add(cursor.getString(5).toString());
                GetForm3AList.add(cursor.getString(6).toString());
                GetForm3AList.add(cursor.getString(7).toString());
                GetForm3AList.add(cursor.getString(8).toString());
                GetForm3AList.add(cursor.getString(9).toString());
                GetForm3AList.add(cursor.getString(10).toString());
                GetForm3AList.add(cursor.getString(11).toString());
                GetForm3AList.add(cursor.getString(12).toString());
                GetForm3AList.add(cursor.getString(13).toString());
                GetForm3AList.add(cursor.getString(14).toString());
                GetForm3AList.add(cursor.getString(15).toString());
                GetForm3AList.add(cursor.getString(16).toString());
                GetForm3AList.add(cursor.getString(17).toString());
                GetForm3AList.add(cursor.getString(18).toString());
                GetForm3AList.add(cursor.getString(19).toString());

            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return GetForm3AList;
    }

    /**
     * Saves the weed page: key at indexes 0 to 8, three weed species at 9 to 11 and their counts
     * at 12 to 14, so the list needs 15 entries. Returns "0", or "1" when an exception was caught.
     */
    public String FRM3A_Weed(List<String> str_list,String type){
        String err="0";
        try{

            String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                    " AND RID = ? AND BID = ? AND Transect = ? AND Replicate = ? AND Plot_No = ? ";
            String[] whereArgs = new String[]{str_list.get(0).toString(),str_list.get(1).toString(),
                    str_list.get(2).toString(),str_list.get(3).toString(),str_list.get(4).toString(),
                    str_list.get(5).toString(),str_list.get(6).toString(),
                    str_list.get(7).toString(),str_list.get(8).toString()};


            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Season", str_list.get(0).toString());
            values.put("TYear", str_list.get(1).toString());
            values.put("SID", str_list.get(2).toString());
            values.put("DID", str_list.get(3).toString());
            values.put("RID", str_list.get(4).toString());
            values.put("BID", str_list.get(5).toString());
            values.put("Transect", str_list.get(6).toString());
            values.put("Replicate", str_list.get(7).toString());
            values.put("Plot_No", str_list.get(8).toString());

            values.put("WeedSpecie1", str_list.get(9).toString());
            values.put("WeedSpecie2", str_list.get(10).toString());
            values.put("WeedSpecie3", str_list.get(11).toString());


            values.put("WeedNumber1", str_list.get(12).toString());
            values.put("WeedNumber2", str_list.get(13).toString());
            values.put("WeedNumber3", str_list.get(14).toString());

            if(type.toString().equals("Insert")) {
                db.insert("Form3A", null, values);
            }
            else
            {
                db.update("Form3A", values, whereClause, whereArgs);
            }


        }catch (Exception e){
            err = "1";
            e.printStackTrace();
        }
        return err;
    }

    /**
     * Returns WeedSpecie1 to 3 followed by WeedNumber1 to 3 for the plot and given year, NULLs as
     * "", or an empty list when no row exists.
     */
    public List<String> GetForm3AWeedUpdate(String Season,String TYear,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicte,String Plot){

        List<String> GetForm3AList = new ArrayList<String>();

        try {

            String selectQuery =  "SELECT CASE WHEN WeedSpecie1 IS NULL THEN '' ELSE  WeedSpecie1 " +
                    "END As WeedSpecie1, CASE WHEN WeedSpecie2 IS NULL THEN '' ELSE  WeedSpecie2 END As WeedSpecie2," +
                    " CASE WHEN WeedSpecie3 IS NULL THEN '' ELSE  WeedSpecie3 END As WeedSpecie3, " +
                    "CASE WHEN WeedNumber1 IS NULL THEN '' ELSE  WeedNumber1 END As WeedNumber1, " +
                    "CASE WHEN WeedNumber2 IS NULL THEN '' ELSE  WeedNumber2 END As WeedNumber2, " +
                    "CASE WHEN WeedNumber3 IS NULL THEN '' ELSE  WeedNumber3 END As WeedNumber3 " +
                    "From Form3A Where Season =? AND TYear =? AND SID =? AND " +
                    "DID =? AND RID =? AND BID =? AND Transect =?" +
                    " AND Replicate =? AND Plot_No =?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, TYear, StateId,
                    Divisionid, RangeId, BeatId, Transect, Replicte, Plot});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GetForm3AList.add(cursor.getString(0).toString());
                GetForm3AList.add(cursor.getString(1).toString());
                GetForm3AList.add(cursor.getString(2).toString());
                GetForm3AList.add(cursor.getString(3).toString());
                GetForm3AList.add(cursor.getString(4).toString());
                GetForm3AList.add(cursor.getString(5).toString());

            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return GetForm3AList;
    }


    /**
     * Counts Form3A rows for the plot key with an extra test on Column, which is spliced into the
     * SQL. With frm "1", a Number1 column counts rows equal to '0' and any other column counts
     * non-empty values; with another frm, a Number1 column counts values above '0'. The count
     * comes back as text.
     */
    public String CheckTempData(String Season,String TYear,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicate,String Plot,String Column,String frm){

        String count=Season;

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery ="";
        String[] selectionArgs = null;
        Cursor cursor;

        if(frm.equals("1")){
            if(Column.equals("WeedNumber1") || Column.equals("ShrubNumber1") || Column.equals("TreeNumber1"))
            {
                selectQuery = "SELECT COUNT(ID) AS Record " +
                        "From Form3A Where Season =? AND " +
                        "TYear =? AND SID =? AND DID =? AND" +
                        " RID =? AND BID =? AND Transect =?" +
                        " AND Replicate =? AND Plot_No =? AND " +Column+" ='0'";

            }else {
                selectQuery = "SELECT COUNT(ID) AS Record " +
                            "From Form3A Where Season =? AND " +
                            "TYear =? AND SID =? AND DID =?" +
                            " AND RID =? AND BID =? AND Transect =?" +
                            " AND Replicate =? AND Plot_No =? AND " +Column+" !=''";
            }
            selectionArgs = new String[]{Season, TYear, StateId, Divisionid, RangeId, BeatId, Transect, Replicate, Plot};
        }
        else{
            // The > '0' test compares as text when the column holds text, so "5" and "12" both
            // count as above "0".
            if (Column.equals("WeedNumber1") || Column.equals("ShrubNumber1") || Column.equals("TreeNumber1")) {
                 selectQuery = "SELECT COUNT(ID) AS Record " +
                        "From Form3A Where Season =? AND " +
                        "TYear =? AND SID =? AND DID =?" +
                        " AND RID =? AND BID =?" +
                        " AND Transect =? AND Replicate =? AND Plot_No =?" +
                        " AND " + Column + " > '0'";
                 selectionArgs = new String[]{Season, TYear, StateId, Divisionid, RangeId, BeatId, Transect, Replicate, Plot};
            }
        }

        cursor = db.rawQuery(selectQuery, selectionArgs);
        if(cursor!=null){
          cursor.moveToFirst();
            count = cursor.getString(0).toString();
        }
        cursor.close();
        return count;
    }


    /**
     * Updates the Form3A plot row with its value, position, canopy, abundance, forest, terrain,
     * remark, date and time, and sets Sample "Yes". It only updates, so a row with this key must
     * exist, for example from an FRM3A_ save with "Insert". Returns "0" or "1".
     */
    public String FRM3ASAVEDETAILS(String Season,String TYear,String StateID,String Divisionid,String RangeId,String BeatId,String Transect,String Replicate,String PlotNo
    ,String PlotVal,String Latitu,String Langi,String Canopy,String ShrubAbun,String Weed,String Farest,String Terrain
    ,String Remark,String Ddate,String Dtime){

        String err = "0";
        try {

            String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                    " AND RID = ? AND BID = ? AND Transect = ? AND Replicate = ? AND Plot_No = ? ";
            String[] whereArgs = new String[]{Season, TYear, StateID, Divisionid, RangeId, BeatId,
                    Transect, Replicate, PlotNo};

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Season", Season);
            values.put("TYear", TYear);
            values.put("SID", StateID);
            values.put("DID", Divisionid);
            values.put("RID", RangeId);
            values.put("BID", BeatId);
            values.put("Transect", Transect);
            values.put("Replicate", Replicate);
            values.put("Plot_No", PlotNo);
            values.put("Plot_Val", PlotVal);

            values.put("Sample", "Yes");
            values.put("Latitude", Latitu);
            values.put("Longitude", Langi);
            values.put("Canopy_Cover", Canopy);
            values.put("Shrub_Abundance", ShrubAbun);
            values.put("Weed_Abundance", Weed);
            values.put("Forest_Type", Farest);
            values.put("Terrain_Type", Terrain);
            values.put("Remarks", Remark);
            values.put("DDate", Ddate);
            values.put("DTime", Dtime);


            db.update("Form3A", values, whereClause, whereArgs);

        }catch (Exception exc){
            err = "1";
            exc.printStackTrace();
        }

        return err;
    }


    /**
     * Returns the current-language name of the species with this scientific name in the given
     * state from table, or "" when none matches; stateid is trimmed before binding.
     */
    public String getCommonName(String Sciname,String table,String stateid){

        String commonName = "";
        try {

            getLocalLanguage();
            String selectQuery = "Select distinct "+Col+" From "+table+" Where Scientific_name=? AND State=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Sciname, stateid.trim()});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                commonName = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return commonName;
    }


    /**
     * Returns Date_P of the first Form2 row for the transect replicate in this season and
     * location, in any year, or "" when none exists. The query reads no language column, so
     * getLocalLanguage only refreshes Col.
     */
    public String getTransectDate(String Season, String stateid, String Divisionid, String RangeId, String BeatId, String Transect, String replicate ){

        String date = "";
        try {
            getLocalLanguage();
            String selectQuery = "SELECT Date_P FROM Form2 Where Season=? And SID =?" +
                    " And DID=? And RID=? And BID=? And Transect=? And Replicate=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, stateid, Divisionid,
                    RangeId, BeatId, Transect, replicate});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                date = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            Log.d("Error", e.toString());
        }
      return date;
    }


    /**
     * Returns the number of Form3C rows for the plot as text, matched without a year. No try wraps
     * this method.
     */
    public String GetQueryTypeForGrass(String Season,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicte,String Plot){

        String querytype = Season;

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery ="SELECT COUNT(Id) AS Record From Form3C Where Season=? And SID =? And DID=? " +
                "And RID=? And BID=? And Transect=? And Replicate=? And Plot_No=?";

        Cursor cursor = db.rawQuery(selectQuery,new String[]{Season, StateId, Divisionid,
                RangeId, BeatId, Transect, Replicte, Plot});
        if(cursor!=null){
            cursor.moveToFirst();
            querytype = cursor.getString(0).toString();
        }

        cursor.close();

        return querytype;
    }

    /**
     * Saves the grass species of a Form3C plot: key at indexes 0 to 8 (Season, TYear, SID, DID,
     * RID, BID, Transect, Replicate, Plot_No) and three grass species at 9 to 11. "Insert" adds a
     * row; anything else updates by key. Returns "0" or "1".
     */
    public String FRM3C_Grass(List<String> str_list,String querytype){
        String err = "0";

       try {

            String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                    " AND RID = ? AND BID = ? AND Transect = ? AND Replicate = ? AND Plot_No = ? ";
            String[] whereArgs = new String[]{str_list.get(0).toString(), str_list.get(1).toString(), str_list.get(2).toString(),
                    str_list.get(3).toString(), str_list.get(4).toString(),
                    str_list.get(5).toString(), str_list.get(6).toString(),
                    str_list.get(7).toString(), str_list.get(8).toString()};


            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Season", str_list.get(0).toString());
            values.put("TYear", str_list.get(1).toString());
            values.put("SID", str_list.get(2).toString());
            values.put("DID", str_list.get(3).toString());
            values.put("RID", str_list.get(4).toString());
            values.put("BID", str_list.get(5).toString());
            values.put("Transect", str_list.get(6).toString());
            values.put("Replicate", str_list.get(7).toString());
            values.put("Plot_No", str_list.get(8).toString());

            values.put("Grass_Spp1", str_list.get(9).toString());
            values.put("Grass_Spp2", str_list.get(10).toString());
            values.put("Grass_Spp3", str_list.get(11).toString());

            if (querytype.toString().equals("Insert")) {
                db.insert("Form3C", null, values);

            } else {
                db.update("Form3C", values, whereClause, whereArgs);
            }
        }catch (Exception exc){
            err = "1";
           exc.printStackTrace();
        }
        return err;
    }

    /**
     * Returns Grass_Spp1 to 3 for the plot, NULLs as "", matched without a year; an empty list
     * when no row exists.
     */
    public List<String> GetForm3CGrassUpdate(String Season,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicte,String Plot){

        List<String> GetForm3CList = new ArrayList<String>();

        try {

            String selectQuery =  "SELECT " +
                    "CASE WHEN Grass_Spp1 IS NULL THEN '' ELSE  Grass_Spp1 END As Grass_Spp1," +
                    " CASE WHEN Grass_Spp2 IS NULL THEN '' ELSE  Grass_Spp2 END As Grass_Spp2," +
                    " CASE WHEN Grass_Spp3 IS NULL THEN '' ELSE  Grass_Spp3 END As Grass_Spp3 " +
                    "From Form3C " +
                    "Where Season=? And SID =? " +
                    "And DID=? And RID=? " +
                    "And BID=? And Transect=? " +
                    "And Replicate=? AND Plot_No=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, StateId, Divisionid,
                    RangeId, BeatId, Transect, Replicte, Plot});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GetForm3CList.add(cursor.getString(0).toString());
                GetForm3CList.add(cursor.getString(1).toString());
                GetForm3CList.add(cursor.getString(2).toString());
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return GetForm3CList;
    }


    /**
     * Returns Herb_Spp1 to 3 for the plot, NULLs as "", matched without a year; an empty list when
     * no row exists.
     */
    public List<String> GetForm3CHerbUpdate(String Season,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicte,String Plot){

        List<String> GetForm3CList = new ArrayList<String>();

        try {

            String selectQuery =  "SELECT " +
                    "CASE WHEN Herb_Spp1 IS NULL THEN '' ELSE  Herb_Spp1 END As Herb_Spp1," +
                    " CASE WHEN Herb_Spp2 IS NULL THEN '' ELSE  Herb_Spp2 END As Herb_Spp2," +
                    " CASE WHEN Herb_Spp3 IS NULL THEN '' ELSE  Herb_Spp3 END As Herb_Spp3 " +
                    "From Form3C " +
                    "Where Season=? And SID =? " +
                    "And DID=? And RID=? " +
                    "And BID=? And Transect=? " +
                    "And Replicate=? AND Plot_No=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, StateId, Divisionid,
                    RangeId, BeatId, Transect, Replicte, Plot});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GetForm3CList.add(cursor.getString(0).toString());
                GetForm3CList.add(cursor.getString(1).toString());
                GetForm3CList.add(cursor.getString(2).toString());
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return GetForm3CList;
    }


    /**
     * Same layout as FRM3C_Grass with three herb species at indexes 9 to 11. With "Insert" it adds
     * its own Form3C row even if the grass page already inserted one for this key.
     */
    public String FRM3C_Herb(List<String> str_list,String querytype){
        String err = "0";

        try {

            String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                    " AND RID = ? AND BID = ? AND Transect = ? AND Replicate = ? AND Plot_No = ? ";
            String[] whereArgs = new String[]{str_list.get(0).toString(), str_list.get(1).toString(), str_list.get(2).toString(),
                    str_list.get(3).toString(), str_list.get(4).toString(),
                    str_list.get(5).toString(), str_list.get(6).toString(),
                    str_list.get(7).toString(), str_list.get(8).toString()};


            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Season", str_list.get(0).toString());
            values.put("TYear", str_list.get(1).toString());
            values.put("SID", str_list.get(2).toString());
            values.put("DID", str_list.get(3).toString());
            values.put("RID", str_list.get(4).toString());
            values.put("BID", str_list.get(5).toString());
            values.put("Transect", str_list.get(6).toString());
            values.put("Replicate", str_list.get(7).toString());
            values.put("Plot_No", str_list.get(8).toString());

            values.put("Herb_Spp1", str_list.get(9).toString());
            values.put("Herb_Spp2", str_list.get(10).toString());
            values.put("Herb_Spp3", str_list.get(11).toString());



            if (querytype.toString().equals("Insert")) {
                db.insert("Form3C", null, values);

            } else {
                db.update("Form3C", values, whereClause, whereArgs);
            }
        }catch (Exception exc){
            err = "1";
            exc.printStackTrace();
        }
        return err;
    }


    /**
     * Returns the seven Form3C cover values Dry_Lf_litter, Dry_Grass, Green_grass,
     * Herb_Small_Plant, Weeds, Bare_Ground and Remark for the plot in the current year, or an
     * empty list when no row exists.
     */
    public List<String> GetForm3CUpdate(String Season,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicte,String Plot){

        Date d = new Date();
        SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
        String DateTimeYear = year.format(d);

        DateTimeYear = DateTimeYear.substring(6, 10);

        List<String> GetForm3CList = new ArrayList<String>();

        try {

            String selectQuery =  "SELECT " +
                    "CASE WHEN Dry_Lf_litter IS NULL THEN '' ELSE  Dry_Lf_litter END As Dry_Lf_litter," +
                    " CASE WHEN Dry_Grass IS NULL THEN '' ELSE  Dry_Grass END As Dry_Grass," +
                    " CASE WHEN Green_grass IS NULL THEN '' ELSE  Green_grass END As Green_grass," +
                    " CASE WHEN Herb_Small_Plant IS NULL THEN '' ELSE  Herb_Small_Plant END As Herb_Small_Plant," +
                    " CASE WHEN Weeds IS NULL THEN '' ELSE  Weeds END As Weeds," +
                    " CASE WHEN Bare_Ground IS NULL THEN '' ELSE  Bare_Ground END As Bare_Ground," +
                    " CASE WHEN Remark IS NULL THEN '' ELSE  Remark END As Remark " +
                    "From Form3C Where Season =? AND TYear =? AND SID =? AND " +
                    "DID =? AND RID =? AND BID =? AND Transect =?" +
                    " AND Replicate =? AND Plot_No =?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, DateTimeYear, StateId,
                    Divisionid, RangeId, BeatId, Transect, Replicte, Plot});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GetForm3CList.add(cursor.getString(0).toString());
                GetForm3CList.add(cursor.getString(1).toString());
                GetForm3CList.add(cursor.getString(2).toString());
                GetForm3CList.add(cursor.getString(3).toString());
                GetForm3CList.add(cursor.getString(4).toString());
                GetForm3CList.add(cursor.getString(5).toString());
                GetForm3CList.add(cursor.getString(6).toString());
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return GetForm3CList;
    }

    /**
     * Updates the Form3C plot row from a 20-entry list: key at 0 to 8, Plot_Val at 9, latitude at
     * 10, longitude at 11, the six cover values at 12 to 17, Remark at 18 and DDate at 19. It only
     * updates, so the row must already exist.
     */
    public String FRM3C_Save(List<String> str_list){

        String err = "0";

        try {

            String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                    " AND RID = ? AND BID = ? AND Transect = ? AND Replicate = ? AND Plot_No = ? ";
            String[] whereArgs = new String[]{str_list.get(0).toString(), str_list.get(1).toString(), str_list.get(2).toString(),
                    str_list.get(3).toString(), str_list.get(4).toString(),
                    str_list.get(5).toString(), str_list.get(6).toString(),
                    str_list.get(7).toString(), str_list.get(8).toString()};


            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Season", str_list.get(0).toString());
            values.put("TYear", str_list.get(1).toString());
            values.put("SID", str_list.get(2).toString());
            values.put("DID", str_list.get(3).toString());
            values.put("RID", str_list.get(4).toString());
            values.put("BID", str_list.get(5).toString());
            values.put("Transect", str_list.get(6).toString());
            values.put("Replicate", str_list.get(7).toString());
            values.put("Plot_No", str_list.get(8).toString());


             values.put("Plot_Val", str_list.get(9).toString());
             values.put("Sample", "Yes");
             values.put("Latitude", str_list.get(10).toString());
             values.put("Longitude", str_list.get(11).toString());
             values.put("Dry_Lf_litter", str_list.get(12).toString());
             values.put("Dry_Grass", str_list.get(13).toString());
             values.put("Green_grass", str_list.get(14).toString());
             values.put("Herb_Small_Plant", str_list.get(15).toString());
             values.put("Weeds", str_list.get(16).toString());
             values.put("Bare_Ground", str_list.get(17).toString());
             values.put("Remark", str_list.get(18).toString());
             values.put("DDate", str_list.get(19).toString());


            db.update("Form3C", values, whereClause, whereArgs);


        }catch (Exception exc){
            err = "1";
            exc.printStackTrace();
        }
        return err;
    }


    /**
     * Counts Form3C rows for the plot key; type "1" adds a non-empty test on column, "2" adds
     * column = 'No_Species', and any other type counts without that test. column is spliced into
     * the SQL, and the count comes back as text.
     */
    public String CheckGrassHerbDetails(String column,String Season,String TYear,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicte,String Plot,String type){

        String count = column;

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery ="";
        Cursor cursor;

        selectQuery = "SELECT COUNT(Id) AS Record " +
        "From Form3C  Where Season=? AND TYear=? And SID =?" +
                " And" + " DID=? And RID=? And BID=? And Transect=? And" +
                " Replicate=? AND Plot_No=?";

        if(type.toString().equals("1")){
            selectQuery =selectQuery+" And "+column+" !=''";
        }else if(type.equals("2")){

            selectQuery =selectQuery+" And "+column+" ='No_Species'";
        }

        cursor = db.rawQuery(selectQuery, new String[]{Season, TYear, StateId, Divisionid,
                RangeId, BeatId, Transect, Replicte, Plot});
        if(cursor!=null){
            cursor.moveToFirst();
            count = cursor.getString(0).toString();
        }
        cursor.close();
        return count;
    }

    /**
     * Returns twenty-one Form4 values for the plot in the current year: the ten animal names, then
     * the ten counts, then Sheep_Goat, NULLs as "". An empty list means no row.
     */
    public List<String> GetForm4Update(String Season,String StateId,String Divisionid,String RangeId,String BeatId
            ,String Transect,String Replicte,String Plot){

        Date d = new Date();
        SimpleDateFormat year = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
        String DateTimeYear = year.format(d);

        DateTimeYear = DateTimeYear.substring(6, 10);

        List<String> GetForm4List = new ArrayList<String>();

        try {

            String selectQuery =  "SELECT CASE WHEN Ani_1Name IS NULL THEN '' ELSE  Ani_1Name END As Ani_1Name, " +
                    "CASE WHEN Ani_2Name IS NULL THEN '' ELSE  Ani_2Name END As Ani_2Name, " +
                    "CASE WHEN Ani_3Name IS NULL THEN '' ELSE  Ani_3Name END As Ani_3Name, " +
                    "CASE WHEN Ani_4Name IS NULL THEN '' ELSE  Ani_4Name END As Ani_4Name, " +
                    "CASE WHEN Ani_5Name IS NULL THEN '' ELSE  Ani_5Name END As Ani_5Name, " +
                    "CASE WHEN Ani_6Name IS NULL THEN '' ELSE  Ani_6Name END As Ani_6Name, " +
                    "CASE WHEN Ani_7Name IS NULL THEN '' ELSE  Ani_7Name END As Ani_7Name, " +
                    "CASE WHEN Ani_8Name IS NULL THEN '' ELSE  Ani_8Name END As Ani_8Name, " +
                    "CASE WHEN Ani_9Name IS NULL THEN '' ELSE  Ani_9Name END As Ani_9Name, " +
                    "CASE WHEN Ani_10Name IS NULL THEN '' ELSE  Ani_10Name END As Ani_10Name, " +
                    "CASE WHEN Ani_1Count IS NULL THEN '' ELSE  Ani_1Count END As Ani_1Count, " +
                    "CASE WHEN Ani_2Count IS NULL THEN '' ELSE  Ani_2Count END As Ani_2Count, " +
                    "CASE WHEN Ani_3Count IS NULL THEN '' ELSE  Ani_3Count END As Ani_3Count, " +
                    "CASE WHEN Ani_4Count IS NULL THEN '' ELSE  Ani_4Count END As Ani_4Count, " +
                    "CASE WHEN Ani_5Count IS NULL THEN '' ELSE  Ani_5Count END As Ani_5Count, " +
                    "CASE WHEN Ani_6Count IS NULL THEN '' ELSE  Ani_6Count END As Ani_6Count, " +
                    "CASE WHEN Ani_7Count IS NULL THEN '' ELSE  Ani_7Count END As Ani_7Count, " +
                    "CASE WHEN Ani_8Count IS NULL THEN '' ELSE  Ani_8Count END As Ani_8Count, " +
                    "CASE WHEN Ani_9Count IS NULL THEN '' ELSE  Ani_9Count END As Ani_9Count, " +
                    "CASE WHEN Ani_10ount IS NULL THEN '' ELSE  Ani_10ount END As Ani_10ount, " +
                    "CASE WHEN Sheep_Goat IS NULL THEN '' ELSE  Sheep_Goat END As Sheep_Goat " +
                    "From Form4 Where Season =? AND TYear =? AND SID =? AND " +
                    "DID =? AND RID =? AND BID =? AND Transect =?" +
                    " AND Replicate =? AND Plot_No =?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, DateTimeYear, StateId,
                    Divisionid, RangeId, BeatId, Transect, Replicte, Plot});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GetForm4List.add(cursor.getString(0).toString());
                GetForm4List.add(cursor.getString(1).toString());
                GetForm4List.add(cursor.getString(2).toString());
                GetForm4List.add(cursor.getString(3).toString());
                GetForm4List.add(cursor.getString(4).toString());
                GetForm4List.add(cursor.getString(5).toString());
                GetForm4List.add(cursor.getString(6).toString());
                GetForm4List.add(cursor.getString(7).toString());
                GetForm4List.add(cursor.getString(8).toString());
                GetForm4List.add(cursor.getString(9).toString());
                GetForm4List.add(cursor.getString(10).toString());
                GetForm4List.add(cursor.getString(11).toString());
                GetForm4List.add(cursor.getString(12).toString());
                GetForm4List.add(cursor.getString(13).toString());
                GetForm4List.add(cursor.getString(14).toString());
                GetForm4List.add(cursor.getString(15).toString());
                GetForm4List.add(cursor.getString(16).toString());
                GetForm4List.add(cursor.getString(17).toString());
                GetForm4List.add(cursor.getString(18).toString());
                GetForm4List.add(cursor.getString(19).toString());
                GetForm4List.add(cursor.getString(20).toString());
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return GetForm4List;
    }



    /**
     * Saves a Form4 plot from a 33-entry list: key at 0 to 8, then name and count pairs
     * alternating from 9 to 28, Sheep_Goat at 29, latitude at 30, longitude at 31 and DDate at 32.
     * The write order alternates names and counts, while GetForm4Update returns all names before
     * all counts.
     */
    public String FRM4_Save(List<String> str_list,String querytype){
        String err = "0";

        try {

            String whereClause = "Season = ? AND TYear = ? AND SID = ? And DID = ?" +
                    " AND RID = ? AND BID = ? AND Transect = ? AND Replicate = ? AND Plot_No = ? ";
            String[] whereArgs = new String[]{str_list.get(0).toString(), str_list.get(1).toString(), str_list.get(2).toString(),
                    str_list.get(3).toString(), str_list.get(4).toString(),
                    str_list.get(5).toString(), str_list.get(6).toString(),
                    str_list.get(7).toString(), str_list.get(8).toString()};


            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Season", str_list.get(0).toString());
            values.put("TYear", str_list.get(1).toString());
            values.put("SID", str_list.get(2).toString());
            values.put("DID", str_list.get(3).toString());
            values.put("RID", str_list.get(4).toString());
            values.put("BID", str_list.get(5).toString());
            values.put("Transect", str_list.get(6).toString());
            values.put("Replicate", str_list.get(7).toString());
            values.put("Sample", "Yes");
            values.put("Plot_No", str_list.get(8).toString());
            values.put("Ani_1Name", str_list.get(9).toString());
            values.put("Ani_1Count", str_list.get(10).toString());
            values.put("Ani_2Name", str_list.get(11).toString());
            values.put("Ani_2Count", str_list.get(12).toString());
            values.put("Ani_3Name", str_list.get(13).toString());
            values.put("Ani_3Count", str_list.get(14).toString());
            values.put("Ani_4Name", str_list.get(15).toString());
            values.put("Ani_4Count", str_list.get(16).toString());
            values.put("Ani_5Name", str_list.get(17).toString());
            values.put("Ani_5Count", str_list.get(18).toString());
            values.put("Ani_6Name", str_list.get(19).toString());
            values.put("Ani_6Count", str_list.get(20).toString());
            values.put("Ani_7Name", str_list.get(21).toString());
            values.put("Ani_7Count", str_list.get(22).toString());
            values.put("Ani_8Name", str_list.get(23).toString());
            values.put("Ani_8Count", str_list.get(24).toString());
            values.put("Ani_9Name", str_list.get(25).toString());
            values.put("Ani_9Count", str_list.get(26).toString());
            values.put("Ani_10Name", str_list.get(27).toString());
            values.put("Ani_10ount", str_list.get(28).toString());
            values.put("Sheep_Goat", str_list.get(29).toString());
            values.put("Latitude", str_list.get(30).toString());
            values.put("Longitude", str_list.get(31).toString());
            values.put("DDate", str_list.get(32).toString());


            // "Insert" adds a row; any other value updates the row matched by the key from indexes
            // 0 to 8. Returns "0", or "1" when an exception was caught.
            if (querytype.equals("Insert")) {

                db.insert("Form4", null, values);

            } else {
                db.update("Form4", values, whereClause, whereArgs);
            }
        }catch (Exception exc){
            err = "1";
            exc.printStackTrace();
        }
        return err;
    }

    /**
     * Builds map markers for a survey. For Type "Trail" it joins the signs of a trail with their
     * sign status and species common name; any other Type reads herbivore sightings of a transect
     * replicate. Each row fills the same five setters, so on the transect path the species goes
     * into MarkSign and the Adult_with_young count into MarkSpecie.
     */
    public List<Mortality_Variables> getMarkerLIst(String Season, String TYear,String StateId,String Divisionid,String RangeId,
                                    String BeatId,String Trial_num,String Transect,String Replic,String Type){

        List<Mortality_Variables> memberList = new ArrayList<Mortality_Variables>();

        try {
            String selectQuery = "";
            String[] selectionArgs;

            if(Type.toString().equals("Trail"))
            {

             // INNER JOIN keeps only signs whose sign code and species pair find a row in the
             // lookup tables; signs without a match produce no marker.
             selectQuery = "SELECT L01_PSIgn.Status AS Sign," +
                    " L02_Animal.Common_name AS Specie," +
                    " Form1_Signs.Latitude, Form1_Signs.Longitude, Form1_Signs.ID " +
                    "FROM Form1_Signs INNER JOIN L01_PSIgn ON Form1_Signs.SignType = L01_PSIgn.CODE " +
                    "INNER JOIN L02_Animal ON Form1_Signs.SpeciesType = L02_Animal.Sp_ID AND Form1_Signs.Specie = L02_Animal.AN_ID " +
                    "WHERE (Form1_Signs.Season =?) AND (Form1_Signs.TYear =?)" +
                    " AND (Form1_Signs.SID =?) AND (Form1_Signs.DID =?) " +
                    "AND (Form1_Signs.RID =?) AND (Form1_Signs.BID =?) AND " +
                    "(Form1_Signs.Trail =?)";
             selectionArgs = new String[]{Season, TYear, StateId, Divisionid, RangeId, BeatId, Trial_num};

            }else{

                selectQuery = "SELECT Herbivore_SP As  Specie," +
                        "Adult_with_young As TotalSeen" +
                        ",Latitude,Longitude,ID " +
                        "From Form2_herbivoreDetails " +
                        "WHERE Season =? AND TYear =? " +
                        "AND SID =? AND DID =? AND " +
                        "RID =? AND BID =? AND " +
                        "Transect =? AND Replicate=?";
                selectionArgs = new String[]{Season, TYear, StateId, Divisionid, RangeId, BeatId, Transect, Replic};
            }

            SQLiteDatabase sqliteDB = this.getWritableDatabase();
            Cursor cursor = sqliteDB.rawQuery(selectQuery, selectionArgs);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Mortality_Variables variables = new Mortality_Variables();
                    variables.setMarkSign(cursor.getString(0));
                    variables.setMarkSpecie(cursor.getString(1));
                    variables.setMarkLatitude(cursor.getString(2));
                    variables.setMarkLongitude(cursor.getString(3));
                    variables.setMarkerid(cursor.getString(4));

                    memberList.add(variables);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return memberList;
    }

    /**
     * Returns TDate of the first Form1 row for trail number round in this season and location, in
     * any year, or "0" when none exists.
     */
    public String getTrailDate(String Season, String stateid, String Divisionid, String RangeId
            , String BeatId, int round ){

        String date = "0";
        try {
            getLocalLanguage();

            String selectQuery = "SELECT TDate FROM Form1 Where Season=? And SID =?" +
                    " And DID=? And RID=? And BID=? And Trail_No=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, stateid, Divisionid,
                    RangeId, BeatId, String.valueOf(round)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                date = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Returns One_yes of the trail's Form1 row, or "0" both when the column is NULL and when no
     * row exists, so "0" means the questionnaire has not been saved.
     */
    public String getTrailQuestionStatus(String Season, String stateid, String Divisionid, String RangeId, String BeatId, String Trial ){

        String status = "0";
        try {
            getLocalLanguage();

            String selectQuery = "SELECT  CASE WHEN One_yes IS NULL  THEN '0' ELSE One_yes END  FROM Form1 Where Season=?" +
                    " And SID =?" +
                    " And DID=? And RID=? And BID=? And Trail_No=?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Season, stateid, Divisionid,
                    RangeId, BeatId, Trial});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                status = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Returns fourteen display values for one sign record by ID: date, time, latitude, longitude,
     * sign name, species category, species name, the five counts and the track age name, followed
     * by the remark. The names come from the lookup tables in the current language; an empty list
     * means the ID was not found.
     */
    public List<String> GetSignSurveyDataForEdit(String serachid){

        List<String> LitsID = new ArrayList<String>();

        try {

            getLocalLanguage();

            String selectQuery =  "SELECT Form1_Signs.DDate, Form1_Signs.DTime, Form1_Signs.Latitude, Form1_Signs.Longitude, L01_PSIgn."+Col+" AS Sign," +
                    " L02_Animal."+Col+"1, L02_Animal."+Col+",  Form1_Signs.No_of_Individuals, " +
                    "Form1_Signs.Male, Form1_Signs.Female, Form1_Signs.Young, Form1_Signs.Unknown, " +
                    " L022_TrackAgeType."+Col+" AS AgeofTrack, Form1_Signs.Remark  FROM " +
                    "Form1_Signs INNER JOIN " +
                    "L02_Animal ON " +
                    "Form1_Signs.SpeciesType = L02_Animal.Sp_ID AND Form1_Signs.Specie = L02_Animal.AN_ID " +
                    "INNER JOIN  L01_PSIgn ON " +
                    "Form1_Signs.SignType = L01_PSIgn.CODE INNER JOIN " +
                    "L022_TrackAgeType ON  " +
                    "CASE WHEN Form1_Signs.TrackAge='00' THEN '01' ELSE  Form1_Signs.TrackAge END = L022_TrackAgeType.Code " +
                    "WHERE (Form1_Signs.ID =?)";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery,new String[]{serachid});
            if(cursor.moveToFirst())
            {
                LitsID.add(cursor.getString(0));
                LitsID.add(cursor.getString(1));
                LitsID.add(cursor.getString(2));
                LitsID.add(cursor.getString(3));
                LitsID.add(cursor.getString(4));
                LitsID.add(cursor.getString(5));
                LitsID.add(cursor.getString(6));
                LitsID.add(cursor.getString(7));
                LitsID.add(cursor.getString(8));
                LitsID.add(cursor.getString(9));
                LitsID.add(cursor.getString(10));
                LitsID.add(cursor.getString(11));
                LitsID.add(cursor.getString(12));
                LitsID.add(cursor.getString(13));
            }
            cursor.close();


        }catch (Exception e){
            e.printStackTrace();
        }

        return LitsID;


    }


    /**
     * Returns nine values for one herbivore record by ID: the species, the forest and terrain
     * names in the current language, the adult and young counts, both bearings, the angular
     * distance and the remarks. The stored forest and terrain values are Status codes, which the
     * joins turn back into names.
     */
    public List<String> GetForm2DataForEdit(String serachid){

        List<String> LitsID = new ArrayList<String>();

        try {

            getLocalLanguage();

            String selectQuery =  "SELECT Form2_herbivoreDetails.Herbivore_SP, L018_ForestType."+Col+", " +
                    "L017_TerrainType."+Col+", " +
                    "Form2_herbivoreDetails.Adult_with_young, " +
                    "Form2_herbivoreDetails.Young_Seen, " +
                    "Form2_herbivoreDetails.Bearing, " +
                    "Form2_herbivoreDetails.WalkBearing, " +
                    "Form2_herbivoreDetails.Angular_Distance, " +
                    "Form2_herbivoreDetails.Remarks " +

                    "FROM Form2_herbivoreDetails INNER JOIN " +
                    "L017_TerrainType ON " +
                    "Form2_herbivoreDetails.Terrain = L017_TerrainType.Status " +

                    "INNER JOIN L018_ForestType ON " +
                    "Form2_herbivoreDetails.Forest = L018_ForestType.Status " +

                    "WHERE (Form2_herbivoreDetails.ID =?)";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery,new String[]{serachid});
            if(cursor.moveToFirst())
            {
                LitsID.add(cursor.getString(0));
                LitsID.add(cursor.getString(1));
                LitsID.add(cursor.getString(2));
                LitsID.add(cursor.getString(3));
                LitsID.add(cursor.getString(4));
                LitsID.add(cursor.getString(5));
                LitsID.add(cursor.getString(6));
                LitsID.add(cursor.getString(7));
                LitsID.add(cursor.getString(8));
            }
            cursor.close();


        }catch (Exception e){
            e.printStackTrace();
        }


        return LitsID;
    }


    // Insert a Division master row, skipping the "000" placeholder
    public void UpdateDivision(CustomDatatable.CustomDatatableDivision customDatatable){
        try{

            // A DID of "000" leaves the table unchanged; any other value is inserted as a new row
            // without checking for an existing one, and DeleteOldRecord removes rows by SID and
            // DID.
            if(customDatatable.getDID().equals("000")){

            }else {

                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("SID", customDatatable.getSID());
                values.put("DID", customDatatable.getDID());
                values.put("Division", customDatatable.getDivision());
                values.put("Hin", customDatatable.getHin());
                values.put("Eng", customDatatable.getEng());
                values.put("Ban", customDatatable.getBan());
                values.put("Ass", customDatatable.getAss());
                values.put("Ori", customDatatable.getOri());
                values.put("Kan", customDatatable.getKan());
                values.put("Tel", customDatatable.getTel());
                values.put("Tam", customDatatable.getTam());
                values.put("Mal", customDatatable.getMal());
                values.put("Mar", customDatatable.getMar());

                db.insert("DIVISION_MASTER", null, values);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Insert a Range master row, skipping the "000" placeholder
    public void UpdateRange(CustomDatatable.CustomDatatableRange customDatatable){
        try{

              // A RID of "000" leaves the table unchanged; any other value adds a new RANGE_MASTER
              // row with all language names.
              if(customDatatable.getRID().equals("000")){

              }else {

                  SQLiteDatabase db = this.getWritableDatabase();
                  ContentValues values = new ContentValues();
                  values.put("SID", customDatatable.getSID());
                  values.put("DID", customDatatable.getDID());
                  values.put("RID", customDatatable.getRID());
                  values.put("Range", customDatatable.getRange());
                  values.put("Hin", customDatatable.getHin());
                  values.put("Eng", customDatatable.getEng());
                  values.put("Ban", customDatatable.getBan());
                  values.put("Ass", customDatatable.getAss());
                  values.put("Ori", customDatatable.getOri());
                  values.put("Kan", customDatatable.getKan());
                  values.put("Tel", customDatatable.getTel());
                  values.put("Tam", customDatatable.getTam());
                  values.put("Mal", customDatatable.getMal());
                  values.put("Mar", customDatatable.getMar());
                  db.insert("RANGE_MASTER", null, values);
              }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Insert a Beat master row, skipping the "000" placeholder
    public void UpdateBeat(CustomDatatable.CustomDatatableBeat customDatatable){

        try{

            // A BID of "000" leaves the table unchanged; any other value adds a new BEAT_MASTER
            // row with all language names.
            if(customDatatable.getBID().equals("000")){

            }else {

                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("SID", customDatatable.getSID());
                values.put("DID", customDatatable.getDID());
                values.put("RID", customDatatable.getRID());
                values.put("BID", customDatatable.getBID());
                values.put("BEAT_NAME", customDatatable.getBEAT_NAME());
                values.put("Hin", customDatatable.getHin());
                values.put("Eng", customDatatable.getEng());
                values.put("Ban", customDatatable.getBan());
                values.put("Ass", customDatatable.getAss());
                values.put("Ori", customDatatable.getOri());
                values.put("Kan", customDatatable.getKan());
                values.put("Tel", customDatatable.getTel());
                values.put("Tam", customDatatable.getTam());
                values.put("Mal", customDatatable.getMal());
                values.put("Mar", customDatatable.getMar());
                db.insert("BEAT_MASTER", null, values);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Delete old records
        public void DeleteOldRecord(String Column,String[] sids){
          // Column names the table to delete from, and sids must hold the SID at index 0 and the
          // DID at index 1; every row of that table with this pair is removed. A shorter array
          // throws and is printed.
          try{
              SQLiteDatabase db = this.getWritableDatabase();
              String whereclause = "SID=? AND DID=?";
              db.delete(Column, whereclause, new String[]{sids[0], sids[1]});
          }catch (Exception e){
              e.printStackTrace();
          }
    }


    /**
     * Deletes the rows of every table the surveys write. The master lists, the member names
     * (L020_MemberName) and the SOS numbers stay.
     */
    public void Cleardata(){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] tables = {"Form1", "Form1_Signs", "EcoMemberDetail", "EcoCarnivoreDetails", "Images_Details",
                "android_temp_saveTrack", "Form2", "Form2_MemberDetails", "Form2_herbivoreDetails", "Form2_PLT",
                "Form3A", "Form3B", "Form3C", "Form4", "Form5"};
        // Each delete with a null where clause empties its table. There is no try here, so an
        // error on one table stops the loop and the tables after it keep their rows.
        for (String table : tables) {
            db.delete(table, null, null);
        }
    }
}
