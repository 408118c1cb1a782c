/*
 * Shows a dialog-style form in which up to three herb species for one survey plot are chosen from
 * spinners, with the plot identified by the season and key extras in the intent. All three
 * spinners share one adapter whose first entry is the selSpe prompt. Each selection listener maps
 * a real choice to its stored name in SelectedHerb1 to SelectedHerb3, or to empty for the prompt.
 * onCreate loads an existing record for editing when the database reports one. Save checks the
 * selections and passes them with the plot keys to FRM3C_Herb.
 */
package soltavio.app.wii.soltavio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class frm3c_Herb_dropdown extends Activity {
	DatabaseHelper db ;
	/**
	 * Season starts empty, and onCreate closes the screen and returns when the extras give an
	 * empty season. QueryType becomes "Insert" or "Update" from the database's "0" or "1".
	 */
	String Replicate,PlotNo,DID,SID,BID,RID,Season = "",Transect,QueryType;
	String SelectedHerb1 = "",SelectedHerb2 = "",SelectedHerb3 = "";
	ArrayAdapter<String>ActionADP;
	Spinner HerbSpecie1,HerbSpecie2,HerbSpecie3;
	Button cancelButton,SaveHerbDetails;
	/**
	 * Record values for update mode, with species names at indexes 0 to 2.
	 */
	List<String> DataforUpdate = new ArrayList<String>();
	 List<String > DateTIME_YEAR = new  ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout and the selSpe prompt load in the saved
        // language.
        setLocale();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.form3c_herb_dropdown);
        setFinishOnTouchOutside(false);
        db = new DatabaseHelper(this);
        
        HerbSpecie1 = (Spinner) findViewById(R.id.spinner1);
        HerbSpecie2 = (Spinner) findViewById(R.id.spinner2);
        HerbSpecie3 = (Spinner) findViewById(R.id.spinner3);
        cancelButton = (Button)findViewById(R.id.weedcancel);
        SaveHerbDetails = (Button)findViewById(R.id.weedsave);
       
        
        Bundle extras = getIntent().getExtras();
		Season = extras.getString("Season");
		SID    = extras.getString("SID");
		DID    = extras.getString("DID");
		RID    = extras.getString("RID");
		BID    = extras.getString("BID");
		Transect = extras.getString("Transect");
		Replicate = extras.getString("Replicate");
		PlotNo    = extras.getString("PlotNo");
		
		
		// The adapter must exist before LoadForUpdate, because LoadForUpdate looks up positions in
		// ActionADP. GetDateTime must run before any save reads the year.
		HerbSpecieLoad();
		HerbListener();
		OnButtonClick();
		GetDateTime();
		if(Season.toString().equals("")) {
			  Toast.makeText(this, "Action Not Possible", Toast.LENGTH_LONG).show();
			  finish();
			  return;
		}
		
		// "0": no record for this plot yet, "1": a record exists and is loaded for editing
		QueryType = db.GetQueryTypeForGrass(Season,SID,DID,RID,BID,Transect,Replicate,PlotNo);
		switch (QueryType){
			case "0":
				 QueryType = "Insert";
				break;
			case "1":
				 QueryType = "Update";
				 DataforUpdate = db.GetForm3CHerbUpdate(Season,SID,DID,RID,BID,Transect,Replicate,PlotNo);
				 LoadForUpdate();
		   		break;
			}
    }
	private void HerbSpecieLoad() {
			try{
				List<Patrol_MemberDetails> herbs = db.getSpecies("Herb_Master",SID);
		        List<String> labels = new ArrayList<String>();
		      // The prompt sits at position 0, so species labels start at position 1, and every
		      // listener recognises "no choice" by comparing with this string.
		      labels.add(getApplicationContext().getResources().getString(R.string.selSpe));
		        for (Patrol_MemberDetails herb : herbs) {
                    labels.add(herb.getSelecetedSpecies().toString());
                }    
		         // A single adapter is shared by the three spinners, so a position found with
		         // getPosition is valid for any of them.
		         this.ActionADP  =  new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, labels);
		         ActionADP.setDropDownViewResource(android.R.layout.select_dialog_item);
		         HerbSpecie1.setAdapter(ActionADP);
		         HerbSpecie2.setAdapter(ActionADP);
		         HerbSpecie3.setAdapter(ActionADP);
		         
		       }
		       catch(Exception e){
		    	   // A lookup failure is only logged, leaving the spinners without entries.
		    	   e.printStackTrace();
		    	   
		       }
	}
	public void HerbListener() {
		HerbSpecie1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position,
					long id) {
			// Selecting the prompt clears the slot. Any other label is resolved to its stored name
			// and re-runs EnableControls, so only spinner 1 can lock or unlock the other two.
			if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
			{
				SelectedHerb1 = db.getScientificName(parent.getItemAtPosition(position).toString(),"Herb_Master");
				EnableControls();
			}else {
				SelectedHerb1 = "";
				
			}
				
				
			}
			// Losing the selection is treated the same as choosing the prompt.
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				SelectedHerb1 ="";
			}
		});
		
		// Same prompt handling as spinner 1, without affecting which spinners are enabled.
		HerbSpecie2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int position,
						long id) {
					if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
					{
						SelectedHerb2 = db.getScientificName(parent.getItemAtPosition(position).toString(),"Herb_Master");
							
					}
					else{
						
						SelectedHerb2 = "";}
						
					
					
					
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					SelectedHerb2 ="";
					
				}
		});
			
		HerbSpecie3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> parent, View arg1, int position,
							long id) {
						if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
						{
							SelectedHerb3 = db.getScientificName(parent.getItemAtPosition(position).toString(),"Herb_Master");
								
						}
						else{SelectedHerb3 = "" ;}
							
							
						
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						SelectedHerb3 ="";
					}
					
			});
			}
		
	
	private void OnButtonClick() {
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		SaveHerbDetails.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The rules are checked in order, and the first failure stops the save: slot 1 is
				// required, slot 3 needs slot 2, and no species may repeat. For example, A,
				// prompt, B is rejected with the message ending in " 2", and A, B, B with the
				// duplicate message.
				if(SelectedHerb1 == ""){
					String message = getApplicationContext().getResources().getString(R.string.frm3cToast9) + " 1";
  					Toast.makeText(frm3c_Herb_dropdown.this, message, Toast.LENGTH_LONG).show();
					return;
				}
				else if(SelectedHerb3 != "" && SelectedHerb2 == "")
				{
					String message = getApplicationContext().getResources().getString(R.string.frm3cToast9)+ " 2";
  					Toast.makeText(frm3c_Herb_dropdown.this, message, Toast.LENGTH_LONG).show();
					return;
				}
				else if(SelectedHerb3 != "" && (SelectedHerb3.toString().equals(SelectedHerb2.toString()) || SelectedHerb3.toString().equals(SelectedHerb1.toString())))
				{
					Toast.makeText(frm3c_Herb_dropdown.this, R.string.frm3cToast11, Toast.LENGTH_LONG).show();
					return;
					
				}
				else if(SelectedHerb2 != "" && SelectedHerb2.toString().equals(SelectedHerb1.toString()))
				{
					Toast.makeText(frm3c_Herb_dropdown.this, R.string.frm3cToast11, Toast.LENGTH_LONG).show();
					return;
					
				}
				else
				{
					InsertData();
				}
			
			}
		});
	
		
	}
	private void InsertData() {
		// Builds 12 values in the order the database call expects: season, year, the seven plot
		// keys from SID to PlotNo, then the three species names.
		List<String> FormValues =new ArrayList<String>();
		FormValues.add(Season);
		FormValues.add(DateTIME_YEAR.get(2));
		FormValues.add(SID);
		FormValues.add(DID);
		FormValues.add(RID);
		FormValues.add(BID);
		FormValues . add (Transect);
		FormValues . add (Replicate);
		FormValues . add ( PlotNo);
		FormValues . add ( SelectedHerb1 .toString());
		FormValues . add ( SelectedHerb2 .toString());
		FormValues . add ( SelectedHerb3 .toString());
		
		// "0" counts as success and closes the form. Any other result keeps the selections so the
		// user can retry.
		if (this.db.FRM3C_Herb(FormValues,QueryType).toString().equals("0")) {
			
			Toast.makeText(this,R.string.SaveDetails, Toast.LENGTH_SHORT).show();
			finish();
			
		}else {
			Toast.makeText(this,R.string.notsave, Toast.LENGTH_SHORT).show();
			
		}
		
		
	}
	private void LoadForUpdate() {
		// An empty list leaves every spinner on the prompt. Otherwise three entries are read, so
		// at least three are expected.
		if(DataforUpdate.size()  == 0 ) return;
		
		if(!DataforUpdate.get(0).toString().equals("")){
			// The stored scientific name is turned back into its label, and the spinner moves to
			// that label's position in the shared adapter, which counts the prompt as 0. The
			// stored name is also set directly here.
			HerbSpecie1.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(0).toString(),"Herb_Master",SID)));
			SelectedHerb1 = DataforUpdate.get(0).toString().trim();
			EnableControls();
		}
		if(!DataforUpdate.get(1).toString().equals("")){
			HerbSpecie2.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(1).toString(),"Herb_Master",SID)));
			SelectedHerb2 = DataforUpdate.get(1).toString().trim();
		}
		if(!DataforUpdate.get(2).toString().equals("")){
			HerbSpecie3.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(2).toString(),"Herb_Master",SID)));
			SelectedHerb3 = DataforUpdate.get(2).toString().trim();
		}
	}
	private void GetDateTime() {
		
		// Uses the English locale so the digits stay Western. In dd-MM-yyyy, characters 6 to 9
		// form the year.
		String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
		String Year = date.substring(6, 10);
		
		Calendar c = Calendar.getInstance(); 
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        String currentTime = df.format(c.getTime());
        DateTIME_YEAR.add(date);
        DateTIME_YEAR.add(currentTime);
        DateTIME_YEAR.add(Year);
		
	}
	// "No_Species" as first species clears and locks the other two spinners
	private void EnableControls() {
		if(this.SelectedHerb1.equals("No_Species")){
			SelectedHerb2 = "";
			SelectedHerb3 = "";
			
			HerbSpecie2.setEnabled(false);
			HerbSpecie3.setEnabled(false);
			// Position 0 is the selSpe prompt, so both spinners show no species.
			HerbSpecie2.setSelection(0);
			HerbSpecie3.setSelection(0);
			}else {
				
				// Any other first species makes spinners 2 and 3 selectable again, undoing an
				// earlier lock.
				HerbSpecie2.setEnabled(true);
				HerbSpecie3.setEnabled(true);
	            }
	}
	 private void setLocale() {
	    	SharedPreferences pref = getSharedPreferences("Slang",MODE_PRIVATE);
			// Reads the language code from key "counts" in the "Slang" preferences, with English
			// as the fallback for an empty value.
			String strlang = pref.getString("counts", "");
			if(strlang.equals("")){
				strlang = "en";
			}
			 Locale locale = new Locale(strlang); 
		       Locale.setDefault(locale);
		       Configuration config = new Configuration();
		       config.locale = locale;
		       getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics()); 
			
		}
}
