/*
 * Collects up to ten shrub species, each with a count, for one survey plot and saves them through
 * DatabaseHelper as an insert or an update. The plot is identified by nine values passed as intent
 * extras. onCreate applies the saved language, binds the ten spinner and count rows, and fills
 * every spinner from one shared species adapter. It then attaches selection and button listeners,
 * asks the database which query type applies and, on the update path, preloads the stored record.
 * Each spinner's listener turns the shown name into a scientific name held in SelectedShrub1 to
 * 10, and the save handler checks those fields and the count texts before InsertData sends them as
 * one positional list. Row 1 governs the rest: No_Species there locks and zeroes the other rows
 * through EnableControls.
 */
package soltavio.app.wii.soltavio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Row N's spinner ShrubSpecieN, count field ShrubNumberN and name field SelectedShrubN always
 * belong together. Save accepts rows only when they are filled from the top down with no gaps.
 */
public class frm3a_shrub_dropdown extends Activity {
    /**
     * Created in onCreate before anything else touches it. It serves the species list, the name
     * lookups in both directions, the query type, the stored record and the final write.
     */
    DatabaseHelper db;

    /**
     * One adapter is shared by all ten spinners. Position 0 is the selSpe prompt in each, and a
     * given species sits at the same position in every spinner. LoadForUpdate relies on this when
     * it looks names up with getPosition.
     */
    ArrayAdapter<String> ActionADP;
    Button SaveShrubDetails;
    Button cancelButton;
    Spinner ShrubSpecie1, ShrubSpecie2, ShrubSpecie3, ShrubSpecie4, ShrubSpecie5, ShrubSpecie6, ShrubSpecie7, ShrubSpecie8, ShrubSpecie9, ShrubSpecie10;
    EditText ShrubNumber1, ShrubNumber2, ShrubNumber3, ShrubNumber4, ShrubNumber5, ShrubNumber6, ShrubNumber7, ShrubNumber8, ShrubNumber9, ShrubNumber10;
    /**
     * Scientific names chosen per row, as given by getScientificName or by the stored record. An
     * empty string means the row has no species. These fields, not the spinner text, are what the
     * save handler checks and InsertData writes.
     */
    String SelectedShrub1 = "", SelectedShrub2 = "", SelectedShrub3 = "", SelectedShrub4 = "", SelectedShrub5 = "", SelectedShrub6 = "";
    String SelectedShrub7 = "", SelectedShrub8 = "", SelectedShrub9 = "", SelectedShrub10 = "";
    /**
     * The nine plot keys come from the intent extras and are sent unchanged as the first nine
     * saved values. After onCreate, QueryType holds "Insert" or "Update", unless the database
     * answered with something other than "0" or "1".
     */
    String Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo,QueryType;
    /**
     * Filled only on the update path. Entries 0 to 9 hold the scientific names for rows 1 to 10,
     * and entries 10 to 19 hold their counts as text.
     */
    List<String> DataforUpdate = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the inflated layout and every string looked up later
        // (prompt, toasts) use the chosen language.
        setLocale();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.form3a_shrub_dropdown);
        // Touches outside the window do not close the activity, so it ends only through Cancel,
        // Back or a successful save.
        this.setFinishOnTouchOutside(false);
        db = new DatabaseHelper(this);
        ShrubSpecie1 = (Spinner) findViewById(R.id.spinner1);
        ShrubSpecie2 = (Spinner) findViewById(R.id.spinner2);
        ShrubSpecie3 = (Spinner) findViewById(R.id.spinner3);
        ShrubSpecie4 = (Spinner) findViewById(R.id.spinner4);
        ShrubSpecie5 = (Spinner) findViewById(R.id.spinner5);
        ShrubSpecie6 = (Spinner) findViewById(R.id.spinner6);
        ShrubSpecie7 = (Spinner) findViewById(R.id.spinner7);
        ShrubSpecie8 = (Spinner) findViewById(R.id.spinner8);
        ShrubSpecie9 = (Spinner) findViewById(R.id.spinner9);
        ShrubSpecie10 = (Spinner) findViewById(R.id.spinner10);

        ShrubNumber1 = (EditText) findViewById(R.id.Snumber1);
        ShrubNumber2 = (EditText) findViewById(R.id.Snumber2);
        ShrubNumber3 = (EditText) findViewById(R.id.Snumber3);
        ShrubNumber4 = (EditText) findViewById(R.id.Snumber4);
        ShrubNumber5 = (EditText) findViewById(R.id.Snumber5);
        ShrubNumber6 = (EditText) findViewById(R.id.Snumber6);
        ShrubNumber7 = (EditText) findViewById(R.id.Snumber7);
        ShrubNumber8 = (EditText) findViewById(R.id.Snumber8);
        ShrubNumber9 = (EditText) findViewById(R.id.Snumber9);
        ShrubNumber10 = (EditText) findViewById(R.id.Snumber10);

        cancelButton = (Button) findViewById(R.id.shrubcancel);
        SaveShrubDetails = (Button) findViewById(R.id.shrubsave);
        // Each count field is limited to values from 0 to 100 as typed. The sum over all rows is
        // checked separately when saving.
        ShrubNumber1.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        ShrubNumber2.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        ShrubNumber3.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        ShrubNumber4.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        ShrubNumber5.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        ShrubNumber6.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        ShrubNumber7.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        ShrubNumber8.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        ShrubNumber9.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        ShrubNumber10.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});

        // The activity must be started with extras. Without them getExtras returns null and the
        // following reads throw.
        Bundle bundle = getIntent().getExtras();
        Season = bundle.getString("Season");
        TYear = bundle.getString("TYear");
        SID = bundle.getString("SID");
        DID = bundle.getString("DID");
        RID = bundle.getString("RID");
        BID = bundle.getString("BID");
        Transect = bundle.getString("Transect");
        Replicate = bundle.getString("Replicate");
        PlotNo = bundle.getString("PlotNo");

        // The order matters. The adapter must be in place before LoadForUpdate looks up positions
        // in it, and the listeners and buttons are wired before the stored record is shown.
        ShrubSpecieLoad();
        ShrubListener();
        OnButtonClick();

        // The database's answer decides the save path: "0" leads to an insert and "1" to an
        // update. Any other answer is left in QueryType as is and later passed to FRM3A_Shrub.
        QueryType = db.GetQueryType(Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo);
        switch (QueryType) {
            case "0":
                QueryType = "Insert";
                break;
            case "1":
                QueryType = "Update";
                // The stored row is read before LoadForUpdate runs, because that method only
                // copies DataforUpdate into the controls.
                DataforUpdate = db.GetForm3AShrubUpdate(Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo);
                LoadForUpdate();
                break;
            default:
                break;
        }
    }
    /**
     * Builds the option list: the localized prompt first, then one display name per species that
     * getSpecies returns for Shrub_Master and this SID, in that order. Example: species A and B
     * give [prompt, A, B], so A is at position 1 in every spinner. Any exception is caught and
     * printed, and the form stays open.
     */
    private void ShrubSpecieLoad()
    {
        try
        {
            List<Patrol_MemberDetails> shrubs = db.getSpecies("Shrub_Master",SID);
            List<String> species = new ArrayList<String>();
            species.add(getApplicationContext().getResources().getString(R.string.selSpe));
            for (Patrol_MemberDetails shrub: shrubs )
            {
                // The shown text is what the listeners later turn back into a scientific name, so
                // it must match what getScientificName expects.
                species.add(shrub.getSelecetedSpecies().toString());
            }
            // The same platform layout is used for both the closed spinner and its dropdown rows.
            ActionADP = new ArrayAdapter<String>(this,android.R.layout.select_dialog_item, species);
            ActionADP.setDropDownViewResource(android.R.layout.select_dialog_item);
            ShrubSpecie1.setAdapter(ActionADP);
            ShrubSpecie2.setAdapter(ActionADP);
            ShrubSpecie3.setAdapter(ActionADP);
            ShrubSpecie4.setAdapter(ActionADP);
            ShrubSpecie5.setAdapter(ActionADP);
            ShrubSpecie6.setAdapter(ActionADP);
            ShrubSpecie7.setAdapter(ActionADP);
            ShrubSpecie8.setAdapter(ActionADP);
            ShrubSpecie9.setAdapter(ActionADP);
            ShrubSpecie10.setAdapter(ActionADP);
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }
    }
    /**
     * Attaches one listener per spinner. Each compares the chosen text with the prompt. A real
     * species is mapped back to its scientific name, while the prompt or no selection clears the
     * row's field to "". Only row 1 also calls EnableControls, because it alone decides whether
     * the other rows can be used.
     */
    private void ShrubListener()
    {
        ShrubSpecie1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // The comparison is by text, so a species whose name equalled the prompt would be
                // treated as no selection.
                if(!adapterView.getItemAtPosition(pos).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
                {
                    SelectedShrub1 = db.getScientificName(adapterView.getItemAtPosition(pos).toString(), "Shrub_Master");
                    // Runs on every real selection in row 1, so moving away from No_Species
                    // enables rows 2 to 10 and the count fields again.
                    EnableControls();
                }
                else
                {
                    SelectedShrub1 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedShrub1 = "";
            }

            });
         // Rows 2 to 10 repeat row 1's mapping but leave the other controls alone.
         ShrubSpecie2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if(!adapterView.getItemAtPosition(pos).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
                {
                    SelectedShrub2 = db.getScientificName(adapterView.getItemAtPosition(pos).toString(), "Shrub_Master");
                }
                else
                {
                    SelectedShrub2 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedShrub2 = "";
            }

        });
         ShrubSpecie3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if(!adapterView.getItemAtPosition(pos).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
                {
                    SelectedShrub3 = db.getScientificName(adapterView.getItemAtPosition(pos).toString(), "Shrub_Master");
                }
                else
                {
                    SelectedShrub3 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedShrub3 = "";
            }

        });
         ShrubSpecie4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if(!adapterView.getItemAtPosition(pos).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
                {
                    SelectedShrub4 = db.getScientificName(adapterView.getItemAtPosition(pos).toString(), "Shrub_Master");
                }
                else
                {
                    SelectedShrub4 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedShrub4 = "";
            }

        });
        ShrubSpecie5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if(!adapterView.getItemAtPosition(pos).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
                {
                    SelectedShrub5 = db.getScientificName(adapterView.getItemAtPosition(pos).toString(), "Shrub_Master");
                }
                else
                {
                    SelectedShrub5 = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedShrub5 = "";
            }

        });
        ShrubSpecie6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if(!adapterView.getItemAtPosition(pos).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
                {
                    SelectedShrub6 = db.getScientificName(adapterView.getItemAtPosition(pos).toString(), "Shrub_Master");
                }
                else
                {
                    SelectedShrub6 = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedShrub6 = "";
            }

        });
        ShrubSpecie7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if(!adapterView.getItemAtPosition(pos).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
                {
                    SelectedShrub7 = db.getScientificName(adapterView.getItemAtPosition(pos).toString(), "Shrub_Master");
                }
                else
                {
                    SelectedShrub7 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedShrub7 = "";
            }

        });
        ShrubSpecie8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if(!adapterView.getItemAtPosition(pos).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
                {
                    SelectedShrub8 = db.getScientificName(adapterView.getItemAtPosition(pos).toString(), "Shrub_Master");
                }
                else
                {
                    SelectedShrub8 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedShrub8 = "";
            }

        });
        ShrubSpecie9.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if(!adapterView.getItemAtPosition(pos).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
                {
                    SelectedShrub9 = db.getScientificName(adapterView.getItemAtPosition(pos).toString(), "Shrub_Master");
                }
                else
                {
                    SelectedShrub9 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedShrub9 = "";
            }

        });
        ShrubSpecie10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if(!adapterView.getItemAtPosition(pos).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
                {
                    SelectedShrub10 = db.getScientificName(adapterView.getItemAtPosition(pos).toString(), "Shrub_Master");
                }
                else
                {
                    SelectedShrub10 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedShrub10 = "";
            }

        });

    }
    /**
     * Wires both buttons. Save runs its checks in a fixed order and stops at the first failure
     * with a toast, leaving the form open. It calls InsertData only when every check passes.
     */
    private void OnButtonClick()
    {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without writing anything, whatever has been entered.
                finish();
            }
        });
        SaveShrubDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 1 is mandatory. Unless it holds No_Species, its count must be present and
                // above zero.
                if(!ShrubSpecie1.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
                {
                    // Reached when spinner 1 shows a species but no scientific name is held for
                    // it, so nothing usable could be saved for row 1.
                    if(SelectedShrub1 == "")
                    {
                        Toast.makeText(frm3a_shrub_dropdown.this,R.string.selShrub,Toast.LENGTH_LONG).show();
                        return;
                    }
                    if ((!SelectedShrub1.equals("No_Species")) && (ShrubNumber1.getText().toString().trim().equals("") || Integer.valueOf(ShrubNumber1.getText().toString().trim()) <= 0) )
                    {
                        // The row number is appended to the message so the user knows which count
                        // to fix.
                        String message = getApplicationContext().getResources().getString(R.string.speciesnumber)+" 1";
                        Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                else
                {
                    // Reached when row 1 still shows the prompt. A form whose first row is empty
                    // is never saved.
                    SelectedShrub1 = "";
                    Toast.makeText(frm3a_shrub_dropdown.this,R.string.selShrub,Toast.LENGTH_LONG).show();
                    return;
                }
                // Rows 10 down to 2 are checked in descending order. A row showing a species needs
                // a non-blank count (0 is accepted here, unlike row 1), and the row above it must
                // hold a species. Example: species in rows 1, 2 and 4 but none in 3 fails at row 4
                // with the row-3 message.
                if(!ShrubSpecie10.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)) )
                {
                    if (SelectedShrub10 != "")
                    {
                        if(ShrubNumber10.getText().toString().trim().equals(""))
                        {
                            String message = getApplicationContext().getResources().getString(R.string.speciesnumber) + " 10";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(SelectedShrub9 == "")
                        {
                            String message = getApplicationContext().getResources().getString(R.string.selShrub) + " 9";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                else
                {
                    // A row showing the prompt is cleared here, so it adds nothing to the
                    // duplicate check or to the saved list, whatever the listener last stored.
                    SelectedShrub10 = "";
                }

                if(!ShrubSpecie9.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)) )
                {
                    if (SelectedShrub9 != "")
                    {
                        if(ShrubNumber9.getText().toString().trim().equals(""))
                        {
                            String message = getApplicationContext().getResources().getString(R.string.speciesnumber) + " 9";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(SelectedShrub8 == "")
                        {
                            String message = getApplicationContext().getResources().getString(R.string.selShrub) + " 8";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                else
                {
                    SelectedShrub9 = "";
                }

                if(!ShrubSpecie8.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)) )
                {
                    if (SelectedShrub8 != "")
                    {
                        if(ShrubNumber8.getText().toString().trim().equals(""))
                        {
                            String message = getApplicationContext().getResources().getString(R.string.speciesnumber) + " 8";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(SelectedShrub7 == "")
                        {
                            String message = getApplicationContext().getResources().getString(R.string.selShrub) + " 7";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                else
                {
                    SelectedShrub8 = "";
                }
                if(!ShrubSpecie7.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)) )
                {
                    if (SelectedShrub7 != "")
                    {
                        if(ShrubNumber7.getText().toString().trim().equals(""))
                        {
                            String message = getApplicationContext().getResources().getString(R.string.speciesnumber) + " 7";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(SelectedShrub6 == "")
                        {
                            String message = getApplicationContext().getResources().getString(R.string.selShrub) + " 6";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                else
                {
                    SelectedShrub7 = "";
                }
                if(!ShrubSpecie6.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)) )
                {
                    if (SelectedShrub6 != "")
                    {
                        if(ShrubNumber6.getText().toString().trim().equals(""))
                        {
                            String message = getApplicationContext().getResources().getString(R.string.speciesnumber) + " 6";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(SelectedShrub5 == "")
                        {
                            String message = getApplicationContext().getResources().getString(R.string.selShrub) + " 5";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                else
                {
                    SelectedShrub6 = "";
                }

                if(!ShrubSpecie5.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)) )
                {
                    if (SelectedShrub5 != "")
                    {
                        if(ShrubNumber5.getText().toString().trim().equals(""))
                        {
                            String message = getApplicationContext().getResources().getString(R.string.speciesnumber) + " 5";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(SelectedShrub4 == "")
                        {
                            String message = getApplicationContext().getResources().getString(R.string.selShrub) + " 4";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                else
                {
                    SelectedShrub5 = "";
                }

                if(!ShrubSpecie4.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)) )
                {
                    if(SelectedShrub4 != "")
                    {
                        if(ShrubNumber4.getText().toString().trim().equals(""))
                        {
                            String message = getApplicationContext().getResources().getString(R.string.speciesnumber) + " 4";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(SelectedShrub3 == "")
                        {
                            // Rows 3 and 2 have their own message strings instead of selShrub
                            // followed by a row number.
                            Toast.makeText(frm3a_shrub_dropdown.this,R.string.selShru3,Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                else
                {
                    SelectedShrub4 = "";
                }

                if(!ShrubSpecie3.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)) )
                {
                    if(SelectedShrub3 != "")
                    {
                        if(ShrubNumber3.getText().toString().trim().equals(""))
                        {
                            String message = getApplicationContext().getResources().getString(R.string.speciesnumber) + " 3";
                            Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(SelectedShrub2 == "")
                        {
                            Toast.makeText(frm3a_shrub_dropdown.this,R.string.selShru2,Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                else
                {
                    SelectedShrub3 = "";
                }

                // Row 2 needs only a count, because row 1 above it was already required.
                if(!ShrubSpecie2.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)) )
                {
                      if(SelectedShrub2 != "")
                      {
                          if(ShrubNumber2.getText().toString().trim().equals(""))
                          {
                              String message = getApplicationContext().getResources().getString(R.string.speciesnumber) + " 2";
                              Toast.makeText(frm3a_shrub_dropdown.this,message,Toast.LENGTH_LONG).show();
                              return;
                          }
                      }
                }
                else
                {
                    SelectedShrub2 = "";
                }
                // Gathers every non-empty scientific name in row order for the duplicate check.
                List<String> ShrubNames = new ArrayList<String>();
                if(SelectedShrub1 != "")
                {
                    ShrubNames.add(SelectedShrub1.toString());
                }
                if(SelectedShrub2 != "")
                {
                    ShrubNames.add(SelectedShrub2.toString());
                }
                if(SelectedShrub3 != "")
                {
                    ShrubNames.add(SelectedShrub3.toString());
                }
                if(SelectedShrub4 != "")
                {
                    ShrubNames.add(SelectedShrub4.toString());
                }

                if(SelectedShrub5 != "")
                {
                    ShrubNames.add(SelectedShrub5.toString());
                }
                if(SelectedShrub6 != "")
                {
                    ShrubNames.add(SelectedShrub6.toString());
                }
                if(SelectedShrub7 != "")
                {
                    ShrubNames.add(SelectedShrub7.toString());
                }
                if(SelectedShrub8 != "")
                {
                    ShrubNames.add(SelectedShrub8.toString());
                }
                if(SelectedShrub9 != "")
                {
                    ShrubNames.add(SelectedShrub9.toString());
                }
                if(SelectedShrub10 != "")
                {
                    ShrubNames.add(SelectedShrub10.toString());
                }
                // HashSet.add returns false when the name is already present, so each repeat adds
                // one to the count. Names are compared after mapping to scientific names. Example:
                // rows 1 and 3 resolving to the same name give countduplicate 1, and the save is
                // refused.
                Set<String> HSet = new HashSet<>();
                int countduplicate = 0;
                for (String ShrubNs:ShrubNames)
                {
                    if(!HSet.add(ShrubNs))
                    {
                        countduplicate += 1;
                    }
                }
                if(countduplicate > 0)
                {
                    Toast.makeText(frm3a_shrub_dropdown.this,R.string.ShrubRepetition,Toast.LENGTH_LONG).show();
                    return;
                }
                // Parses the counts only to check the total. Java zero-fills the array, so a blank
                // field adds nothing. A filled row N lands at index N-1, and the else branches
                // only write zeros, so they never change the sum.
                int[] snumbers = new int[11];
                if(!ShrubNumber1.getText().toString().trim().equals(""))
                {
                    snumbers[0] = Integer.valueOf(ShrubNumber1.getText().toString().trim());
                }
                else
                {
                    snumbers[0] = 0;
                }
                if(!ShrubNumber2.getText().toString().trim().equals(""))
                {
                    snumbers[1] = Integer.valueOf(ShrubNumber2.getText().toString().trim());
                }
                else
                {
                    snumbers[1] = 0;
                }
                if(!ShrubNumber3.getText().toString().trim().equals(""))
                {
                    snumbers[2] = Integer.valueOf(ShrubNumber3.getText().toString().trim());
                }
                else
                {
                    snumbers[3] = 0;
                }
                if(!ShrubNumber4.getText().toString().trim().equals(""))
                {
                    snumbers[3] = Integer.valueOf(ShrubNumber4.getText().toString().trim());
                }
                else
                {
                    snumbers[4] = 0;
                }
                if(!ShrubNumber5.getText().toString().trim().equals(""))
                {
                    snumbers[4] = Integer.valueOf(ShrubNumber5.getText().toString().trim());
                }
                else
                {
                    snumbers[5] = 0;
                }
                if(!ShrubNumber6.getText().toString().trim().equals(""))
                {
                    snumbers[5] = Integer.valueOf(ShrubNumber6.getText().toString().trim());
                }
                else
                {
                    snumbers[6] = 0;
                }
                if(!ShrubNumber7.getText().toString().trim().equals(""))
                {
                    snumbers[6] = Integer.valueOf(ShrubNumber7.getText().toString().trim());
                }
                else
                {
                    snumbers[7] = 0;
                }
                if(!ShrubNumber8.getText().toString().trim().equals(""))
                {
                    snumbers[7] = Integer.valueOf(ShrubNumber8.getText().toString().trim());
                }
                else
                {
                    snumbers[8] = 0;
                }
                if(!ShrubNumber9.getText().toString().trim().equals(""))
                {
                    snumbers[8] = Integer.valueOf(ShrubNumber9.getText().toString().trim());
                }
                else
                {
                    snumbers[9] = 0;
                }
                if(!ShrubNumber10.getText().toString().trim().equals(""))
                {
                    snumbers[9] = Integer.valueOf(ShrubNumber10.getText().toString().trim());
                }
                else
                {
                    snumbers[10] = 0;
                }
                // Example: counts 40, 35 and 30 give 105 and block the save, while 40, 35 and 25
                // give exactly 100 and pass.
                int total = 0;
                for(int i=0;i<snumbers.length;i++)
                {
                    total = total + snumbers[i];
                }
                // The limit is skipped when row 1's scientific name equals the no_specie string
                // resource.
                if(!SelectedShrub1.equals(getApplicationContext().getResources().getString(R.string.no_specie)))
                {
                    if(total > 100 )
                    {
                        Toast.makeText(frm3a_shrub_dropdown.this,R.string.toastshrub100,Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // All checks have passed. InsertData performs the insert or the update according
                // to QueryType.
                InsertData();
            }
        });
    }
    /**
     * Builds the positional list that FRM3A_Shrub reads: the nine plot keys, then ten scientific
     * names for rows 1 to 10, then ten count texts, 29 entries in all. Empty rows are sent as
     * empty strings rather than left out, so every value keeps its position.
     */
    private void InsertData()
    {
        List<String> frm3AShrub = new ArrayList<String>();
        frm3AShrub.add(Season.toString());
        frm3AShrub.add(TYear.toString());
        frm3AShrub.add(SID.toString());
        frm3AShrub.add(DID.toString());
        frm3AShrub.add(RID.toString());
        frm3AShrub.add(BID.toString());
        frm3AShrub.add(Transect.toString());
        frm3AShrub.add(Replicate.toString());
        frm3AShrub.add(PlotNo.toString());
        frm3AShrub.add(SelectedShrub1.toString());
        frm3AShrub.add(SelectedShrub2.toString());
        frm3AShrub.add(SelectedShrub3.toString());
        frm3AShrub.add(SelectedShrub4.toString());
        frm3AShrub.add(SelectedShrub5.toString());
        frm3AShrub.add(SelectedShrub6.toString());
        frm3AShrub.add(SelectedShrub7.toString());
        frm3AShrub.add(SelectedShrub8.toString());
        frm3AShrub.add(SelectedShrub9.toString());
        frm3AShrub.add(SelectedShrub10.toString());
        // Counts are sent as trimmed text, not as the parsed numbers, so a blank field is stored
        // as an empty string rather than 0.
        frm3AShrub.add(ShrubNumber1.getText().toString().trim());
        frm3AShrub.add(ShrubNumber2.getText().toString().trim());
        frm3AShrub.add(ShrubNumber3.getText().toString().trim());
        frm3AShrub.add(ShrubNumber4.getText().toString().trim());
        frm3AShrub.add(ShrubNumber5.getText().toString().trim());
        frm3AShrub.add(ShrubNumber6.getText().toString().trim());
        frm3AShrub.add(ShrubNumber7.getText().toString().trim());
        frm3AShrub.add(ShrubNumber8.getText().toString().trim());
        frm3AShrub.add(ShrubNumber9.getText().toString().trim());
        frm3AShrub.add(ShrubNumber10.getText().toString().trim());

        // The same call serves both paths. QueryType tells the helper whether to insert or update.
        String queryResult = db.FRM3A_Shrub(frm3AShrub, QueryType);
        // "0" is the success answer: the user is told and the activity closes. Any other result
        // keeps the form open with its entries, so the user can try again.
        if(queryResult.toString().equals("0"))
        {
            Toast.makeText(this,R.string.SaveDetails,Toast.LENGTH_SHORT).show();
            finish();
        }
        else
        {
            Toast.makeText(this,R.string.notsave,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Puts a stored record back on screen. Each non-empty scientific name is turned into its
     * display name with getCommonName, found in the shared adapter and selected. The scientific
     * name is also stored directly, so it is available to the save checks. Counts are written
     * last.
     */
    private void LoadForUpdate()
    {
        // An empty list leaves the form blank. A non-empty list must hold at least 20 entries,
        // because indices up to 19 are read.
        if(DataforUpdate.size() > 0)
        {
             if(!DataforUpdate.get(0).toString().equals(""))
             {
                 // ArrayAdapter.getPosition returns -1 for a display name that is not in the
                 // current species list.
                 ShrubSpecie1.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(0).toString(),"Shrub_Master",SID)));
                 SelectedShrub1 = DataforUpdate.get(0).toString().trim();
                 // Applied right after row 1 is loaded, so a stored No_Species locks rows 2 to 10
                 // in the same way a user selection would.
                 EnableControls();
             }
             if(!DataforUpdate.get(1).toString().equals(""))
             {
                 ShrubSpecie2.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(1).toString(),"Shrub_Master",SID)));
                 SelectedShrub2 = DataforUpdate.get(1).toString().trim();
             }
            if(!DataforUpdate.get(2).toString().equals(""))
            {
                ShrubSpecie3.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(2).toString(),"Shrub_Master",SID)));
                SelectedShrub3 = DataforUpdate.get(2).toString().trim();
            }
            if(!DataforUpdate.get(3).toString().equals(""))
            {
                ShrubSpecie4.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(3).toString(),"Shrub_Master",SID)));
                SelectedShrub4 = DataforUpdate.get(3).toString().trim();
            }
            if(!DataforUpdate.get(4).toString().equals(""))
            {
                ShrubSpecie5.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(4).toString(),"Shrub_Master",SID)));
                SelectedShrub5 = DataforUpdate.get(4).toString().trim();
            }
            if(!DataforUpdate.get(5).toString().equals(""))
            {
                ShrubSpecie6.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(5).toString(),"Shrub_Master",SID)));
                SelectedShrub6 = DataforUpdate.get(5).toString().trim();
            }
            if(!DataforUpdate.get(6).toString().equals(""))
            {
                ShrubSpecie7.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(6).toString(),"Shrub_Master",SID)));
                SelectedShrub7 = DataforUpdate.get(6).toString().trim();
            }
            if(!DataforUpdate.get(7).toString().equals(""))
            {
                ShrubSpecie8.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(7).toString(),"Shrub_Master",SID)));
                SelectedShrub8 = DataforUpdate.get(7).toString().trim();
            }
            if(!DataforUpdate.get(8).toString().equals(""))
            {
                ShrubSpecie9.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(8).toString(),"Shrub_Master",SID)));
                SelectedShrub9 = DataforUpdate.get(8).toString().trim();
            }
            if(!DataforUpdate.get(9).toString().equals(""))
            {
                ShrubSpecie10.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(9).toString(),"Shrub_Master",SID)));
                SelectedShrub10 = DataforUpdate.get(9).toString().trim();
            }
            // Written after the spinners, so these stored values replace the zeros that
            // EnableControls may have just set.
            ShrubNumber1.setText(DataforUpdate.get(10).toString());
            ShrubNumber2.setText(DataforUpdate.get(11).toString());
            ShrubNumber3.setText(DataforUpdate.get(12).toString());
            ShrubNumber4.setText(DataforUpdate.get(13).toString());
            ShrubNumber5.setText(DataforUpdate.get(14).toString());
            ShrubNumber6.setText(DataforUpdate.get(15).toString());
            ShrubNumber7.setText(DataforUpdate.get(16).toString());
            ShrubNumber8.setText(DataforUpdate.get(17).toString());
            ShrubNumber9.setText(DataforUpdate.get(18).toString());
            ShrubNumber10.setText(DataforUpdate.get(19).toString());
        }
    }
    /**
     * Locks or unlocks the form based on row 1. No_Species in row 1 clears the scientific names of
     * rows 2 to 10, disables spinners 2 to 10 and all count fields, and sets every count to "0".
     * Spinners 2 to 10 go back to the prompt, so what they show matches the cleared names.
     */
    private void EnableControls()
    {
        // Compares the scientific name held for row 1, not the spinner text.
        if(SelectedShrub1.equals("No_Species"))
        {
            SelectedShrub2 = "";
            SelectedShrub3 = "";
            SelectedShrub4 = "";
            SelectedShrub5 = "";
            SelectedShrub6 = "";
            SelectedShrub7 = "";
            SelectedShrub8 = "";
            SelectedShrub9 = "";
            SelectedShrub10 = "";
            ShrubSpecie2.setEnabled(false);
            ShrubSpecie3.setEnabled(false);
            ShrubSpecie4.setEnabled(false);
            ShrubSpecie5.setEnabled(false);
            ShrubSpecie6.setEnabled(false);
            ShrubSpecie7.setEnabled(false);
            ShrubSpecie8.setEnabled(false);
            ShrubSpecie9.setEnabled(false);
            ShrubSpecie10.setEnabled(false);
            ShrubSpecie2.setSelection(0);
            ShrubSpecie3.setSelection(0);
            ShrubSpecie4.setSelection(0);
            ShrubSpecie5.setSelection(0);
            ShrubSpecie6.setSelection(0);
            ShrubSpecie7.setSelection(0);
            ShrubSpecie8.setSelection(0);
            ShrubSpecie9.setSelection(0);
            ShrubSpecie10.setSelection(0);
            ShrubNumber1.setEnabled(false);
            ShrubNumber2.setEnabled(false);
            ShrubNumber3.setEnabled(false);
            ShrubNumber4.setEnabled(false);
            ShrubNumber5.setEnabled(false);
            ShrubNumber6.setEnabled(false);
            ShrubNumber7.setEnabled(false);
            ShrubNumber8.setEnabled(false);
            ShrubNumber9.setEnabled(false);
            ShrubNumber10.setEnabled(false);

            // Filled with "0" rather than left blank, so the saved list carries 0 for every row.
            ShrubNumber1.setText("0");
            ShrubNumber2.setText("0");
            ShrubNumber3.setText("0");
            ShrubNumber4.setText("0");
            ShrubNumber5.setText("0");
            ShrubNumber6.setText("0");
            ShrubNumber7.setText("0");
            ShrubNumber8.setText("0");
            ShrubNumber9.setText("0");
            ShrubNumber10.setText("0");
        }
        else
        {
            // Any other species in row 1 enables everything again. Count texts keep their current
            // values, so zeros left from an earlier No_Species choice stay until they are edited.
            ShrubSpecie2.setEnabled(true);
            ShrubSpecie3.setEnabled(true);
            ShrubSpecie4.setEnabled(true);
            ShrubSpecie5.setEnabled(true);
            ShrubSpecie6.setEnabled(true);
            ShrubSpecie7.setEnabled(true);
            ShrubSpecie8.setEnabled(true);
            ShrubSpecie9.setEnabled(true);
            ShrubSpecie10.setEnabled(true);
            ShrubNumber1.setEnabled(true);
            ShrubNumber2.setEnabled(true);
            ShrubNumber3.setEnabled(true);
            ShrubNumber4.setEnabled(true);
            ShrubNumber5.setEnabled(true);
            ShrubNumber6.setEnabled(true);
            ShrubNumber7.setEnabled(true);
            ShrubNumber8.setEnabled(true);
            ShrubNumber9.setEnabled(true);
            ShrubNumber10.setEnabled(true);
        }

    }
    /**
     * Reads the language code stored under key "counts" in the "Slang" preferences and applies it
     * to the process default locale and to this activity's resources.
     */
    private void setLocale() {
        SharedPreferences prefs = getSharedPreferences("Slang", Context.MODE_PRIVATE);
        String language = prefs.getString("counts", "");
        // With no stored value the code falls back to English.
        if (language.equals("")) {
            language = "en";
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updates the resources in place, so strings fetched afterwards, including those used in
        // the validation toasts, come from the chosen language.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

}
