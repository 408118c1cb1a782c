/*
 * Extends Application to hold the values of a track-sign record as strings; an Application
 * instance lasts as long as the process, so values set here outlast individual activities.
 */
package soltavio.app.wii.soltavio;

import android.app.Application;

public class track_sign_variables extends Application {

    /**
     * Every field is package-private and starts as null; speciesType, TrackAge, SignID, species,
     * NoIndividual and Unknown have getters but no setters, so only code in this package can
     * assign them.
     */
    String signsList;
    String SignID;
    String Remark;
    String species;
    String NoIndividual;
    String Unknown;
    String TrackAge;
    String speciesType;
    String Latitude, Longitude;


    public String getSpeciesType() {
        return speciesType;
    }

    public String getTrackAge() {
        return TrackAge;
    }

    public String getSignsList() {
        return signsList;
    }

    public void setSignsList(String signsList) {
        this.signsList = signsList;
    }

    public String getSignID() {
        return SignID;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getNoIndividual() {
        return NoIndividual;
    }

    public String getSpecies() {
        return species;
    }

    public String getUnknown() {
        return Unknown;
    }
}
