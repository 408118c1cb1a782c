/*
 * Keeps a loose bundle of values in separate fields, each behind a getter and setter that store or
 * return the value as given, with no checks, copying or conversion. Login details, the selected
 * state, division, range and beat with their ids, coordinates, patrol figures and human-impact and
 * action choices sit side by side, and nothing links one field to another. One constructor sets
 * nothing, one sets id, name, description, range name, user id, username and password, and one
 * sets only name and description. Nothing is synchronized, so sharing one instance across threads
 * needs outside locking.
 */
package soltavio.app.wii.soltavio;

import android.app.Application;

public class Contact extends Application {
    /**
     * The seven fields from here through _Password have no access modifier, so any class in this
     * package can read or assign them directly and skip the setters.
     */
    int _id;
    String _name;
    String _Discription;
    String _RangeName;
    String _Userid;
    String _Username;
    String _Password;
    /**
     * From here on every field is private and reachable only through its getter and setter, and
     * each starts as null, or 0 for the int fields, until set.
     */
    private String _SelectedState;
    /**
     * SID is stored apart from _SelectedState, and DID and RID are stored apart from their names
     * in the same way; setting a name leaves its id unchanged, so a caller that changes one must
     * set the other too.
     */
    private String SID;
    private String _SelectedDivision;private String DID;
    private String _SelectedRange;
    private String RID;
    private String _SelectedUsername;
    private String _UserPassword;
    private String _LTime;
    private String _LDate;
    private int count;
    private String humanimpactname;
    private String humanimpactid;
    private String ActionTakenDescription;
    private String ActionTakenID;
    private String Patrol_UID;
    private String ImDate;
    private String ImTime;
    private String Human_Impact;
    private String Time_Elapsed;
    /**
     * Coordinates are kept as text, not numbers; nothing here parses them, so a caller that needs
     * a double must parse the string and handle a NumberFormatException itself.
     */
    private String Lat;
    /**
     * Inside this class the simple name Long in an expression resolves to this String field, not
     * to java.lang.Long, so code added here that needs the wrapper type must write java.lang.Long
     * in full.
     */
    private String Long;
    private String y_proj;
    /**
     * x_proj and y_proj are independent of Lat and Long; no method here computes one pair from the
     * other.
     */
    private String x_proj;
    private String type;
    private String User_Name;
    private String PointID;
    private String ActionTaken;
    private String Days;
    private String SelectedHumanID;
    private String SelectedHumanItem;
    private String SelectedActionTakenItem;
    private String SelectedActionID;
    private String FetchUsername;
    private String BeatList;
    private String BeatID;
    private String SelectedBeat;
    private String PatrolDate;
    private String PatrolDistance;
    private String PatrolTime;
    private int MarkerVal;


    public int getMarkerVal() {
        return MarkerVal;
    }

    public void setMarkerVal(int markVal) {
        MarkerVal = markVal;
    }

    //constructors
    public Contact(){

    }
    /**
     * Fields not among the parameters stay null, and count and MarkerVal stay 0: with an id of 3,
     * getID() returns 3 while getSelectedState() returns null.
     */
    public Contact(int id, String name, String _disc,String _rangeNAme,String _userid,String _usname,String _password){
        this._id = id;
        this._name = name;
        this._Discription = _disc;
        this._RangeName = _rangeNAme;
        this._Userid=_userid;
        this._Username=_usname;
        this._Password=_password;
    }

    /**
     * _id is left at 0 here, so getID() returns 0 until setID is called, and every field other
     * than name and description stays null.
     */
    public Contact(String name, String _disc){
        this._name = name;
        this._Discription = _disc;
    }
    //getting ID
    public int getID(){
        return this._id;
    }

    //setting id
    public void setID(int id){
        this._id = id;
    }

    //getting name
    public String getName(){
        return this._name;
    }

    //setting name
    public void setName(String name){
        this._name = name;
    }

    //getting description
    public String getDiscription(){
        return this._Discription;
    }

    //setting description
    public void setDiscription(String disc){
        this._Discription = disc;
    }

    public String getRangeName() {
        return _RangeName;
    }

    public void setRangeName(String rangeName) {
        this._RangeName = rangeName;
    }

    /**
     * _Password, filled by the seven-argument constructor or setPassword, is a separate field from
     * _UserPassword behind get_UserPassword, and neither setter touches the other.
     */
    public String getPassword() {
        return _Password;
    }

    public void setPassword(String password) {
        this._Password = password;
    }


    /**
     * Username, SelectedUsername, User_Name and FetchUsername are four unrelated fields, so a
     * value set through one of their setters is not seen by the other getters.
     */
    public String getUsername() {
        return _Username;
    }

    public void setUsername(String username) {
        this._Username = username;
    }

    public String getUserid() {
        return _Userid;
    }

    public void setUserid(String userid) {
        this._Userid = userid;
    }

    public String getSelectedState() {
        return _SelectedState;
    }

