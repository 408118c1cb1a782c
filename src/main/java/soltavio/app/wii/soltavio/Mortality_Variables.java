package soltavio.app.wii.soltavio;

/**
 * One record of a walk as DatabaseHelper.getMarkerLIst returns it: its sign or species, its
 * position and its row id.
 */
public class Mortality_Variables {

    String MarkSign;
    String MarkSpecie;
    String MarkLatitude;
    String MarkLongitude;
    String Markerid;

    public String getMarkSign() {
        return MarkSign;
    }

    public void setMarkSign(String MarkSign) {
        this.MarkSign = MarkSign;
    }

    public String getMarkSpecie() {
        return MarkSpecie;
    }

    public void setMarkSpecie(String MarkSpecie) {
        this.MarkSpecie = MarkSpecie;
    }

    public String getMarkLatitude() {
        return MarkLatitude;
    }

    public void setMarkLatitude(String MarkLatitude) {
        this.MarkLatitude = MarkLatitude;
    }

    public String getMarkLongitude() {
        return MarkLongitude;
    }

    public void setMarkLongitude(String MarkLongitude) {
        this.MarkLongitude = MarkLongitude;
    }

    public String getMarkerid() {
        return Markerid;
    }

    public void setMarkerid(String Markerid) {
        this.Markerid = Markerid;
    }

}
