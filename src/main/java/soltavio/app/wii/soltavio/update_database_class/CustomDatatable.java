package soltavio.app.wii.soltavio.update_database_class;

/**
 * Rows of the master-data import: JsonImport fills the fields from the file's Division, Range and
 * Beat sections, and DatabaseHelper writes them into the matching master tables.
 */
public class CustomDatatable {

    public static class CustomDatatableDivision {
        String SID, DID, Division, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar;

        public String getSID() {
            return SID;
        }

        public String getDID() {
            return DID;
        }

        public String getDivision() {
            return Division;
        }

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

    public static class CustomDatatableRange {
        String SID, DID, RID, Range, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar;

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

    public static class CustomDatatableBeat {
        String SID, DID, RID, BID, BEAT_NAME, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar;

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
}
