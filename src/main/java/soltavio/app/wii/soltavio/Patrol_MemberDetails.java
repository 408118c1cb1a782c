package soltavio.app.wii.soltavio;

/**
 * One value from a DatabaseHelper lookup (a list entry or a selected id), as the screens read it.
 */
public class Patrol_MemberDetails {

    String MembernameList;
    String DesignationList;
    String SpeciesLIst;
    String Forest;
    String Terrain;
    String Weather;
    String SelecetedSpecies;
    String SpeciesTYPEList;
    String SpeciesL;
    String TrackAge;
    String SpeciesID;
    String TrackAgeID;
    String SelectedSpieces;
    String SpeciesTYPE;

    public String getMembernameList() {
        return MembernameList;
    }

    public void setMembernameList(String MembernameList) {
        this.MembernameList = MembernameList;
    }

    public String getDesignationList() {
        return DesignationList;
    }

    public void setDesignationList(String DesignationList) {
        this.DesignationList = DesignationList;
    }

    public String getSpeciesLIst() {
        return SpeciesLIst;
    }

    public void setSpeciesLIst(String SpeciesLIst) {
        this.SpeciesLIst = SpeciesLIst;
    }

    public String getForest() {
        return Forest;
    }

    public void setForest(String Forest) {
        this.Forest = Forest;
    }

    public String getTerrain() {
        return Terrain;
    }

    public void setTerrain(String Terrain) {
        this.Terrain = Terrain;
    }

    public String getWeather() {
        return Weather;
    }

    public void setWeather(String Weather) {
        this.Weather = Weather;
    }

    public String getSelecetedSpecies() {
        return SelecetedSpecies;
    }

    public void setSelecetedSpecies(String SelecetedSpecies) {
        this.SelecetedSpecies = SelecetedSpecies;
    }

    public void setSpeciesTYPEList(String SpeciesTYPEList) {
        this.SpeciesTYPEList = SpeciesTYPEList;
    }

    public String getSpeciesL() {
        return SpeciesL;
    }

    public void setSpeciesL(String SpeciesL) {
        this.SpeciesL = SpeciesL;
    }

    public String getTrackAge() {
        return TrackAge;
    }

    public void setTrackAge(String TrackAge) {
        this.TrackAge = TrackAge;
    }

    public String getSpeciesID() {
        return SpeciesID;
    }

    public void setSpeciesID(String SpeciesID) {
        this.SpeciesID = SpeciesID;
    }

    public String getTrackAgeID() {
        return TrackAgeID;
    }

    public void setTrackAgeID(String TrackAgeID) {
        this.TrackAgeID = TrackAgeID;
    }

    public String getSelectedSpieces() {
        return SelectedSpieces;
    }

    public void setSelectedSpieces(String SelectedSpieces) {
        this.SelectedSpieces = SelectedSpieces;
    }

    public String getSpeciesTYPE() {
        return SpeciesTYPE;
    }

    public void setSpeciesTYPE(String SpeciesTYPE) {
        this.SpeciesTYPE = SpeciesTYPE;
    }

}