    public void setSelectedState(String selectedState) {
        this._SelectedState = selectedState;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getSelectedDivision() {
        return _SelectedDivision;
    }

    public void setSelectedDivision(String selectedDivision) {
        this._SelectedDivision = selectedDivision;
    }

    public String getDID() {
        return DID;
    }

    public void setDID(String DID) {
        this.DID = DID;
    }

    public String getSelectedRange() {
        return _SelectedRange;
    }

    public void setSelectedRange(String selectedRange) {
        this._SelectedRange = selectedRange;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public String getSelectedUsername() {
        return _SelectedUsername;
    }

    public void setSelectedUsername(String selectedUsername) {
        this._SelectedUsername = selectedUsername;
    }

    /**
     * Unlike the other accessors, these names carry a leading underscore, so callers must use
     * get_UserPassword and set_UserPassword as spelled.
     */
    public String get_UserPassword() {
        return _UserPassword;
    }

    public void set_UserPassword(String userPassword) {
        this._UserPassword = userPassword;
    }

    public String getLTime() {
        return _LTime;
    }

    public void setLTime(String LTime) {
        this._LTime = LTime;
    }

    public String getLDate() {
        return _LDate;
    }

    public void setLDate(String LDate) {
        this._LDate = LDate;
    }

    /**
     * count is a plain int with no bounds; setCount stores any value as given, negatives included,
     * and nothing here increments it.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public String getHumanimpactname() {
        return humanimpactname;
    }

    public void setHumanimpactname(String humanimpactname) {
        this.humanimpactname = humanimpactname;
    }

    public String getHumanimpactid() {
        return humanimpactid;
    }

    public void setHumanimpactid(String humanimpactid) {
        this.humanimpactid = humanimpactid;
    }

    public String getActionTakenDescription() {
        return ActionTakenDescription;
    }

    public void setActionTakenDescription(String actionTakenDescription) {
        this.ActionTakenDescription = actionTakenDescription;
    }

    public String getActionTakenID() {
        return ActionTakenID;
    }

    public void setActionTakenID(String actionTakenID) {
        this.ActionTakenID = actionTakenID;
    }

    public String getPatrol_UID() {
        return Patrol_UID;
    }

    public void setPatrol_UID(String patrol_UID) {
        this.Patrol_UID = patrol_UID;
    }

    public String getImDate() {
        return ImDate;
    }

    public void setImDate(String imDate) {
        this.ImDate = imDate;
    }

    public String getImTime() {
        return ImTime;
    }

    public void setImTime(String imTime) {
        this.ImTime = imTime;
    }

    /**
     * Human_Impact is held apart from humanimpactname, humanimpactid and SelectedHumanItem, and no
     * method copies between them.
     */
    public String getHuman_Impact() {
        return Human_Impact;
    }

    public void setHuman_Impact(String human_Impact) {
        this.Human_Impact = human_Impact;
    }


    public String getTime_Elapsed() {
        return Time_Elapsed;
    }

    public void setTime_Elapsed(String time_Elapsed) {
        this.Time_Elapsed = time_Elapsed;
    }


    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        this.Lat = lat;
    }


    public String getLong() {
        return Long;
    }

    public void setLong(String aLong) {
        this.Long = aLong;
    }


    public String getY_proj() {
        return y_proj;
    }

    public void setY_proj(String y_proj) {
        this.y_proj = y_proj;
    }


    public String getX_proj() {
        return x_proj;
    }

    public void setX_proj(String x_proj) {
        this.x_proj = x_proj;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        this.User_Name = user_Name;
    }




    public String getPointID() {
        return PointID;
    }

    public void setPointID(String pointID) {
        this.PointID = pointID;
    }






    /**
     * ActionTaken, ActionTakenDescription, ActionTakenID, SelectedActionTakenItem and
     * SelectedActionID are all independent, so setting any one leaves the rest as they were.
     */
    public String getActionTaken() {
        return ActionTaken;
    }

    public void setActionTaken(String ActionTaken) {
        this.ActionTaken = ActionTaken;
    }





    public String getDays() {
        return Days;
    }

    public void setDays(String Days) {
        this.Days = Days;
    }






    public String getSelectedHumanID() {
        return SelectedHumanID;
    }

    public void setSelectedHumanID(String selectedHumanId) {
        this.SelectedHumanID = selectedHumanId;
    }



    public String getSelectedHumanItem() {
        return SelectedHumanItem;
    }

    public void setSelectedHumanItem(String selectedHumanItem) {
        this.SelectedHumanItem = selectedHumanItem;
    }



    public String getSelectedActionTakenItem() {
        return SelectedActionTakenItem;
    }

    public void setSelectedActionTakenItem(String selectedActionTakenItem) {
        this.SelectedActionTakenItem = selectedActionTakenItem;
    }




    public String getSelectedActionID() {
        return SelectedActionID;
    }

    public void setSelectedActionID(String selectedActionId) {
        this.SelectedActionID = selectedActionId;
    }






    public String getFetchUsername() {
        return FetchUsername;
    }

    public void setFetchUsername(String FetchUsername) {
        this.FetchUsername = FetchUsername;
    }






    /**
     * BeatList holds a single String, not a collection; any list structure inside it is up to the
     * callers that build and read it.
     */
    public String getBeatList() {
        return BeatList;
    }

    public void setBeatList(String ListBeat) {
        this.BeatList = ListBeat;
    }



    public String getBeatID() {
        return BeatID;
    }

    public void setBeatID(String beatID) {
        this.BeatID = beatID;
    }





    public String getSelectedBeat() {
        return SelectedBeat;
    }

    public void setSelectedBeat(String SelectedBeat) {
        this.SelectedBeat = SelectedBeat;
    }



    public String getPatrolDate() {
        return PatrolDate;
    }

    public void setPatrolDate(String PatrolDate) {
        this.PatrolDate = PatrolDate;
    }



    /**
     * Patrol date, distance and time are kept as text, so no unit or format is enforced, and
     * whatever string is set comes back unchanged.
     */
    public String getPatrolDistance() {
        return PatrolDistance;
    }

    public void setPatrolDistance(String PatrolDistance) {
        this.PatrolDistance = PatrolDistance;
    }




    public String getPatrolTime() {
        return PatrolTime;
    }

    public void setPatrolTime(String PatrolTime) {
        this.PatrolTime = PatrolTime;
    }


}
