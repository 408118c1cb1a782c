/*
 * Pairs a latitude and longitude with a time string, set by the constructor and read by getters;
 * the fields are package-private and not final.
 */
package soltavio.app.wii.soltavio;

public class LatLong {
    double lat,Longi;
    String Dtime;

    public LatLong(double lat, double longi,String dtime) {
        this.lat=lat;
        Longi = longi;
        Dtime=dtime;
    }

    public double getLat() {
        return lat;
    }

    public double getLongi() {
        return Longi;
    }

    public String getDtime() {
        return Dtime;
    }
}
