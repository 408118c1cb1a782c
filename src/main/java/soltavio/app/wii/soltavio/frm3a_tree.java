/*
 * Shows a form for recording up to ten tree species and their counts on one survey plot, which is
 * identified by nine values passed in the launching intent. onCreate sets the language and wires
 * the views. It fills every suggestion field from one shared species list, then asks the database
 * whether the plot already has a record; if it does, it loads that record and later saves as an
 * update. Each slot's chosen species lives in a SelectedTreeN field: a dropdown pick or the saved
 * record sets it, and any text edit clears it. The save button checks slots 10 down to 1 for gaps,
 * missing counts and repeated species, then hands one flat list to the database and closes on
 * success. Choosing the no-species value in slot 1 makes EnableControls clear and lock the other
 * slots.
 */
package soltavio.app.wii.soltavio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class frm3a_tree extends Activity {
    /**
     * Slot N of the form is TreeSpecieN with TreeNumberN beside it; every method below handles the
     * ten slots by name, one block per slot.
     */
    AutoCompleteTextView TreeSpecie1, TreeSpecie2, TreeSpecie3, TreeSpecie4, TreeSpecie5, TreeSpecie6, TreeSpecie7, TreeSpecie8, TreeSpecie9, TreeSpecie10;
    EditText TreeNumber1, TreeNumber2, TreeNumber3, TreeNumber4, TreeNumber5, TreeNumber6, TreeNumber7, TreeNumber8, TreeNumber9, TreeNumber10;
    Button cancelButton, TreeSaveButton;
    DatabaseHelper db;
    /**
     * One adapter is shared by all ten suggestion fields, so the species list is read once per
     * screen and each field filters the same items.
     */
    ArrayAdapter<String> ActionADP;
    /**
     * The nine plot keys come from the launching intent. They select the plot in GetQueryType and
     * GetForm3ATreeUpdate and fill entries 0 to 8 of the list that InsertData sends.
     */
    String Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo;
    /**
     * Holds the chosen species per slot, as returned by getScientificName or read from the saved
     * record; an empty string means no choice. The save checks, the repeat test and the stored
     * list all go by these values, not by the text shown in the fields.
     */
    String SelectedTree1 = "", SelectedTree2 = "", SelectedTree3 = "", SelectedTree4 = "", SelectedTree5 = "";
    String SelectedTree6 = "", SelectedTree7 = "", SelectedTree8 = "", SelectedTree9 = "", SelectedTree10 = "";
    /**
     * After onCreate this is Insert or Update. If GetQueryType answers anything other than 0 or 1,
     * the raw answer stays here, and InsertData passes it on unchanged.
     */
    String QueryType, UID = "";// INSERT OR UPDATE
    /**
     * Saved record for the plot, filled only in update mode: entries 0 to 9 are the stored species
     * of slots 1 to 10 and entries 10 to 19 their counts, as read by LoadForUpdate.
     */
    List<String> DataforUpdate = new ArrayList<String>();// Update data will be loaded here
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the inflated layout and every string read later come
        // from the saved language.
        setLocale();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.form3a_tree);
        // A touch outside the window does not finish the screen, so it closes only through cancel
        // or a successful save.
        this.setFinishOnTouchOutside(false);
        // The helper is created before TreeSpecieLoad and the listeners, all of which call it.
        db = new DatabaseHelper(this);
        TreeSpecie1 = (AutoCompleteTextView) findViewById(R.id.autocomp1);
        TreeSpecie2 = (AutoCompleteTextView) findViewById(R.id.autocomp2);
        TreeSpecie3 = (AutoCompleteTextView) findViewById(R.id.autocomp3);
        TreeSpecie4 = (AutoCompleteTextView) findViewById(R.id.autocomp4);
        TreeSpecie5 = (AutoCompleteTextView) findViewById(R.id.autocomp5);
        TreeSpecie6 = (AutoCompleteTextView) findViewById(R.id.autocomp6);
        TreeSpecie7 = (AutoCompleteTextView) findViewById(R.id.autocomp7);
        TreeSpecie8 = (AutoCompleteTextView) findViewById(R.id.autocomp8);
        TreeSpecie9 = (AutoCompleteTextView) findViewById(R.id.autocomp9);
        TreeSpecie10 = (AutoCompleteTextView) findViewById(R.id.autocomp10);
        TreeNumber1 = (EditText) findViewById(R.id.Tnumber1);
        TreeNumber2 = (EditText) findViewById(R.id.Tnumber2);
        TreeNumber3 = (EditText) findViewById(R.id.Tnumber3);
        TreeNumber4 = (EditText) findViewById(R.id.Tnumber4);
        TreeNumber5 = (EditText) findViewById(R.id.Tnumber5);
        TreeNumber6 = (EditText) findViewById(R.id.Tnumber6);
        TreeNumber7 = (EditText) findViewById(R.id.Tnumber7);
        TreeNumber8 = (EditText) findViewById(R.id.Tnumber8);
        TreeNumber9 = (EditText) findViewById(R.id.Tnumber9);
        TreeNumber10 = (EditText) findViewById(R.id.Tnumber10);
        cancelButton = (Button) findViewById(R.id.treecancel);
        TreeSaveButton = (Button) findViewById(R.id.treesave);

        // All nine keys must be present, because InsertData calls toString on every one of these
        // values.
        Bundle extras = getIntent().getExtras();
        Season = extras.getString("Season");
        TYear = extras.getString("TYear");
        SID = extras.getString("SID");
        DID = extras.getString("DID");
        RID = extras.getString("RID");
        BID = extras.getString("BID");
        Transect = extras.getString("Transect");
        Replicate = extras.getString("Replicate");
        PlotNo = extras.getString("PlotNo");
        //============================================================================
        // load the list of Tree species
        //============================================================================
        TreeSpecieLoad();
        //============================================================================
        // Tree Specie Listener
        //============================================================================
        TreeListener();
        //============================================================================
        // Button Listener
        //============================================================================
        OnButtonClick();

        //============================================================================
        // check whether data already exists for this plot
        //============================================================================
        QueryType = db.GetQueryType(Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo);
        // An answer of 0 leads to an insert with a blank form. An answer of 1 loads the saved
        // record so the save replaces it.
        switch (QueryType) {
            case "0":// Insert
                QueryType = "Insert";
                break;
            case "1":   // update
                QueryType = "Update";
                //============================================================================
                //    Update
                //    get saved data for this plot
                //============================================================================
                DataforUpdate = db.GetForm3ATreeUpdate(Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo);
                // Runs after TreeListener, so the text watchers are already attached when
                // LoadForUpdate sets the texts; that is why LoadForUpdate sets each pick after its
                // text.
                LoadForUpdate();
                break;
            default:
                break;
        }
    }
    //============================================================================
    // Tree Specie Listener
    //============================================================================
    private void TreeListener() {
        // The same pattern repeats for all ten slots. Only a pick from the dropdown sets
        // SelectedTreeN. Typed text alone empties it, and the save checks then treat that slot
        // as not chosen.
        TreeSpecie1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Android puts the chosen row's text into the field before calling this, so slot 1's
            // watcher has just emptied SelectedTree1 and this handler sets it again.
            public void onItemClick(AdapterView<?> arg0, View view, int pid, long mid) {
                // pid indexes the filtered list shown in the dropdown, not the full species list.
                String selectedItem = arg0.getItemAtPosition(pid).toString();
                // An empty row text leaves the pick as the watcher left it, which is empty.
                if (selectedItem.equals("")) {
                    // do nothing
                } else {
                    // user will not able to free type
                    ListAdapter adapter = TreeSpecie1.getAdapter();
                    boolean found = false;
                    // ArrayAdapter.getCount returns the size of the current filter result, so the
                    // loop walks only the rows on show. Example: with 40 species and 3 matching
                    // the typed letters, it compares against those 3.
                    for (int i = 0, l = adapter.getCount(); i < l; i++) {
                        // compareTo returns 0 only for equal strings, so the match is whole-text
                        // and case-sensitive.
                        if (selectedItem.compareTo(adapter.getItem(i).toString()) == 0) {
                            found = true;
                            // Stores the name that getScientificName maps the shown name to.
                            // LoadForUpdate goes the other way with getCommonName, so the field
                            // shows one name while the pick holds the other.
                            SelectedTree1 = db.getScientificName(selectedItem, "Tree_Master");
                            // Only slot 1 calls EnableControls, because only slot 1's choice locks
                            // or unlocks the other slots.
                            EnableControls();
                            break;
                        }
                    }
                    // The text matched no row on show, so the field is emptied and a message
                    // shown; emptying the text also makes the watcher clear the pick.
                    if (found == false) {
                        TreeSpecie1.setText("");
                        Toast.makeText(frm3a_tree.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Slots 2 to 10 repeat slot 1's handler, each with its own field and pick, and none of
        // them calls EnableControls.
        TreeSpecie2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pid, long mid) {
                String selectedItem = arg0.getItemAtPosition(pid).toString();
                if (selectedItem.equals("")) {
                    // do nothing
                } else {
                    // user will not able to free type
                    ListAdapter adapter = TreeSpecie2.getAdapter();
                    boolean found = false;
                    for (int i = 0, l = adapter.getCount(); i < l; i++) {
                        if (selectedItem.compareTo(adapter.getItem(i).toString()) == 0) {
                            found = true;
                            SelectedTree2 = db.getScientificName(selectedItem, "Tree_Master");
                            break;
                        }
                    }
                    if (found == false) {
                        TreeSpecie2.setText("");
                        Toast.makeText(frm3a_tree.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        TreeSpecie3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pid, long mid) {
                String selectedItem = arg0.getItemAtPosition(pid).toString();
                if (selectedItem.equals("")) {
                    // do nothing
                } else {
                    // user will not able to free type
                    ListAdapter adapter = TreeSpecie3.getAdapter();
                    boolean found = false;
                    for (int i = 0, l = adapter.getCount(); i < l; i++) {
                        if (selectedItem.compareTo(adapter.getItem(i).toString()) == 0) {
                            found = true;
                            SelectedTree3 = db.getScientificName(selectedItem, "Tree_Master");
                            break;
                        }
                    }
                    if (found == false) {
                        TreeSpecie3.setText("");
                        Toast.makeText(frm3a_tree.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        TreeSpecie4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pid, long mid) {
                String selectedItem = arg0.getItemAtPosition(pid).toString();
                if (selectedItem.equals("")) {
                    // do nothing
                } else {
                    // user will not able to free type
                    ListAdapter adapter = TreeSpecie4.getAdapter();
                    boolean found = false;
                    for (int i = 0, l = adapter.getCount(); i < l; i++) {
                        if (selectedItem.compareTo(adapter.getItem(i).toString()) == 0) {
                            found = true;
                            SelectedTree4 = db.getScientificName(selectedItem, "Tree_Master");
                            break;
                        }
                    }
                    if (found == false) {
                        TreeSpecie4.setText("");
                        Toast.makeText(frm3a_tree.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        TreeSpecie5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pid, long mid) {
                String selectedItem = arg0.getItemAtPosition(pid).toString();
                if (selectedItem.equals("")) {
                    // do nothing
                } else {
                    // user will not able to free type
                    ListAdapter adapter = TreeSpecie5.getAdapter();
                    boolean found = false;
                    for (int i = 0, l = adapter.getCount(); i < l; i++) {
                        if (selectedItem.compareTo(adapter.getItem(i).toString()) == 0) {
                            found = true;
                            SelectedTree5 = db.getScientificName(selectedItem, "Tree_Master");
                            break;
                        }
                    }
                    if (found == false) {
                        TreeSpecie5.setText("");
                        Toast.makeText(frm3a_tree.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        TreeSpecie6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pid, long mid) {
                String selectedItem = arg0.getItemAtPosition(pid).toString();
                if (selectedItem.equals("")) {
                    // do nothing
                } else {
                    // user will not able to free type
                    ListAdapter adapter = TreeSpecie6.getAdapter();
                    boolean found = false;
                    for (int i = 0, l = adapter.getCount(); i < l; i++) {
                        if (selectedItem.compareTo(adapter.getItem(i).toString()) == 0) {
                            found = true;
                            SelectedTree6 = db.getScientificName(selectedItem, "Tree_Master");
                            break;
                        }
                    }
                    if (found == false) {
                        TreeSpecie6.setText("");
                        Toast.makeText(frm3a_tree.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        TreeSpecie7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pid, long mid) {
                String selectedItem = arg0.getItemAtPosition(pid).toString();
                if (selectedItem.equals("")) {
                    // do nothing
                } else {
                    // user will not able to free type
                    ListAdapter adapter = TreeSpecie7.getAdapter();
                    boolean found = false;
                    for (int i = 0, l = adapter.getCount(); i < l; i++) {
                        if (selectedItem.compareTo(adapter.getItem(i).toString()) == 0) {
                            found = true;
                            SelectedTree7 = db.getScientificName(selectedItem, "Tree_Master");
                            break;
                        }
                    }
                    if (found == false) {
                        TreeSpecie7.setText("");
                        Toast.makeText(frm3a_tree.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        TreeSpecie8.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pid, long mid) {
                String selectedItem = arg0.getItemAtPosition(pid).toString();
                if (selectedItem.equals("")) {
                    // do nothing
                } else {
                    // user will not able to free type
                    ListAdapter adapter = TreeSpecie8.getAdapter();
                    boolean found = false;
                    for (int i = 0, l = adapter.getCount(); i < l; i++) {
                        if (selectedItem.compareTo(adapter.getItem(i).toString()) == 0) {
                            found = true;
                            SelectedTree8 = db.getScientificName(selectedItem, "Tree_Master");
                            break;
                        }
                    }
                    if (found == false) {
                        TreeSpecie8.setText("");
                        Toast.makeText(frm3a_tree.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        TreeSpecie9.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pid, long mid) {
                String selectedItem = arg0.getItemAtPosition(pid).toString();
                if (selectedItem.equals("")) {
                    // do nothing
                } else {
                    // user will not able to free type
                    ListAdapter adapter = TreeSpecie9.getAdapter();
                    boolean found = false;
                    for (int i = 0, l = adapter.getCount(); i < l; i++) {
                        if (selectedItem.compareTo(adapter.getItem(i).toString()) == 0) {
                            found = true;
                            SelectedTree9 = db.getScientificName(selectedItem, "Tree_Master");
                            break;
                        }
                    }
                    if (found == false) {
                        TreeSpecie9.setText("");
                        Toast.makeText(frm3a_tree.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        TreeSpecie10.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pid, long mid) {
                String selectedItem = arg0.getItemAtPosition(pid).toString();
                if (selectedItem.equals("")) {
                    // do nothing
                } else {
                    // user will not able to free type
                    ListAdapter adapter = TreeSpecie10.getAdapter();
                    boolean found = false;
                    for (int i = 0, l = adapter.getCount(); i < l; i++) {
                        if (selectedItem.compareTo(adapter.getItem(i).toString()) == 0) {
                            found = true;
                            SelectedTree10 = db.getScientificName(selectedItem, "Tree_Master");
                            break;
                        }
                    }
                    if (found == false) {
                        TreeSpecie10.setText("");
                        Toast.makeText(frm3a_tree.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Any change to a slot's text drops its pick (see dropPickOnEdit).
        TreeSpecie1.addTextChangedListener(dropPickOnEdit(() -> SelectedTree1 = ""));
        // Each lambda assigns a field of this activity, so the shared watcher code needs no
        // knowledge of which slot it serves.
        TreeSpecie2.addTextChangedListener(dropPickOnEdit(() -> SelectedTree2 = ""));
        TreeSpecie3.addTextChangedListener(dropPickOnEdit(() -> SelectedTree3 = ""));
        TreeSpecie4.addTextChangedListener(dropPickOnEdit(() -> SelectedTree4 = ""));
        TreeSpecie5.addTextChangedListener(dropPickOnEdit(() -> SelectedTree5 = ""));
        TreeSpecie6.addTextChangedListener(dropPickOnEdit(() -> SelectedTree6 = ""));
        TreeSpecie7.addTextChangedListener(dropPickOnEdit(() -> SelectedTree7 = ""));
        TreeSpecie8.addTextChangedListener(dropPickOnEdit(() -> SelectedTree8 = ""));
        TreeSpecie9.addTextChangedListener(dropPickOnEdit(() -> SelectedTree9 = ""));
        TreeSpecie10.addTextChangedListener(dropPickOnEdit(() -> SelectedTree10 = ""));
    }
    //============================================================================
    // OnclickListener Listener
    //============================================================================
    private void OnButtonClick() {
        // Cancel closes the form without writing to the database; whatever was entered is dropped.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        TreeSaveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Slot 1 must have text. When it is empty, control goes to the else branch at the
                // end, which clears its pick and stops the save.
                if (!TreeSpecie1.getText().toString().equals("")) {// specie 01 - 10
                    // Text that was typed but never picked from the dropdown leaves SelectedTree1
                    // empty, so the save stops here.
                    if (SelectedTree1 == "") {
                        Toast.makeText(frm3a_tree.this, R.string.selTree, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A slot-1 pick equal to No_Species skips the count test. Any other pick needs
                    // a whole number above zero: a blank field, 0, -2 or 3a all stop the save,
                    // with the slot number appended to the message.
                    if (!SelectedTree1.equals("No_Species")) {
                        if ((TreeNumber1.getText().toString().trim().equals("")) || (countOf(TreeNumber1) <= 0)) {
                            String spenum = getApplicationContext().getResources().getString(R.string.speciesnumber);
                            Toast.makeText(frm3a_tree.this, spenum + " 1", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // Slots are checked from 10 down to 2. A slot with text and a pick needs a
                    // positive count and a picked slot just above it, so choices must fill the
                    // slots without gaps. Example: picks in slots 1, 2 and 4 with slot 3 empty
                    // pass slots 10 to 5, then stop at slot 4 with the selTree3 message.
                    if (!TreeSpecie10.getText().toString().equals("")) {// specie 10
                        // A slot with text but no pick skips both tests, counts as not chosen, and
                        // is left out of the repeat test.
                        if (SelectedTree10 != "") {
                            if ((TreeNumber10.getText().toString().trim().equals("")) || (countOf(TreeNumber10) <= 0)) {
                                String spenum = getApplicationContext().getResources().getString(R.string.speciesnumber);
                                Toast.makeText(frm3a_tree.this, spenum + " 10", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The gap test looks only at whether the slot above has a pick; that
                            // slot's own count is tested when the checks reach it.
                            if (SelectedTree9 == "") {
                                String seltree = getApplicationContext().getResources().getString(R.string.selTree);
                                Toast.makeText(frm3a_tree.this, seltree + " 9", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } else {
                        // Empty text keeps the pick empty, so a slot cleared by hand adds nothing
                        // to the repeat test and stores an empty species.
                        SelectedTree10 = "";
                    }
                    if (!TreeSpecie9.getText().toString().equals("")) {// specie 9
                        if (SelectedTree9 != "") {
                            if ((TreeNumber9.getText().toString().trim().equals("")) || (countOf(TreeNumber9) <= 0)) {
                                String spenum = getApplicationContext().getResources().getString(R.string.speciesnumber);
                                Toast.makeText(frm3a_tree.this, spenum + " 9", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (SelectedTree8 == "") {
                                String seltree = getApplicationContext().getResources().getString(R.string.selTree);
                                Toast.makeText(frm3a_tree.this, seltree + " 8", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } else {
                        SelectedTree9 = "";
                    }
                    if (!TreeSpecie8.getText().toString().equals("")) {// specie 8
                        if (SelectedTree8 != "") {
                            if ((TreeNumber8.getText().toString().trim().equals("")) || (countOf(TreeNumber8) <= 0)) {
                                String spenum = getApplicationContext().getResources().getString(R.string.speciesnumber);
                                Toast.makeText(frm3a_tree.this, spenum + " 8", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (SelectedTree7 == "") {
                                String seltree = getApplicationContext().getResources().getString(R.string.selTree);
                                Toast.makeText(frm3a_tree.this, seltree + " 7", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } else {
                        SelectedTree8 = "";
                    }
                    if (!TreeSpecie7.getText().toString().equals("")) {// specie 7
                        if (SelectedTree7 != "") {
                            if ((TreeNumber7.getText().toString().trim().equals("")) || (countOf(TreeNumber7) <= 0)) {
                                String spenum = getApplicationContext().getResources().getString(R.string.speciesnumber);
                                Toast.makeText(frm3a_tree.this, spenum + " 7", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (SelectedTree6 == "") {
                                String seltree = getApplicationContext().getResources().getString(R.string.selTree);
                                Toast.makeText(frm3a_tree.this, seltree + " 6", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } else {
                        SelectedTree7 = "";
                    }
                    if (!TreeSpecie6.getText().toString().equals("")) {// specie 6
                        if (SelectedTree6 != "") {
                            if ((TreeNumber6.getText().toString().trim().equals("")) || (countOf(TreeNumber6) <= 0)) {
                                String spenum = getApplicationContext().getResources().getString(R.string.speciesnumber);
                                Toast.makeText(frm3a_tree.this, spenum + " 6", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (SelectedTree5 == "") {
                                String seltree = getApplicationContext().getResources().getString(R.string.selTree);
                                Toast.makeText(frm3a_tree.this, seltree + " 5", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } else {
                        SelectedTree6 = "";
                    }
                    if (!TreeSpecie5.getText().toString().equals("")) {// specie 5
                        if (SelectedTree5 != "") {
                            if ((TreeNumber5.getText().toString().trim().equals("")) || (countOf(TreeNumber5) <= 0)) {
                                String spenum = getApplicationContext().getResources().getString(R.string.speciesnumber);
                                Toast.makeText(frm3a_tree.this, spenum + " 5", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (SelectedTree4 == "") {
                                String seltree = getApplicationContext().getResources().getString(R.string.selTree);
                                Toast.makeText(frm3a_tree.this, seltree + " 4", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } else {
                        SelectedTree5 = "";
                    }
                    if (!TreeSpecie4.getText().toString().equals("")) {// specie 4
                        if ((SelectedTree4 != "")) {
                            if ((TreeNumber4.getText().toString().trim().equals("")) || (countOf(TreeNumber4) <= 0)) {
                                String spenum = getApplicationContext().getResources().getString(R.string.speciesnumber);
                                Toast.makeText(frm3a_tree.this, spenum + " 4", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (SelectedTree3 == "") {
                                // Slots 4 and 3 report the gap with their own message strings
                                // instead of appending a slot number.
                                Toast.makeText(frm3a_tree.this, R.string.selTree3, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } else {
                        SelectedTree4 = "";
                    }
                    if (!TreeSpecie3.getText().toString().equals("")) {// specie 3
                        if ((SelectedTree3 != "")) {
                            if ((TreeNumber3.getText().toString().trim().equals("")) || (countOf(TreeNumber3) <= 0)) {
                                String spenum = getApplicationContext().getResources().getString(R.string.speciesnumber);
                                Toast.makeText(frm3a_tree.this, spenum + " 3", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (SelectedTree2 == "") {
                                Toast.makeText(frm3a_tree.this, R.string.selTree2, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } else {
                        SelectedTree3 = "";
                    }
                    // Slot 2 needs no gap test, since slot 1's pick was already required above.
                    if (!TreeSpecie2.getText().toString().equals("")) {// specie 2
                        if (SelectedTree2 != "") {
                            if ((TreeNumber2.getText().toString().trim().equals("")) || (countOf(TreeNumber2) <= 0)) {
                                String spenum = getApplicationContext().getResources().getString(R.string.speciesnumber);
                                Toast.makeText(frm3a_tree.this, spenum + " 2", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } else {
                        SelectedTree2 = "";
                    }
                    //============================================================================
                    // repetition checking
                    //============================================================================
                    List<String> trees = new ArrayList<String>();
                    if (SelectedTree1 != "")
                        trees.add(SelectedTree1.toString());
                    if (SelectedTree2 != "")
                        trees.add(SelectedTree2.toString());
                    if (SelectedTree3 != "")
                        trees.add(SelectedTree3.toString());
                    if (SelectedTree4 != "")
                        trees.add(SelectedTree4.toString());
                    if (SelectedTree5 != "")
                        trees.add(SelectedTree5.toString());
                    if (SelectedTree6 != "")
                        trees.add(SelectedTree6.toString());
                    if (SelectedTree7 != "")
                        trees.add(SelectedTree7.toString());
                    if (SelectedTree8 != "")
                        trees.add(SelectedTree8.toString());
                    if (SelectedTree9 != "")
                        trees.add(SelectedTree9.toString());
                    if (SelectedTree10 != "")
                        trees.add(SelectedTree10.toString());
                    // HashSet.add returns false for a name already in the set, so dupSpe counts
                    // repeats. Picks A, B, A give 1 and A, A, A give 2, and any count above zero
                    // stops the save.
                    int dupSpe = 0;
                    Set<String> treeSet = new HashSet<String>();
                    for (String name : trees) {
                        if (!treeSet.add(name)) {
                            dupSpe++;
                        }
                    }
                    if (dupSpe > 0) {
                        Toast.makeText(frm3a_tree.this, R.string.TreeRepetition, Toast.LENGTH_LONG).show();
                        return;
                    }
                    //============================================================================
                    // save data
                    //============================================================================
                    InsertData();// Insert or update
                } else {
                    // Slot 1 is empty, so nothing is saved, even if later slots hold species.
                    SelectedTree1 = "";
                    Toast.makeText(frm3a_tree.this, R.string.selTree, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Drops a species field's pick once its text changes: a pick from the list sets the text first
     * and the pick right after, and text put back unchanged, as when the screen is recreated, keeps
     * the pick.
     */
    private TextWatcher dropPickOnEdit(final Runnable drop) {
        // Each call builds a separate watcher with its own copy of the previous text, so the ten
        // slots share no state.
        return new TextWatcher() {
            String was;
            // Keeps the whole text from just before the change, so it can be compared once the
            // change is done.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { was = s.toString(); }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Whole texts are compared. A one-letter edit drops the pick at once, and deleting
            // that letter again does not bring it back; only a new dropdown pick or LoadForUpdate
            // sets it again.
            public void afterTextChanged(Editable s) { if (!s.toString().equals(was)) drop.run(); }
        };
    }

    /**
     * The whole number in a count field, or 0 when it holds none that an int can take (a count
     * typed too long), so the save checks treat it as a missing count.
     */
    private int countOf(EditText field) {
        try {
            // Integer.valueOf accepts an optional sign and decimal digits: 7 gives 7 and -3 gives
            // -3, while 12a, a blank field and 3000000000 all throw and give 0.
            return Integer.valueOf(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    //============================================================================
    // insert the data
    //============================================================================
    private void InsertData() {
        // INSERT
        List<String> ListInsertTree = new ArrayList<String>();
        // basic information
        ListInsertTree.add(Season.toString());
        // Together with Season just above, entries 0 to 8 are the nine plot keys, in the same
        // order as the lookups in onCreate.
        ListInsertTree.add(TYear.toString());
        ListInsertTree.add(SID.toString());
        ListInsertTree.add(DID.toString());
        ListInsertTree.add(RID.toString());
        ListInsertTree.add(BID.toString());
        ListInsertTree.add(Transect.toString());
        ListInsertTree.add(Replicate.toString());
        ListInsertTree.add(PlotNo.toString());
        // tree information
        ListInsertTree.add(SelectedTree1.toString());
        // The picks of slots 1 to 10 fill entries 9 to 18, empty strings included, so every slot
        // keeps its position in the list.
        ListInsertTree.add(SelectedTree2.toString());
        ListInsertTree.add(SelectedTree3.toString());
        ListInsertTree.add(SelectedTree4.toString());
        ListInsertTree.add(SelectedTree5.toString());
        ListInsertTree.add(SelectedTree6.toString());
        ListInsertTree.add(SelectedTree7.toString());
        ListInsertTree.add(SelectedTree8.toString());
        ListInsertTree.add(SelectedTree9.toString());
        ListInsertTree.add(SelectedTree10.toString());
        // Counts fill entries 19 to 28 as trimmed text, not as parsed numbers, and a slot with no
        // species still sends whatever its count field holds, 29 entries in all.
        ListInsertTree.add(TreeNumber1.getText().toString().trim());
        ListInsertTree.add(TreeNumber2.getText().toString().trim());
        ListInsertTree.add(TreeNumber3.getText().toString().trim());
        ListInsertTree.add(TreeNumber4.getText().toString().trim());
        ListInsertTree.add(TreeNumber5.getText().toString().trim());
        ListInsertTree.add(TreeNumber6.getText().toString().trim());
        ListInsertTree.add(TreeNumber7.getText().toString().trim());
        ListInsertTree.add(TreeNumber8.getText().toString().trim());
        ListInsertTree.add(TreeNumber9.getText().toString().trim());
        ListInsertTree.add(TreeNumber10.getText().toString().trim());
        // sending for insertion
        String response = db.FRM3A_Tree(ListInsertTree, QueryType);
        // A response of 0 counts as success and closes the form. Any other response leaves it open
        // with all entries in place, so the user can save again.
        if (response.toString().equals("0")) {
            Toast.makeText(frm3a_tree.this, R.string.SaveDetails, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(frm3a_tree.this, R.string.notsave, Toast.LENGTH_SHORT).show();
        }
    }
    //============================================================================
    // Load the list of Tree species
    //============================================================================
    private void TreeSpecieLoad() {
        try {
            // Reads the species for this SID from Tree_Master; each entry's getSelecetedSpecies
            // gives the text shown in the dropdown and matched in onItemClick.
            List<Patrol_MemberDetails> Species = db.getSpecies("Tree_Master", SID);
            List<String> list = new ArrayList<String>();
            for (Patrol_MemberDetails cn : Species) {
                list.add(cn.getSelecetedSpecies().toString());
            }
            // One built-in row layout serves both the field's suggestions and the dropdown, and
            // the names keep the order that getSpecies returns, since the adapter is not sorted.
            ActionADP = new ArrayAdapter<String>(frm3a_tree.this, android.R.layout.select_dialog_item, list);
            ActionADP.setDropDownViewResource(android.R.layout.select_dialog_item);
            TreeSpecie1.setAdapter(ActionADP);
            TreeSpecie2.setAdapter(ActionADP);
            TreeSpecie3.setAdapter(ActionADP);
            TreeSpecie4.setAdapter(ActionADP);
            TreeSpecie5.setAdapter(ActionADP);
            TreeSpecie6.setAdapter(ActionADP);
            TreeSpecie7.setAdapter(ActionADP);
            TreeSpecie8.setAdapter(ActionADP);
            TreeSpecie9.setAdapter(ActionADP);
            TreeSpecie10.setAdapter(ActionADP);
            // A threshold of 1 shows suggestions from the first typed character onward.
            TreeSpecie1.setThreshold(1);
            TreeSpecie2.setThreshold(1);
            TreeSpecie3.setThreshold(1);
            TreeSpecie4.setThreshold(1);
            TreeSpecie5.setThreshold(1);
            TreeSpecie6.setThreshold(1);
            TreeSpecie7.setThreshold(1);
            TreeSpecie8.setThreshold(1);
            TreeSpecie9.setThreshold(1);
            TreeSpecie10.setThreshold(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //============================================================================
    // Load saved data into the controls for update
    //============================================================================
    private void LoadForUpdate() {
        // An empty list leaves the form blank. A non-empty list must hold at least 20 entries,
        // since entries up to index 19 are read.
        if (DataforUpdate.size() > 0) {
            if (!DataforUpdate.get(0).toString().equals("")) {
                // Shows the common name for the stored name. The pick is set on the next line,
                // after setText, because the watcher empties it whenever the text changes.
                TreeSpecie1.setText(db.getCommonName(DataforUpdate.get(0).toString(), "Tree_Master", SID));
                SelectedTree1 = DataforUpdate.get(0).toString().trim();
                // Locks or unlocks slots 2 to 10 as soon as slot 1's saved value is known, before
                // those slots are filled from the record.
                EnableControls();
            }
            if (!DataforUpdate.get(1).toString().equals("")) {
                TreeSpecie2.setText(db.getCommonName(DataforUpdate.get(1).toString(), "Tree_Master", SID));
                SelectedTree2 = DataforUpdate.get(1).toString().trim();
            }
            if (!DataforUpdate.get(2).toString().equals("")) {
                TreeSpecie3.setText(db.getCommonName(DataforUpdate.get(2).toString(), "Tree_Master", SID));
                SelectedTree3 = DataforUpdate.get(2).toString().trim();
            }
            if (!DataforUpdate.get(3).toString().equals("")) {
                TreeSpecie4.setText(db.getCommonName(DataforUpdate.get(3).toString(), "Tree_Master", SID));
                SelectedTree4 = DataforUpdate.get(3).toString().trim();
            }
            if (!DataforUpdate.get(4).toString().equals("")) {
                TreeSpecie5.setText(db.getCommonName(DataforUpdate.get(4).toString(), "Tree_Master", SID));
                SelectedTree5 = DataforUpdate.get(4).toString().trim();
            }
            if (!DataforUpdate.get(5).toString().equals("")) {
                TreeSpecie6.setText(db.getCommonName(DataforUpdate.get(5).toString(), "Tree_Master", SID));
                SelectedTree6 = DataforUpdate.get(5).toString().trim();
            }
            if (!DataforUpdate.get(6).toString().equals("")) {
                TreeSpecie7.setText(db.getCommonName(DataforUpdate.get(6).toString(), "Tree_Master", SID));
                SelectedTree7 = DataforUpdate.get(6).toString().trim();
            }
            if (!DataforUpdate.get(7).toString().equals("")) {
                TreeSpecie8.setText(db.getCommonName(DataforUpdate.get(7).toString(), "Tree_Master", SID));
                SelectedTree8 = DataforUpdate.get(7).toString().trim();
            }
            if (!DataforUpdate.get(8).toString().equals("")) {
                TreeSpecie9.setText(db.getCommonName(DataforUpdate.get(8).toString(), "Tree_Master", SID));
                SelectedTree9 = DataforUpdate.get(8).toString().trim();
            }
            if (!DataforUpdate.get(9).toString().equals("")) {
                TreeSpecie10.setText(db.getCommonName(DataforUpdate.get(9).toString(), "Tree_Master", SID));
                SelectedTree10 = DataforUpdate.get(9).toString().trim();
            }
            // Counts are filled last, so the saved counts replace the zeros that EnableControls
            // writes when slot 1 holds the no-species value.
            TreeNumber1.setText(DataforUpdate.get(10).toString());
            TreeNumber2.setText(DataforUpdate.get(11).toString());
            TreeNumber3.setText(DataforUpdate.get(12).toString());
            TreeNumber4.setText(DataforUpdate.get(13).toString());
            TreeNumber5.setText(DataforUpdate.get(14).toString());
            TreeNumber6.setText(DataforUpdate.get(15).toString());
            TreeNumber7.setText(DataforUpdate.get(16).toString());
            TreeNumber8.setText(DataforUpdate.get(17).toString());
            TreeNumber9.setText(DataforUpdate.get(18).toString());
            TreeNumber10.setText(DataforUpdate.get(19).toString());
        }
    }
    //============================================================================
    // enable or disable the controls
    //============================================================================
    private void EnableControls() {
        // The lock applies only when the pick equals the no_specie text in the language that
        // setLocale chose.
        if (SelectedTree1.equals(getApplicationContext().getResources().getString(R.string.no_specie))) {   // if first tree specie is "no species"
            // clear the text for all other species
            SelectedTree2 = "";
            SelectedTree3 = "";
            SelectedTree4 = "";
            SelectedTree5 = "";
            SelectedTree6 = "";
            SelectedTree7 = "";
            SelectedTree8 = "";
            SelectedTree9 = "";
            SelectedTree10 = "";
            TreeSpecie2.setText("");
            TreeSpecie3.setText("");
            TreeSpecie4.setText("");
            TreeSpecie5.setText("");
            TreeSpecie6.setText("");
            TreeSpecie7.setText("");
            TreeSpecie8.setText("");
            TreeSpecie9.setText("");
            TreeSpecie10.setText("");
            // disable controls for user
            TreeSpecie2.setEnabled(false);
            TreeSpecie3.setEnabled(false);
            TreeSpecie4.setEnabled(false);
            TreeSpecie5.setEnabled(false);
            TreeSpecie6.setEnabled(false);
            TreeSpecie7.setEnabled(false);
            TreeSpecie8.setEnabled(false);
            TreeSpecie9.setEnabled(false);
            TreeSpecie10.setEnabled(false);
            // Count 1 is locked too, since a slot-1 no-species pick needs no count.
            TreeNumber1.setEnabled(false);
            TreeNumber2.setEnabled(false);
            TreeNumber3.setEnabled(false);
            TreeNumber4.setEnabled(false);
            TreeNumber5.setEnabled(false);
            TreeNumber6.setEnabled(false);
            TreeNumber7.setEnabled(false);
            TreeNumber8.setEnabled(false);
            TreeNumber9.setEnabled(false);
            TreeNumber10.setEnabled(false);
            // set text 0 for all numbers
            TreeNumber1.setText("0");
            TreeNumber2.setText("0");
            TreeNumber3.setText("0");
            TreeNumber4.setText("0");
            TreeNumber5.setText("0");
            TreeNumber6.setText("0");
            TreeNumber7.setText("0");
            TreeNumber8.setText("0");
            TreeNumber9.setText("0");
            TreeNumber10.setText("0");
        } else {
            // enable controls for user
            TreeSpecie2.setEnabled(true);
            TreeSpecie3.setEnabled(true);
            TreeSpecie4.setEnabled(true);
            TreeSpecie5.setEnabled(true);
            TreeSpecie6.setEnabled(true);
            TreeSpecie7.setEnabled(true);
            TreeSpecie8.setEnabled(true);
            TreeSpecie9.setEnabled(true);
            TreeSpecie10.setEnabled(true);
            TreeNumber1.setEnabled(true);
            TreeNumber2.setEnabled(true);
            TreeNumber3.setEnabled(true);
            TreeNumber4.setEnabled(true);
            TreeNumber5.setEnabled(true);
            TreeNumber6.setEnabled(true);
            TreeNumber7.setEnabled(true);
            TreeNumber8.setEnabled(true);
            TreeNumber9.setEnabled(true);
            TreeNumber10.setEnabled(true);
        }
    }
    //============================================================================
    // Change Language from the saved preference
    //============================================================================
    private void setLocale() {
        // The language code comes from the private Slang preferences under key counts; a missing
        // or empty value falls back to en.
        SharedPreferences prf = getSharedPreferences("Slang", MODE_PRIVATE);
        String Language = prf.getString("counts", "");
        if (Language.equals(""))
            Language = "en";
        Locale locale = new Locale(Language);
        // Sets the process default locale as well as this context's resources, so later
        // Locale-dependent formatting follows the same language.
        Locale.setDefault(locale);
        // A fresh Configuration carries only the locale, and updateConfiguration applies it to the
        // base context's resources before the layout is inflated.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
