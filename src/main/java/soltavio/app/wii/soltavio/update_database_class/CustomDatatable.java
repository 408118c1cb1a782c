/*
 * Plain holders for imported master rows. A shared base carries the ten language names, and three
 * subclasses add the ids and name of a division, a range or a beat, each read through getters
 * only.
 */
package soltavio.app.wii.soltavio.update_database_class;

/**
 * Rows of the master-data import: JsonImport fills the fields from the file's Division, Range and
 * Beat sections, and DatabaseHelper writes them into the matching master tables.
 */
public class CustomDatatable {

    /**
     * The name in each language column that the import writes (Guj is not in the file).
     */
    public static class Names {
        /**
         * These fields have no setters and package access, so only code in this package or
         * reflective field filling can set them, and any name left unset stays null. The field
         * names match the JSON keys the import test writes.
         */
        String Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar;

        public String getHin() {
            return Hin;
        }

        public String getEng() {
            return Eng;
        }

        public String getBan() {
            return Ban;
        }

        public String getAss() {
            return Ass;
        }

        public String getOri() {
            return Ori;
        }

        public String getKan() {
            return Kan;
        }

        public String getTel() {
            return Tel;
        }

        public String getTam() {
            return Tam;
        }

        public String getMal() {
            return Mal;
        }

        public String getMar() {
            return Mar;
        }
    }

    /**
     * Keyed by SID and DID, with Division holding the name beside the language columns.
     */
    public static class CustomDatatableDivision extends Names {
        String SID, DID, Division;

        public String getSID() {
            return SID;
        }

        public String getDID() {
            return DID;
        }

        public String getDivision() {
            return Division;
        }
    }

    /**
     * Adds RID under a division, so a range is identified by SID, DID and RID together.
     */
    public static class CustomDatatableRange extends Names {
        String SID, DID, RID, Range;

        public String getSID() {
            return SID;
        }

        public String getDID() {
            return DID;
        }

        public String getRID() {
            return RID;
        }

        public String getRange() {
            return Range;
        }
    }

    /**
     * Adds BID, so a beat needs all four ids, and its name is held in BEAT_NAME.
     */
    public static class CustomDatatableBeat extends Names {
        String SID, DID, RID, BID, BEAT_NAME;

        public String getSID() {
            return SID;
        }

        public String getDID() {
            return DID;
        }

        public String getRID() {
            return RID;
        }

        public String getBID() {
            return BID;
        }

        public String getBEAT_NAME() {
            return BEAT_NAME;
        }
    }
}
