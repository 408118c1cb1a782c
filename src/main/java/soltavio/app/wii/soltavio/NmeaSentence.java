package soltavio.app.wii.soltavio;

/**
 * One NMEA 0183 sentence as the GPS reports it. GGA (fix data) and GSA (dilution of precision)
 * sentences of any talker are location sentences; a value the sentence does not carry is null.
 */
public class NmeaSentence {

    private final String[] fields;
    private final String type;

    public NmeaSentence(String sentence) {
        String body = sentence.trim();
        int checksum = body.indexOf('*');
        if (checksum >= 0) {
            body = body.substring(0, checksum);
        }
        fields = body.split(",", -1);
        // "$GPGGA": the talker is two letters, the type the three after it.
        type = fields[0].length() >= 6 ? fields[0].substring(3) : "";
    }

    public boolean isLocationSentence() {
        return type.equals("GGA") || type.equals("GSA");
    }

    public String getLatestPdop() {
        return type.equals("GSA") ? field(15) : null;
    }

    public String getLatestHdop() {
        return type.equals("GSA") ? field(16) : type.equals("GGA") ? field(8) : null;
    }

    public String getLatestVdop() {
        return type.equals("GSA") ? field(17) : null;
    }

    public String getGeoIdHeight() {
        return type.equals("GGA") ? field(11) : null;
    }

    public String getAgeOfDgpsData() {
        return type.equals("GGA") ? field(13) : null;
    }

    public String getDgpsId() {
        return type.equals("GGA") ? field(14) : null;
    }

    private String field(int index) {
        if (index >= fields.length || fields[index].length() == 0) {
            return null;
        }
        return fields[index];
    }
}
