/*
 * Shows a dialog-style form that records up to three herb species for one survey plot, which is
 * identified by the season and key values passed in the intent extras. The three autocomplete
 * fields share one adapter of species labels from Herb_Master for the SID. Picking a suggestion
 * resolves it to a stored name in SelectedHerb1 to SelectedHerb3. onCreate asks the database
 * whether this plot already has a record and, if so, switches to update mode and fills the fields
 * from it. Save checks the three names and passes them with the plot keys to FRM3C_Herb as an
 * insert or an update.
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class frm3c_Herb extends Activity {
	DatabaseHelper db ;
	/**
	 * Plot keys are copied from the intent extras in onCreate. Season starts empty so the
	 * emptiness check has a value to test. QueryType is rewritten to "Insert" or "Update" when the
	 * database returns "0" or "1".
	 */
	String Replicate,PlotNo,DID,SID,BID,RID,Season = "",Transect,QueryType;
	/**
	 * These hold the names returned by getScientificName, not the labels shown in the fields. An
	 * empty value means the slot has no species.
	 */
	String SelectedHerb1 = "",SelectedHerb2 = "",SelectedHerb3 = "";
	ArrayAdapter<String>ActionADP;
	AutoCompleteTextView HerbSpecie1,HerbSpecie2,HerbSpecie3;
	Button cancelButton,SaveHerbDetails;
	/**
	 * Filled only in update mode, with the stored record's three species names at indexes 0 to 2.
	 */
	List<String> DataforUpdate = new ArrayList<String>();
	 /**
	  * Holds date, time and year in that order, built by GetDateTime. InsertData reads only index
	  * 2.
	  */
	 List<String > DateTIME_YEAR = new  ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout and later string lookups use the saved
        // language.
        setLocale();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.form3c_herb);
        // Stops a tap outside the dialog window from closing the form and discarding the entries.
        setFinishOnTouchOutside(false);
        db = new DatabaseHelper(this);
        
        HerbSpecie1 = (AutoCompleteTextView) findViewById(R.id.autocomp1); 
        HerbSpecie2 = (AutoCompleteTextView) findViewById(R.id.autocomp2); 
        HerbSpecie3 = (AutoCompleteTextView) findViewById(R.id.autocomp3); 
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
		
		
		// The order matters. Adapters and listeners must be in place before LoadForUpdate fills
		// the fields, and GetDateTime must fill DateTIME_YEAR before any save reads index 2.
		HerbSpecieLoad();
		HerbListener();
		OnButtonClick();
		GetDateTime();
		if(Season.toString().equals("")) {
			  Toast.makeText(this, "Action Not Possible", Toast.LENGTH_LONG).show();
			  finish();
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
				// Each returned entry contributes its display label. One adapter instance serves
				// all three fields, so they offer identical choices.
				List<Patrol_MemberDetails> herbs = db.getSpecies("Herb_Master",SID);
		        List<String> labels = new ArrayList<String>();
		        for (Patrol_MemberDetails herb : herbs) {
                    labels.add(herb.getSelecetedSpecies().toString());
                }    
		         this.ActionADP  =  new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, labels);
		         ActionADP.setDropDownViewResource(android.R.layout.select_dialog_item);
		         HerbSpecie1.setAdapter(ActionADP);
		         HerbSpecie2.setAdapter(ActionADP);
		         HerbSpecie3.setAdapter(ActionADP);
		         
		         // A threshold of 1 shows suggestions as soon as one character is typed.
		         HerbSpecie1.setThreshold(1); 
		         HerbSpecie2.setThreshold(1); 
		         HerbSpecie3.setThreshold(1);
		       }
		       catch(Exception e){
		    	   e.printStackTrace();
		    	   
		       }
	}
	public void HerbListener() {
		HerbSpecie1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position,
					long id) {
				String selectedValue = parent.getItemAtPosition(position).toString(); 
				// An empty suggestion is ignored so it never becomes a selection.
				if(selectedValue.equals(""))return;
				
				boolean check  = false;
				ListAdapter listsearch = HerbSpecie1.getAdapter();
				// Confirms that the chosen label is one of the adapter's entries by exact string
				// comparison. If nothing matches, the field is cleared and an error toast is
				// shown.
				for(int i =0;i<listsearch.getCount();i++)
				{
					String Value = listsearch.getItem(i).toString();
					int compare = selectedValue.compareTo(Value);
					if(compare==0){
						check = true;
					}
				}
				if(!check)
				{
					HerbSpecie1.setText("");
					Toast.makeText(frm3c_Herb.this,R.string.wrongSpe,Toast.LENGTH_LONG).show();
					return;
				}
				else
				{
					// Converts the shown label into the stored name, then re-evaluates whether
					// fields 2 and 3 may be edited. Only field 1 drives that state.
					SelectedHerb1 = db.getScientificName(selectedValue,"Herb_Master");
					EnableControls();
				}
				
				
				
			}
		});
		
		// Same membership check as field 1, but choosing here does not change which fields are
		// enabled.
		HerbSpecie2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View arg1, int position,
						long id) {
					String selectedValue = parent.getItemAtPosition(position).toString(); 
					if(selectedValue.equals(""))return;
					
					boolean check  = false;
					ListAdapter listsearch = HerbSpecie2.getAdapter();
					for(int i =0;i<listsearch.getCount();i++)
					{
						String Value = listsearch.getItem(i).toString();
						int compare = selectedValue.compareTo(Value);
						if(compare==0){
							check = true;
						}
					}
					if(!check)
					{
						HerbSpecie2.setText("");
						Toast.makeText(frm3c_Herb.this,R.string.wrongSpe,Toast.LENGTH_LONG).show();
						return;
					}
					else
					{
						SelectedHerb2 = db.getScientificName(selectedValue,"Herb_Master");
					}
					
					
					
				
				}
		});
			
		HerbSpecie3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View arg1, int position,
							long id) {
						String selectedValue = parent.getItemAtPosition(position).toString(); 
						if(selectedValue.equals(""))return;
						
						boolean check  = false;
						ListAdapter listsearch = HerbSpecie3.getAdapter();
						for(int i =0;i<listsearch.getCount();i++)
						{
							String Value = listsearch.getItem(i).toString();
							int compare = selectedValue.compareTo(Value);
							if(compare==0){
								check = true;
							}
						}
						if(!check)
						{
							HerbSpecie3.setText("");
							Toast.makeText(frm3c_Herb.this,R.string.wrongSpe,Toast.LENGTH_LONG).show();
							return;
						}
						else
						{
							SelectedHerb3 = db.getScientificName(selectedValue,"Herb_Master");
						}
						
						
						
					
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
				
				
				// Erasing a field's text does not fire the item-click listener, so a stale stored
				// name is dropped here whenever its field shows nothing.
				if(HerbSpecie1.getText().toString().equals("")){
					SelectedHerb1 = "";
				}
				if(HerbSpecie2.getText().toString().equals("")){
					SelectedHerb2 = "";
				}
				if(HerbSpecie3.getText().toString().equals("")){
					SelectedHerb3 = "";
				}
				
				// The rules are checked in order, and the first failure stops the save: slot 1 is
				// required, slot 3 needs slot 2, and no two filled slots may repeat. For example,
				// A, empty, B fails with the message ending in " 2", while A, B, A fails with the
				// duplicate message.
				if(SelectedHerb1 == ""){
					String message = getApplicationContext().getResources().getString(R.string.frm3cToast9) + " 1";
  					Toast.makeText(frm3c_Herb.this, message, Toast.LENGTH_LONG).show();
					return;
				}
				else if(SelectedHerb3 != "" && SelectedHerb2 == "")
				{
					String message = getApplicationContext().getResources().getString(R.string.frm3cToast9)+ " 2";
  					Toast.makeText(frm3c_Herb.this, message, Toast.LENGTH_LONG).show();
					return;
				}
				else if(SelectedHerb3 != "" && (SelectedHerb3.toString().equals(SelectedHerb2.toString()) || SelectedHerb3.toString().equals(SelectedHerb1.toString())))
				{
					Toast.makeText(frm3c_Herb.this, R.string.frm3cToast11, Toast.LENGTH_LONG).show();
					return;
					
				}
				else if(SelectedHerb2 != "" && SelectedHerb2.toString().equals(SelectedHerb1.toString()))
				{
					Toast.makeText(frm3c_Herb.this, R.string.frm3cToast11, Toast.LENGTH_LONG).show();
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
		// Builds 12 values in the fixed order the database call expects: season, year, the seven
		// plot keys from SID to PlotNo, then the three species names.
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
		
		// A result of "0" is treated as success, so the form confirms and closes. Any other result
		// keeps it open with the entries intact so the user can try again.
		if (this.db.FRM3C_Herb(FormValues,QueryType).toString().equals("0")) {
			
			Toast.makeText(this,R.string.SaveDetails, Toast.LENGTH_SHORT).show();
			finish();
			
		}else {
			Toast.makeText(this,R.string.notsave, Toast.LENGTH_SHORT).show();
			
		}
		
		
	}
	private void LoadForUpdate() {
		// An empty result leaves the fields blank. Otherwise indexes 0 to 2 are read, so the list
		// is expected to hold at least three entries.
		if(DataforUpdate.size()  == 0 ) return;
		if(!DataforUpdate.get(0).toString().equals("")){
			// The record stores scientific names. getCommonName turns each one back into the label
			// shown in the field, while the stored name itself goes into the matching SelectedHerb
			// field.
			HerbSpecie1.setText(db.getCommonName(DataforUpdate.get(0).toString(),"Herb_Master",SID));
			SelectedHerb1 = DataforUpdate.get(0).toString().trim();
			EnableControls();
		}
		if(!DataforUpdate.get(1).toString().equals("")){
			HerbSpecie2.setText(db.getCommonName(DataforUpdate.get(1).toString(),"Herb_Master",SID));
			SelectedHerb2 = DataforUpdate.get(1).toString().trim();
		}
		if(!DataforUpdate.get(2).toString().equals("")){
			HerbSpecie3.setText(db.getCommonName(DataforUpdate.get(2).toString(),"Herb_Master",SID));
			SelectedHerb3 = DataforUpdate.get(2).toString().trim();
		}
	}
	private void GetDateTime() {
		
		// Uses the English locale so the digits stay Western whatever language setLocale chose. In
		// dd-MM-yyyy, characters 6 to 9 are the four-digit year.
		String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
		String Year = date.substring(6, 10);
		
		Calendar c = Calendar.getInstance(); 
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        String currentTime = df.format(c.getTime());
        DateTIME_YEAR.add(date);
        DateTIME_YEAR.add(currentTime);
        DateTIME_YEAR.add(Year);
		
	}
	// "No_Species" as first species clears and locks the other two fields
	private void EnableControls() {
		if(this.SelectedHerb1.equals("No_Species")){
			SelectedHerb2 = "";
			SelectedHerb3 = "";
			HerbSpecie2.setText("");
			HerbSpecie3.setText("");
			HerbSpecie2.setEnabled(false);
			HerbSpecie3.setEnabled(false);
			}else {
				
				// Any other first species re-enables both fields, which undoes an earlier lock
				// when the first choice changes.
				HerbSpecie2.setEnabled(true);
				HerbSpecie3.setEnabled(true);
	            }
	}
	 private void setLocale() {
	    	SharedPreferences pref = getSharedPreferences("Slang",MODE_PRIVATE);
			// Reads the language code from key "counts" of the "Slang" preferences. An empty or
			// missing value falls back to English.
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
