/*
 * Turns a JSON file with top-level "Division", "Range" and "Beat" arrays into lists of
 * CustomDatatable rows, and finds the SID and DID that the caller uses to clear old rows. Each
 * public method loads and parses the file by itself through loadJSONFile, so no state is shared
 * and the methods can be called in any order. JSON errors are caught inside each method and come
 * back as an empty list or null ids rather than as exceptions.
 */
package soltavio.app.wii.soltavio.update_database_class;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonImport {
    /**
     * Reads the "Division" array. A missing array or a file that is not valid JSON gives an empty
     * list. Every element needs all the keys below: a missing key in any element also gives an
     * empty list, so no part of the section is imported. getString turns numbers into text.
     */
    public static List<CustomDatatable.CustomDatatableDivision> GetDivision(String filePath){
        List<CustomDatatable.CustomDatatableDivision> Division = new ArrayList<CustomDatatable.CustomDatatableDivision>();
        JSONArray rows = null;
        try {
            // IOException never reaches this method because loadJSONFile handles it and returns
            // text, so only JSONException needs catching.
            JSONObject root = new JSONObject(loadJSONFile(new File(filePath)));
            rows = root.getJSONArray("Division");
            JSONObject dynamicJsonObj = null;
            for (int i = 0; i < rows.length(); i++) {
                dynamicJsonObj = rows.getJSONObject(i);
                CustomDatatable.CustomDatatableDivision div = new CustomDatatable.CustomDatatableDivision();
                div.SID = dynamicJsonObj.getString("SID");
                div.DID = dynamicJsonObj.getString("DID");
                div.Division = dynamicJsonObj.getString("Division");
                div.Hin = dynamicJsonObj.getString("Hin");
                div.Eng = dynamicJsonObj.getString("Eng");
                div.Ban = dynamicJsonObj.getString("Ban");
                div.Ass = dynamicJsonObj.getString("Ass");
                div.Ori = dynamicJsonObj.getString("Ori");
                div.Kan = dynamicJsonObj.getString("Kan");
                div.Tel = dynamicJsonObj.getString("Tel");
                div.Tam = dynamicJsonObj.getString("Tam");
                div.Mal = dynamicJsonObj.getString("Mal");
                div.Mar = dynamicJsonObj.getString("Mar");
                Division.add(div);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Division.clear();
            return  Division ;
        }
        return Division;
    }

    /**
     * Same rules as GetDivision, for the "Range" array; each element also needs RID, so one
     * element without RID empties the whole list.
     */
    public static List<CustomDatatable.CustomDatatableRange> GetRange(String filePath){
        List<CustomDatatable.CustomDatatableRange> Range = new ArrayList<CustomDatatable.CustomDatatableRange>();
        JSONArray rows = null;
        try {
            JSONObject root = new JSONObject(loadJSONFile(new File(filePath)));
            rows = root.getJSONArray("Range");
            JSONObject dynamicJsonObj = null;
            for (int i = 0; i < rows.length(); i++) {
                dynamicJsonObj = rows.getJSONObject(i);
                CustomDatatable.CustomDatatableRange rng = new CustomDatatable.CustomDatatableRange();
                rng.SID = dynamicJsonObj.getString("SID");
                rng.DID = dynamicJsonObj.getString("DID");
                rng.RID = dynamicJsonObj.getString("RID");
                rng.Range = dynamicJsonObj.getString("Range");
                rng.Hin = dynamicJsonObj.getString("Hin");
                rng.Eng = dynamicJsonObj.getString("Eng");
                rng.Ban = dynamicJsonObj.getString("Ban");
                rng.Ass = dynamicJsonObj.getString("Ass");
                rng.Ori = dynamicJsonObj.getString("Ori");
                rng.Kan = dynamicJsonObj.getString("Kan");
                rng.Tel = dynamicJsonObj.getString("Tel");
                rng.Tam = dynamicJsonObj.getString("Tam");
                rng.Mal = dynamicJsonObj.getString("Mal");
                rng.Mar = dynamicJsonObj.getString("Mar");
                Range.add(rng);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Range.clear();
            return  Range ;
        }
        return Range;
    }

    /**
     * Same rules for the "Beat" array, which adds RID, BID and BEAT_NAME to the required keys; one
     * element lacking any of them gives an empty list.
     */
    public static List<CustomDatatable.CustomDatatableBeat> GetBeat(String filePath){
        List<CustomDatatable.CustomDatatableBeat> Beat = new ArrayList<CustomDatatable.CustomDatatableBeat>();
        JSONArray rows = null;
        try {
            JSONObject root = new JSONObject(loadJSONFile(new File(filePath)));
            rows = root.getJSONArray("Beat");
            JSONObject dynamicJsonObj = null;
            for (int i = 0; i < rows.length(); i++) {
                dynamicJsonObj = rows.getJSONObject(i);
                CustomDatatable.CustomDatatableBeat bet = new CustomDatatable.CustomDatatableBeat();
                bet.SID = dynamicJsonObj.getString("SID");
                bet.DID = dynamicJsonObj.getString("DID");
                bet.RID = dynamicJsonObj.getString("RID");
                bet.BID = dynamicJsonObj.getString("BID");
                bet.BEAT_NAME = dynamicJsonObj.getString("BEAT_NAME");
                bet.Hin = dynamicJsonObj.getString("Hin");
                bet.Eng = dynamicJsonObj.getString("Eng");
                bet.Ban = dynamicJsonObj.getString("Ban");
                bet.Ass = dynamicJsonObj.getString("Ass");
                bet.Ori = dynamicJsonObj.getString("Ori");
                bet.Kan = dynamicJsonObj.getString("Kan");
                bet.Tel = dynamicJsonObj.getString("Tel");
                bet.Tam = dynamicJsonObj.getString("Tam");
                bet.Mal = dynamicJsonObj.getString("Mal");
                bet.Mar = dynamicJsonObj.getString("Mar");
                Beat.add(bet);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Beat.clear();
            return  Beat ;
        }
        return Beat;
    }

    /**
     * Returns {SID, DID} of the first element of the named array: a first row with SID 10 and DID
     * 3 gives {"10", "3"}, and later rows are ignored. A missing or empty array, or text that is
     * not JSON, leaves both entries null; a missing DID after SID was read leaves only the second
     * null. doInBackground calls it only after the same section parsed to a non-empty list, which
     * required both keys on element 0.
     */
    public static String[] DistinctStateId(String filePath,String TableName){
        String[] Result = new String[2];
        JSONArray rows = null;
        try {
            JSONObject root = new JSONObject(loadJSONFile(new File(filePath)));
            rows = root.getJSONArray(TableName);
            JSONObject dynamicJsonObj = null;
           // The loop body runs once, for index 0 only.
           for(int i = 0; i < 1; i++){
               dynamicJsonObj = rows.getJSONObject(i);
               Result[0] = dynamicJsonObj.getString("SID");
               Result[1] = dynamicJsonObj.getString("DID");
           }
        } catch (JSONException e) {
            e.printStackTrace();
            return  Result ;
        }
        return Result;
    }

    /**
     * Reads the file into memory as one string. Returns an empty string, which no reader accepts as
     * JSON, if the file cannot be opened or read.
     */
    public static String loadJSONFile(File file) {
        String json = null;
        try {
            InputStream is = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read; the bytes are then
            // decoded as UTF-8 into one string.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
        return json;
    }
}
