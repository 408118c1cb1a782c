/*
 * Lets the user choose up to three grass species for one plot from spinners whose first entry is a
 * select-species placeholder, and saves their scientific names as one row. onCreate reads the plot
 * keys from the intent, fills the spinners, wires the listeners and stamps the date. It then asks
 * the database whether this plot already has a row; if so, it switches to update mode and
 * preselects the stored species. Selection listeners keep three shared scientific-name fields
 * current, and the save button validates them before writing.
 */
package soltavio.app.wii.soltavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class frm3c_grass_dropdown extends Activity {
	Spinner GrassSpecie1,GrassSpecie2,GrassSpecie3;
	Button cancelButton,SaveGrassDetails;
	DatabaseHelper db;
	/**
	 * The SelectedGrass fields hold scientific names; an empty string means the slot shows the
	 * placeholder or has nothing selected.
	 */
	String SelectedGrass1="",SelectedGrass2="",SelectedGrass3="",Season,SID,RID,BID,DID,Transect,Replicate,PlotNo,QueryType;
	List<String> DataforUpdate;
	List<String> DateTIME_YEAR;
	ArrayAdapter<String> ActionADP;
	
	public frm3c_grass_dropdown() {
		Season="";
		DataforUpdate=new ArrayList<String>();
		DateTIME_YEAR= new ArrayList<String>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applied before setContentView, so the layout and the placeholder text use the saved
		// language.
		setLocale();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.form3c_grass_dropdown);
		setFinishOnTouchOutside(false);
		db=new DatabaseHelper(this);
		GrassSpecie1=(Spinner) findViewById(R.id.spinner1);
		GrassSpecie2=(Spinner) findViewById(R.id.spinner2);
		GrassSpecie3=(Spinner) findViewById(R.id.spinner3);
		cancelButton=(Button) findViewById(R.id.weedcancel);
		SaveGrassDetails=(Button) findViewById(R.id.weedsave);
		Intent i=getIntent();
		Bundle b=i.getExtras();
		Season=b.getString("Season");
		SID=b.getString("SID");
		DID=b.getString("DID");
		RID=b.getString("RID");
		BID=b.getString("BID");
		Transect=b.getString("Transect");
		Replicate=b.getString("Replicate");
		PlotNo=b.getString("PlotNo");
		GrassSpecieLoad();
		GrassListener();
		OnButtonClick();
		GetDateTime();
		if(Season.toString().equals(""))
		{
			Toast.makeText(this, "Action Not Possible", Toast.LENGTH_LONG).show();
			finish();
			// Returning here skips the database query for an empty season.
			return;
		}
		// "0" selects insert, and "1" selects update with the stored species preselected; any
		// other value is kept in QueryType as it is.
		QueryType=db.GetQueryTypeForGrass(Season, SID, DID, RID, BID, Transect, Replicate, PlotNo);
		switch(QueryType)
		{
		case "0":
			QueryType="Insert";
			break;
		case "1":
			QueryType="Update";
			DataforUpdate=db.GetForm3CGrassUpdate(Season, SID, DID, RID, BID, Transect, Replicate, PlotNo);
			LoadForUpdate();
			break;
		}
		
	}
	
	/**
	 * Position 0 of the shared adapter is the localized select-species text, followed by the
	 * display names for this SID. The listeners and EnableControls depend on the placeholder being
	 * first.
	 */
	private void GrassSpecieLoad()
	{
		try
		{
		 List<Patrol_MemberDetails> SpeciesList = db.getSpecies("Grass_Master",SID);
		 List<String> CatSpeciesList=new ArrayList<String>();
		 CatSpeciesList.add(getApplicationContext().getResources().getString(R.string.selSpe));
        for (Patrol_MemberDetails c : SpeciesList) 
        {
        	CatSpeciesList.add(c.getSelecetedSpecies().toString());
        }
		ActionADP = new ArrayAdapter<String>(frm3c_grass_dropdown.this,android.R.layout.select_dialog_item, CatSpeciesList);
		ActionADP.setDropDownViewResource(android.R.layout.select_dialog_item);
		GrassSpecie1.setAdapter(ActionADP);
		GrassSpecie2.setAdapter(ActionADP);
		GrassSpecie3.setAdapter(ActionADP);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void GrassListener()
	{
		// Each spinner maps its chosen display name to a scientific name, and choosing the
		// placeholder clears that slot. The placeholder is recognised by comparing against the
		// same resource string. Only the first spinner calls EnableControls, since slot 1 decides
		// whether the other two are usable.
		GrassSpecie1.setOnItemSelectedListener(new OnItemSelectedListener(){
        	@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position,long arg3) {
				if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
				{
					SelectedGrass1=db.getScientificName(parent.getItemAtPosition(position).toString(), "Grass_Master");
					EnableControls();
				}
				else
					SelectedGrass1="";

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				SelectedGrass1="";
			}
        	});
		
		
		GrassSpecie2.setOnItemSelectedListener(new OnItemSelectedListener(){
        	@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position,long arg3) {
				if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
				{
					SelectedGrass2=db.getScientificName(parent.getItemAtPosition(position).toString(), "Grass_Master");
				}else
					SelectedGrass2="";

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				SelectedGrass2="";
			}
        	});

		
		GrassSpecie3.setOnItemSelectedListener(new OnItemSelectedListener(){
        	@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position,long arg3) {
				if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe)))
				{
					SelectedGrass3=db.getScientificName(parent.getItemAtPosition(position).toString(), "Grass_Master");
				}else
					SelectedGrass3="";

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				SelectedGrass3="";
			}
        	});
	}
	
	private void OnButtonClick()
	{
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Checks stop at the first failure: slot 1 is required, slot 3 needs slot 2, and filled
		// slots must differ. Example: spinners 1 and 2 set to the same species produce the
		// duplicate message.
		SaveGrassDetails.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if(SelectedGrass1=="")
				{
					// The slot number is appended to the message, giving a suffix of "1" here and
					// "2" below.
					String toastMsg=getApplicationContext().getResources().getString(R.string.frm3cToast8)+" "+1;
					Toast.makeText(frm3c_grass_dropdown.this, toastMsg, Toast.LENGTH_LONG).show();
					return;
				}
				
				if(SelectedGrass3!="" && SelectedGrass2=="")
				{
					String toastMsg=getApplicationContext().getResources().getString(R.string.frm3cToast8)+" "+2;
					Toast.makeText(frm3c_grass_dropdown.this, toastMsg, Toast.LENGTH_LONG).show();
					return;
				}
				
				if(SelectedGrass3!="" && (SelectedGrass3.toString().equals(SelectedGrass2.toString()) || SelectedGrass3.toString().equals(SelectedGrass1.toString())))
				{
					Toast.makeText(frm3c_grass_dropdown.this, R.string.frm3cToast10, Toast.LENGTH_LONG).show();
					return;
				}

				if(SelectedGrass2!="" && SelectedGrass2.toString().equals(SelectedGrass1.toString()))
				{
					Toast.makeText(frm3c_grass_dropdown.this, R.string.frm3cToast10, Toast.LENGTH_LONG).show();
					return;
				}

				InsertData();
			}
		});
	}
	
	/**
	 * Builds twelve values in a fixed order: season, year, the six plot keys, then the three
	 * scientific names, with empty strings for unused slots. A returned "0" counts as saved and
	 * closes the screen; any other result keeps the form open.
	 */
	private void InsertData()
	{
		List<String> FormValues= new ArrayList<String>();
		FormValues.add(Season);
		FormValues.add(DateTIME_YEAR.get(2));
		FormValues.add(SID);
		FormValues.add(DID);
		FormValues.add(RID);
		FormValues.add(BID);
		FormValues.add(Transect);
		FormValues.add(Replicate);
		FormValues.add(PlotNo);
		FormValues.add(SelectedGrass1.toString());
		FormValues.add(SelectedGrass2.toString());
		FormValues.add(SelectedGrass3.toString());
		
		if(db.FRM3C_Grass(FormValues, QueryType).toString().equals("0"))
		{
			Toast.makeText(this, R.string.SaveDetails, Toast.LENGTH_SHORT).show();
			finish();
		}
		else
		{
			Toast.makeText(this, R.string.notsave, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * For each non-empty stored name, looks up its common name and selects that entry's position
	 * in the shared adapter. The trimmed scientific name itself becomes the selection.
	 * EnableControls runs after slot 1, so a stored "No_Species" locks the other two spinners.
	 */
	private void LoadForUpdate()
	{
		try
		{
			if(DataforUpdate.size()==0)
				return;
		
			if(!DataforUpdate.get(0).toString().equals(""))
			{
				GrassSpecie1.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(0).toString(), "Grass_Master",SID)));
				SelectedGrass1=DataforUpdate.get(0).toString().trim();
				EnableControls();
			}
			
			if(!DataforUpdate.get(1).toString().equals(""))
			{
				GrassSpecie2.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(1).toString(), "Grass_Master",SID)));
				SelectedGrass2=DataforUpdate.get(1).toString().trim();
			}

			if(!DataforUpdate.get(2).toString().equals(""))
			{
				GrassSpecie3.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(2).toString(), "Grass_Master",SID)));
				SelectedGrass3=DataforUpdate.get(2).toString().trim();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void GetDateTime()
	{
		//get current date and time
		String CurrentDateTime = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH).format(new Date());
		// In the pattern dd-MM-yyyy, characters 6 to 9 are the four year digits, so this yields
		// only the year.
		String CurrentDateTimeYear=CurrentDateTime.substring(6, 10);
		final Calendar c = Calendar.getInstance();
		SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
		String CurrentTime=mdformat.format(c.getTime());
		DateTIME_YEAR.add(CurrentDateTime);
		DateTIME_YEAR.add(CurrentTime);
		DateTIME_YEAR.add(CurrentDateTimeYear);
	}
	
	/**
	 * "No_Species" in slot 1 clears slots 2 and 3, disables them and moves them back to position
	 * 0, the placeholder; any other choice enables them again.
	 */
	private void EnableControls()
	{
		if(SelectedGrass1.equals("No_Species"))
		{
			SelectedGrass2="";
			SelectedGrass3="";
			GrassSpecie2.setEnabled(false);
			GrassSpecie3.setEnabled(false);
			GrassSpecie2.setSelection(0);
			GrassSpecie3.setSelection(0);
		}
		else
		{
			GrassSpecie2.setEnabled(true);
			GrassSpecie3.setEnabled(true);
		}
	}
	
	/**
	 * Reads the language code stored under "counts" in the "Slang" preferences, falling back to
	 * "en". It sets that code as the default locale and updates this context's resources to match.
	 */
	private void setLocale() {
		SharedPreferences prefs = this.getSharedPreferences(
				"Slang", Context.MODE_PRIVATE);
		String savedLang = prefs.getString("counts", "");
		String languageToLoad = null;
		if(savedLang.equals(""))
			languageToLoad="en";
		else
			languageToLoad=savedLang;  
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
	}
}
