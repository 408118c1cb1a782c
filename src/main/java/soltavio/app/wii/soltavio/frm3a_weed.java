/*
 * Records up to three weed species and their counts for one plot, identified by nine keys passed
 * in the launching intent. onCreate fills the species fields from the database and wires the
 * listeners. It then asks the database whether a row exists for those keys: "0" leads to an
 * insert, and "1" loads the saved row into the fields for an update. Picking a species stores its
 * scientific name in SelectedWeedN, and editing the text clears it again. Save checks picks,
 * counts, repeats and the total before passing a fixed-order list to db.FRM3A_Weed.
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
import java.util.List;
import java.util.Locale;

public class frm3a_weed extends Activity {
    AutoCompleteTextView WeedSpecie1, WeedSpecie2, WeedSpecie3;
    EditText WeedNumber1, WeedNumber2, WeedNumber3;
    Button SaveWeedDetails,cancelButton;
    String Season,TYear,SID,DID,RID,BID,Transect,Replicate,PlotNo;
    /**
     * Empty means the row has no valid pick. Otherwise it holds the scientific name, set from
     * db.getScientificName on a list pick or from the stored row in LoadForUpdate; the text
     * watchers reset it to empty.
     */
    String SelectedWeed1="",SelectedWeed2="",SelectedWeed3="";
    ArrayAdapter<String> ActionADP;


    /**
     * Holds the raw "0" or "1" from the database, then is rewritten to "Insert" or "Update" for
     * FRM3A_Weed; any other value is kept as returned.
     */
    String QueryType;
    /**
     * LoadForUpdate reads indexes 0 to 2 as scientific names and 3 to 5 as counts.
     */
    List<String> DataforUpdate=new ArrayList<String>();

    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout and later string lookups use the chosen
        // language.
        setLocale();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.form3a_weed);
        // Touches outside the window do not close it, so the screen is left only by cancel or a
        // successful save.
        setFinishOnTouchOutside(false);
        db= new DatabaseHelper(this);
        WeedSpecie1=(AutoCompleteTextView)findViewById(R.id.autocomp1);
        WeedSpecie2=(AutoCompleteTextView)findViewById(R.id.autocomp2);
        WeedSpecie3=(AutoCompleteTextView)findViewById(R.id.autocomp3);

        WeedNumber1=(EditText)findViewById(R.id.Wnumber1);
        WeedNumber2=(EditText)findViewById(R.id.Wnumber2);
        WeedNumber3=(EditText)findViewById(R.id.Wnumber3);

        cancelButton=(Button)findViewById(R.id.weedcancel);
        SaveWeedDetails=(Button)findViewById(R.id.weedsave);

        // The intent must carry all nine keys, because InsertData calls toString on each of them.
        Bundle b = getIntent().getExtras();
        Season = b.getString("Season");
        TYear = b.getString("TYear");
        SID = b.getString("SID");
        DID = b.getString("DID");
        RID = b.getString("RID");
        BID= b.getString("BID");
        Transect= b.getString("Transect");
        Replicate= b.getString("Replicate");
        PlotNo= b.getString("PlotNo");

        // The adapters are set before the listeners, and LoadForUpdate runs only after the text
        // watchers exist, which fixes the order it must follow.
        WeedSpecieLoad();  // For Load weed specie
        WeedListener();
        OnButtonClick();

        // The nine keys select the plot record; "1" means one already exists.
        QueryType= db.GetQueryType(Season,TYear,SID,DID,RID,BID,Transect,Replicate,PlotNo);

        switch (QueryType)
        {
            case "0":
                QueryType="Insert";
                break;
            case "1":
                QueryType="Update";
                DataforUpdate= db.GetForm3AWeedUpdate(Season,TYear,SID,DID,RID,BID,Transect,Replicate,PlotNo);
                LoadForUpdate();
                break;
        }
    }

    //For Load weed specie
    private void WeedSpecieLoad() {

        try {

            // Species rows for this SID come from Weed_Master, and only their display names go
            // into the list.
            List<Patrol_MemberDetails> Weed=db.getSpecies("Weed_Master",SID);
            List<String> WeedSpecieList=new ArrayList<String>();
            for(Patrol_MemberDetails species: Weed)
            {
                WeedSpecieList.add(species.getSelecetedSpecies().toString());
            }
            // One adapter is shared by all three fields, and a threshold of 1 shows suggestions
            // after the first typed character.
            ActionADP = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, WeedSpecieList);
            ActionADP.setDropDownViewResource(android.R.layout.select_dialog_item);
            WeedSpecie1.setAdapter(ActionADP);
            WeedSpecie2.setAdapter(ActionADP);
            WeedSpecie3.setAdapter(ActionADP);
            WeedSpecie1.setThreshold(1);
            WeedSpecie2.setThreshold(1);
            WeedSpecie3.setThreshold(1);



        }catch (Exception e)
        {
            // On failure the fields get no suggestions, but the screen still opens.
            e.printStackTrace();
        }

    }

    /**
     * A field's Selected value is set only when the picked text matches an adapter entry;
     * otherwise the text is cleared and a warning shown. Any later edit of the text empties it.
     * Only field 1 calls EnableControls, since No_Species there locks the other rows.
     */
    public void WeedListener() {

        WeedSpecie1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos,long id) {

                String select = parent.getItemAtPosition(pos).toString();

                if(select.equals(""))
                {
                    return;
                }
                else
                {
                    // Scans every adapter entry for an exact match with the picked text before
                    // mapping it to a scientific name.
                    ListAdapter lstadap = WeedSpecie1.getAdapter();
                    for(int i=0;i<lstadap.getCount();i++)
                    {
                        String entry = lstadap.getItem(i).toString();
                        if(select.compareTo(entry)==0)
                        {
                            SelectedWeed1= db.getScientificName(select,"Weed_Master");
                            // Applies or lifts the No_Species lock on the other rows.
                            EnableControls();
                            return;
                        }
                    }
                    // Clearing the text fires the watcher, which also empties SelectedWeed1.
                    WeedSpecie1.setText("");
                    Toast.makeText(frm3a_weed.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                }
            }
        });

        WeedSpecie2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos,long id) {


                String select = parent.getItemAtPosition(pos).toString();


                if(select.equals(""))
                {
                    return;
                }
                else
                {
                    ListAdapter lstadap = WeedSpecie2.getAdapter();
                    for(int i=0;i<lstadap.getCount();i++)
                    {
                        String entry = lstadap.getItem(i).toString();
                        if(select.compareTo(entry)==0)
                        {
                            SelectedWeed2= db.getScientificName(select,"Weed_Master");
                            return;
                        }
                    }
                    WeedSpecie2.setText("");
                    Toast.makeText(frm3a_weed.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                }
            }
        });


        WeedSpecie3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos,long id) {
                String select = parent.getItemAtPosition(pos).toString();


                if(select.equals(""))
                {
                    return;
                }
                else
                {
                    ListAdapter lstadap = WeedSpecie3.getAdapter();
                    for(int i=0;i<lstadap.getCount();i++)
                    {

                        String entry = lstadap.getItem(i).toString();
                        if(select.compareTo(entry)==0)
                        {
                            SelectedWeed3= db.getScientificName(select,"Weed_Master");

                            return;
                        }
                    }
                    WeedSpecie3.setText("");
                    Toast.makeText(frm3a_weed.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Any change to a field's text drops its pick (see dropPickOnEdit).
        WeedSpecie1.addTextChangedListener(dropPickOnEdit(() -> SelectedWeed1 = ""));
        WeedSpecie2.addTextChangedListener(dropPickOnEdit(() -> SelectedWeed2 = ""));
        WeedSpecie3.addTextChangedListener(dropPickOnEdit(() -> SelectedWeed3 = ""));


    }

    private void OnButtonClick() {
        // Leaves without saving anything.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // Checks run in order: row 1 required, row 2 optional, row 3 only after row 2, no repeated
        // species, then the total. The first failure shows a toast and stops the save.
        SaveWeedDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // To check and validate data before insert or update

                if (!WeedSpecie1.getText().toString().equals("")) {

                    // Empty here means text was typed in field 1 but not picked from the list.
                    if (SelectedWeed1 == "") {
                        // The message is the selWeed string with the row number appended, for
                        // example the text followed by " 1".
                        String s = getApplicationContext().getResources().getString(R.string.selWeed);
                        s = s + " 1";
                        Toast.makeText(frm3a_weed.this,s, Toast.LENGTH_LONG).show();
                        return;
                    }


                    // Validate Value greater than zero;
                    if (!SelectedWeed1.equals("No_Species")) {

                        // Blank, "0", "-3", "abc" or a number too long for an int all fail here,
                        // since countOf returns 0 for unparsable text.
                        if (WeedNumber1.getText().toString().trim().equals("") || countOf(WeedNumber1) <= 0) {
                            String s = getApplicationContext().getResources().getString(R.string.speciesnumber);
                            s = s + " 1";
                            Toast.makeText(frm3a_weed.this, s, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }


                } else {
                    SelectedWeed1 = "";
                    String s =getApplicationContext().getResources().getString(R.string.selWeed);
                     s = s + " 1";
                    Toast.makeText(frm3a_weed.this, s, Toast.LENGTH_LONG).show();
                    return;
                }


                if (!WeedSpecie2.getText().toString().equals("")) {


                    // A name that was typed but not picked leaves SelectedWeed2 empty, so no count
                    // check runs for it.
                    if (SelectedWeed2 != "") {


                            if (WeedNumber2.getText().toString().trim().equals("") || countOf(WeedNumber2) <= 0) {
                                String s = getApplicationContext().getResources().getString(R.string.speciesnumber);
                                s = s + " 2";
                                Toast.makeText(frm3a_weed.this,s, Toast.LENGTH_LONG).show();
                                return;
                            }



                    }


                } else {
                    // A blank row 2 is saved as an empty name.
                    SelectedWeed2 = "";
                }


                if (!WeedSpecie3.getText().toString().equals("")) {


                    if (SelectedWeed3 != "") {

                        // Row 3 is accepted only when row 2 holds a pick, so rows fill in order.
                        if (SelectedWeed2 == "") {
                            String s =getApplicationContext().getResources().getString(R.string.selWeed);
                            s = s + " 2";
                            Toast.makeText(frm3a_weed.this, s, Toast.LENGTH_LONG).show();
                            return;
                        }
                        else if (WeedNumber3.getText().toString().trim().equals("") || countOf(WeedNumber3) <= 0) {

                            String s = getApplicationContext().getResources().getString(R.string.speciesnumber);
                            s = s + " 3";
                            Toast.makeText(frm3a_weed.this, s, Toast.LENGTH_LONG).show();
                            return;

                        }
                    }


                } else {
                    SelectedWeed3 = "";
                }


                // Repeats are compared by scientific name; for example, the same species in rows 1
                // and 3 is rejected.
                if(SelectedWeed3!="")
                {

                    if ( SelectedWeed3.toString().equals(SelectedWeed2.toString())  || SelectedWeed3.toString().equals(SelectedWeed1.toString()) )
                    {
                        Toast.makeText(frm3a_weed.this,R.string.WeedRepetition, Toast.LENGTH_LONG).show();
                        return;
                    }

                }

                if(SelectedWeed2!="")
                {

                    if ( SelectedWeed2.toString().equals(SelectedWeed1.toString()) )
                    {
                        Toast.makeText(frm3a_weed.this,R.string.WeedRepetition, Toast.LENGTH_LONG).show();
                        return;
                    }

                }

                //  Validate 100 % of three text boxes.

                int intArray[]=new int[4];

                // Blank counts add nothing, so counts of 40, 35 and 30 give a total of 105 and are
                // rejected below.
                if(!WeedNumber1.getText().toString().trim().equals(""))
                    intArray[0]= countOf(WeedNumber1);
                else
                    intArray[0]=0;



                if(!WeedNumber2.getText().toString().trim().equals(""))
                    intArray[1]= countOf(WeedNumber2);
                else
                    intArray[1]=0;


                if(!WeedNumber3.getText().toString().trim().equals(""))
                    intArray[2]= countOf(WeedNumber3);
                else
                    intArray[3]=0;




                int total = 0;

                for (int val : intArray) {
                    total += val;
                }

                // The limit of 100 is skipped when row 1 equals the no_specie string resource.
                if(!SelectedWeed1.equals(getApplicationContext().getResources().getString(R.string.no_specie)) ) {
                    if (total > 100) {
                        Toast.makeText(frm3a_weed.this, R.string.toastshrub100, Toast.LENGTH_LONG).show();
                        return;
                    }

                }

                // Method defination for Data insert & Update.
                 InsertData();
            }
        });


    }

    /**
     * Drops a species field's pick once its text changes: a pick from the list sets the text first
     * and the pick right after, and text put back unchanged, as when the screen is recreated, keeps
     * the pick.
     */
    private TextWatcher dropPickOnEdit(final Runnable drop) {
        // Each field gets its own watcher instance, so was holds only that field's previous text.
        return new TextWatcher() {
            String was;
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { was = s.toString(); }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Whole strings are compared, so setText("") on a field that is already empty keeps
            // its pick.
            public void afterTextChanged(Editable s) { if (!s.toString().equals(was)) drop.run(); }
        };
    }

    /**
     * The whole number in a count field, or 0 when it holds none that an int can take (a count
     * typed too long), so the save checks treat it as a missing count.
     */
    private int countOf(EditText field) {
        try {
            // The text is trimmed before parsing, so "12 " gives 12; "-4" parses and is then
            // rejected by the callers' <= 0 checks.
            return Integer.valueOf(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void InsertData() {
        // Positions are fixed: 0 to 8 hold the plot keys, 9 to 11 the scientific names, and 12 to
        // 14 the trimmed counts.
        final List<String> FormData = new ArrayList<String>();
        FormData.add(Season.toString());
        FormData.add(TYear.toString());
        FormData.add(SID.toString());
        FormData.add(DID.toString());
        FormData.add(RID.toString());
        FormData.add(BID.toString());
        FormData.add(Transect.toString());
        FormData.add(Replicate.toString());
        FormData.add(PlotNo.toString());
        FormData.add(SelectedWeed1.toString());
        FormData.add(SelectedWeed2.toString());
        FormData.add(SelectedWeed3.toString());


        FormData.add(WeedNumber1.getText().toString().trim());
        FormData.add(WeedNumber2.getText().toString().trim());
        FormData.add(WeedNumber3.getText().toString().trim());


        // "0" means saved. Any other result keeps the screen open so the user can try again.
        String result= db.FRM3A_Weed(FormData,QueryType);

        if(result.toString().equals("0"))
        {
            Toast.makeText(frm3a_weed.this,R.string.SaveDetails, Toast.LENGTH_SHORT).show();
            finish();
        }
        else
        {
            Toast.makeText(frm3a_weed.this,R.string.notsave, Toast.LENGTH_SHORT).show();
        }
    }

    private void LoadForUpdate() {

        // An empty list leaves every field blank, while QueryType stays "Update".
        if (DataforUpdate.size() > 0) {



                if (!DataforUpdate.get(0).toString().equals("")) {
                    // The text is set before SelectedWeed1 because setText fires the watcher,
                    // which clears the pick; the reverse order would lose it. The field shows the
                    // common name looked up from the stored scientific name.
                    WeedSpecie1.setText(db.getCommonName(DataforUpdate.get(0).toString(), "Weed_Master", SID));
                    SelectedWeed1 = DataforUpdate.get(0).toString().trim();
                    // Restores the locked state when the saved row 1 is No_Species.
                    EnableControls();
                }

                if (!DataforUpdate.get(1).toString().equals("")) {
                    WeedSpecie2.setText(db.getCommonName(DataforUpdate.get(1).toString(), "Weed_Master", SID));
                    SelectedWeed2 = DataforUpdate.get(1).toString().trim();
                }


                if (!DataforUpdate.get(2).toString().equals("")) {
                    WeedSpecie3.setText(db.getCommonName(DataforUpdate.get(2).toString(), "Weed_Master", SID));
                    SelectedWeed3 = DataforUpdate.get(2).toString().trim();
                }


            // To get value for Weed Number field

           WeedNumber1.setText(DataforUpdate.get(3).toString());
           // Once non-empty, the list must hold at least six entries, with the counts in indexes 3
           // to 5.
           WeedNumber2.setText(DataforUpdate.get(4).toString());
           WeedNumber3.setText(DataforUpdate.get(5).toString());




        }

    }

    private void EnableControls()
    {
        // No_Species clears rows 2 and 3, whose setText calls also fire their watchers. It
        // disables all count fields and sets them to "0" so the save checks pass.
        if(this.SelectedWeed1.equals("No_Species"))
        {

            SelectedWeed2="";
            SelectedWeed3="";

            WeedSpecie2.setText("");
            WeedSpecie3.setText("");

            WeedSpecie2.setEnabled(false);
            WeedSpecie3.setEnabled(false);

            WeedNumber1.setEnabled(false);
            WeedNumber2.setEnabled(false);
            WeedNumber3.setEnabled(false);


            WeedNumber1.setText("0");
            WeedNumber2.setText("0");
            WeedNumber3.setText("0");
        }
        else
        {
            // Choosing another species re-enables the fields, but any "0" counts left by an
            // earlier No_Species stay in place.
            WeedSpecie2.setEnabled(true);
            WeedSpecie3.setEnabled(true);

            WeedNumber1.setEnabled(true);
            WeedNumber2.setEnabled(true);
            WeedNumber3.setEnabled(true);
        }

    }

    private void setLocale()
    {
        // The language code is read from the "counts" key,
        // and empty falls back to "en".
        SharedPreferences prefs= getSharedPreferences("Slang", MODE_PRIVATE);
        String lang= prefs.getString("counts","");
        if(lang.equals(""))
        {
            lang="en";
        }
        // The locale becomes the JVM default and is written into the base context's resources, so
        // string lookups made afterwards use it.
        Locale LocaleName= new Locale(lang);
        Locale.setDefault(LocaleName);
        Configuration config= new Configuration();
        config.locale= LocaleName;
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());

    }
}
