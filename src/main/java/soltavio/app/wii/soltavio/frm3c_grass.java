/*
 * Lets the user pick up to three grass species for one plot through auto-complete text fields, and
 * saves their scientific names as one database row. onCreate reads the plot keys from the
 * launching intent, fills the suggestions from the species table, wires the listeners and stamps
 * the current date. It then asks the database whether this plot already has a row; if so, it
 * switches the save into update mode and preloads the fields. The three selections are shared
 * string fields: the click listeners and the preload write them, and the save handler reads them.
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
import android.widget.AdapterView.OnItemClickListener;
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

public class frm3c_grass extends Activity {
	
	AutoCompleteTextView GrassSpecie1,GrassSpecie2,GrassSpecie3;
	Button cancelButton,SaveGrassDetails;
	DatabaseHelper db;
	/**
	 * The SelectedGrass fields hold scientific names, with an empty string for an unused slot; the
	 * other strings are plot keys copied from the intent extras and passed unchanged to every
	 * database call.
	 */
	String SelectedGrass1="",SelectedGrass2="",SelectedGrass3="",Season,SID,RID,BID,DID,Transect,Replicate,PlotNo,QueryType;
	List<String> DataforUpdate;
	/**
	 * GetDateTime fills this with date, time and year in that order; only index 2, the year, is
	 * saved.
	 */
	List<String> DateTIME_YEAR;
	/**
	 * One adapter is shared by all three fields, so each offers the same species list.
	 */
	ArrayAdapter<String> ActionADP;
	
	public frm3c_grass() {
		Season="";
		DataforUpdate=new ArrayList<String>();
		DateTIME_YEAR= new ArrayList<String>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The locale is applied before setContentView, so the layout's strings are inflated in the
		// saved language.
		setLocale();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.form3c_grass);
		setFinishOnTouchOutside(false);
		db=new DatabaseHelper(this);
		GrassSpecie1=(AutoCompleteTextView) findViewById(R.id.autocomp1);
		GrassSpecie2=(AutoCompleteTextView) findViewById(R.id.autocomp2);
		GrassSpecie3=(AutoCompleteTextView) findViewById(R.id.autocomp3);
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
		// The adapter must be attached before LoadForUpdate puts stored names into the fields.
		GrassSpecieLoad();
		GrassListener();
		OnButtonClick();
		// This must run during setup, because InsertData reads the year from index 2 of the list
		// filled here.
		GetDateTime();
		if(Season.toString().equals(""))
		{
			Toast.makeText(this, "Action Not Possible", Toast.LENGTH_LONG).show();
			finish();
		}
		// A result of "0" means a new row is inserted, and "1" means a row exists and is updated,
		// so its stored species are read back and shown. Any other value stays in QueryType and is
		// passed to the save as it is.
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
	 * Builds the suggestion list from the display names returned for this SID and attaches it to
	 * all three fields. A threshold of 1 shows suggestions after the first typed character. Errors
	 * are printed, and the fields are left without suggestions.
	 */
	private void GrassSpecieLoad()
	{
		try
		{
		 List<Patrol_MemberDetails> SpeciesList = db.getSpecies("Grass_Master",SID);
		 List<String> CatSpeciesList=new ArrayList<String>();
        for (Patrol_MemberDetails c : SpeciesList) 
        {
        	CatSpeciesList.add(c.getSelecetedSpecies().toString());
        }
		ActionADP = new ArrayAdapter<String>(frm3c_grass.this,android.R.layout.select_dialog_item, CatSpeciesList);
		ActionADP.setDropDownViewResource(android.R.layout.select_dialog_item);
		GrassSpecie1.setAdapter(ActionADP);
		GrassSpecie2.setAdapter(ActionADP);
		GrassSpecie3.setAdapter(ActionADP);
		GrassSpecie1.setThreshold(1);
		GrassSpecie2.setThreshold(1);
		GrassSpecie3.setThreshold(1);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Each listener checks that the clicked text is one of the adapter's entries and then stores
	 * its scientific name. If there is no match, the field is cleared and a wrong-species message
	 * is shown. Only the first field calls EnableControls, since its choice decides whether the
	 * other two can be used.
	 */
	public void GrassListener()
	{
		GrassSpecie1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
				// An empty entry leaves the current selection unchanged.
				String selectedValue=parent.getItemAtPosition(position).toString();
				if(selectedValue.equals(""))
					return;
				ListAdapter adapter=GrassSpecie1.getAdapter();
				for (int i=0;i<adapter.getCount();i++)
				{
					if(selectedValue.compareTo(adapter.getItem(i).toString())==0)
					{
						SelectedGrass1=db.getScientificName(selectedValue, "Grass_Master");
						EnableControls();
						return;
					}
				}
					GrassSpecie1.setText("");
					Toast.makeText(frm3c_grass.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();		
			}
		});
		GrassSpecie2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String selectedValue=parent.getItemAtPosition(position).toString();
				if(selectedValue.equals(""))
					return;
				ListAdapter adapter=GrassSpecie2.getAdapter();
				for (int i=0;i<adapter.getCount();i++)
				{
					if(selectedValue.compareTo(adapter.getItem(i).toString())==0)
					{
						SelectedGrass2=db.getScientificName(selectedValue, "Grass_Master");
						return;
					}
				}
					GrassSpecie2.setText("");
					Toast.makeText(frm3c_grass.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();		
			}
		});

		GrassSpecie3.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				String selectedValue=parent.getItemAtPosition(position).toString();
				if(selectedValue.equals(""))
					return;
				
				ListAdapter adapter=GrassSpecie3.getAdapter();
				for (int i=0;i<adapter.getCount();i++)
				{
					if(selectedValue.compareTo(adapter.getItem(i).toString())==0)
					{
						SelectedGrass3=db.getScientificName(selectedValue, "Grass_Master");
						return;
					}
				}
					GrassSpecie3.setText("");
					Toast.makeText(frm3c_grass.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();		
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
		
		// Checks run in order and stop at the first failure. A cleared field drops its stale
		// selection, slot 1 is required, slot 3 needs slot 2, and no two filled slots may hold the
		// same scientific name. Example: slot 1 "A", slot 2 empty and slot 3 "B" fails with the
		// message for slot 2.
		SaveGrassDetails.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Editing text does not reset a selection made by clicking, so an emptied field is
				// the case caught here.
				if(GrassSpecie1.getText().toString().equals(""))
				{
					SelectedGrass1="";
				}

				if(GrassSpecie2.getText().toString().equals(""))
				{
					SelectedGrass2="";
				}
				
				if(GrassSpecie3.getText().toString().equals(""))
				{
					SelectedGrass3="";
				}
			   
				if(SelectedGrass1=="")
				{
					// The slot number is appended to the message, giving a suffix of "1" here and
					// "2" below.
					String toastMsg=getApplicationContext().getResources().getString(R.string.frm3cToast8)+" "+1;
					Toast.makeText(frm3c_grass.this, toastMsg, Toast.LENGTH_LONG).show();
					return;
				}
				
				if(SelectedGrass3!="" && SelectedGrass2=="")
				{
					String toastMsg=getApplicationContext().getResources().getString(R.string.frm3cToast8)+" "+2;
					Toast.makeText(frm3c_grass.this, toastMsg, Toast.LENGTH_LONG).show();
					return;
				}
				
				if(SelectedGrass3!="" && (SelectedGrass3.toString().equals(SelectedGrass2.toString()) || SelectedGrass3.toString().equals(SelectedGrass1.toString())))
				{
					Toast.makeText(frm3c_grass.this, R.string.frm3cToast10, Toast.LENGTH_LONG).show();
					return;
				}

				if(SelectedGrass2!="" && SelectedGrass2.toString().equals(SelectedGrass1.toString()))
				{
					Toast.makeText(frm3c_grass.this, R.string.frm3cToast10, Toast.LENGTH_LONG).show();
					return;
				}

				InsertData();
			}
		});
	}
	
	/**
	 * Builds twelve values in a fixed order: season, year, the six plot keys, then the three
	 * scientific names, with empty strings for unused slots. A returned "0" counts as saved and
	 * closes the screen; any other result keeps the form open for another try.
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
	 * Each non-empty scientific name at indexes 0 to 2 is turned back into its common name for
	 * display. The trimmed scientific name is kept as the selection, so saving without changes
	 * writes the same values. EnableControls runs after slot 1, so a stored "No_Species" locks
	 * slots 2 and 3.
	 */
	private void LoadForUpdate()
	{
		try
		{
			if(DataforUpdate.size()==0)
				return;
		
			if(!DataforUpdate.get(0).toString().equals(""))
			{
				GrassSpecie1.setText(db.getCommonName(DataforUpdate.get(0).toString(), "Grass_Master",SID));
				SelectedGrass1=DataforUpdate.get(0).toString().trim();
				EnableControls();
			}
			
			if(!DataforUpdate.get(1).toString().equals(""))
			{
				GrassSpecie2.setText(db.getCommonName(DataforUpdate.get(1).toString(), "Grass_Master",SID));
				SelectedGrass2=DataforUpdate.get(1).toString().trim();
			}

			if(!DataforUpdate.get(2).toString().equals(""))
			{
				GrassSpecie3.setText(db.getCommonName(DataforUpdate.get(2).toString(), "Grass_Master",SID));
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
	 * When slot 1 is "No_Species", slots 2 and 3 are emptied and disabled, so nothing can be saved
	 * beside it; any other choice enables them again.
	 */
	private void EnableControls()
	{
		if(SelectedGrass1.equals("No_Species"))
		{
			SelectedGrass2="";
			SelectedGrass3="";
			GrassSpecie2.setText("");
			GrassSpecie3.setText("");
			GrassSpecie2.setEnabled(false);
			GrassSpecie3.setEnabled(false);
			
		}else{
			GrassSpecie2.setEnabled(true);
			GrassSpecie3.setEnabled(true);
		}
	}
	
	/**
	 * Reads the language code stored under "counts" in the "Slang" preferences, falling back to
	 * "en" when none is saved. It applies that code as the default locale and to this context's
	 * resources.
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
