/*
 * Collects up to ten shrub species, each with a count, for one plot and saves them through
 * DatabaseHelper. The plot is identified by nine keys passed in the launching intent. onCreate
 * wires the ten species fields to one shared species list, attaches pick and edit listeners, then
 * asks the database whether a record exists and, if so, loads it into the fields. A row's pick is
 * the scientific name held in the matching SelectedShrub field; it is set to a name only by a
 * dropdown choice or by the update load, and any edit of the row's text clears it. The save button
 * checks picks, counts, row order, duplicates and the total before InsertData sends every value in
 * one list.
 */
package soltavio.app.wii.soltavio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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

public class frm3a_shrub extends Activity
{
	/**
	 * Nine plot keys from the intent extras; they go to the record lookups in onCreate and lead
	 * the saved list in this order.
	 */
	String Season;
	String TYear;
	String SID;
	String DID;
	String RID;
	String BID;
	String Transect;
	String Replicate;
	String PlotNo;
	/**
	 * Species entry fields, one per row; row 1 must always be filled, rows 2 to 10 are optional.
	 */
	AutoCompleteTextView ShrubSpecie1;
	AutoCompleteTextView ShrubSpecie2;
	AutoCompleteTextView ShrubSpecie3;
	AutoCompleteTextView ShrubSpecie4;
	AutoCompleteTextView ShrubSpecie5;
	AutoCompleteTextView ShrubSpecie6;
	AutoCompleteTextView ShrubSpecie7;
	AutoCompleteTextView ShrubSpecie8;
	AutoCompleteTextView ShrubSpecie9;
	AutoCompleteTextView ShrubSpecie10;
	/**
	 * One adapter shared by all ten species fields, so every row suggests the same list.
	 */
	ArrayAdapter<String> ActionADP;
	/**
	 * Scientific name picked for each row, with "" meaning no pick. Save works from these rather
	 * than from the field text, so a row in rows 2 to 10 whose text was typed but never chosen
	 * from the list is saved with an empty name, while row 1 in that state blocks the save.
	 */
	String SelectedShrub1 = "";
	String SelectedShrub2 = "";
	String SelectedShrub3 = "";
	String SelectedShrub4 = "";
	String SelectedShrub5 = "";
	String SelectedShrub6 = "";
	String SelectedShrub7 = "";
	String SelectedShrub8 = "";
	String SelectedShrub9 = "";
	String SelectedShrub10 = "";
	/**
	 * Count fields, one per row, read as whole numbers by the save checks and sent as trimmed text
	 * by InsertData.
	 */
	EditText ShrubNumber1;
	EditText ShrubNumber2;
	EditText ShrubNumber3;
	EditText ShrubNumber4;
	EditText ShrubNumber5;
	EditText ShrubNumber6;
	EditText ShrubNumber7;
	EditText ShrubNumber8;
	EditText ShrubNumber9;
	EditText ShrubNumber10;
	Button cancelButton;
	Button SaveShrubDetails;
	/**
	 * Created once in onCreate and used for the species list, name lookups, the record check, the
	 * load and the save.
	 */
	DatabaseHelper db;
	/**
	 * Values of an existing record: indexes 0 to 9 are stored scientific names and 10 to 19 are
	 * counts, as LoadForUpdate reads them.
	 */
	List<String> DataforUpdate = new ArrayList<String>();
	/**
	 * First holds the database's raw answer, then "Insert" or "Update"; InsertData passes it on to
	 * FRM3A_Shrub with the values.
	 */
	String QueryType;

	/**
	 * Order matters here: the locale is set before the layout is inflated so its strings use the
	 * saved language, and the listeners are attached before LoadForUpdate runs, so the load's
	 * setText calls fire the edit watchers; that is why the load sets each pick only after its
	 * text.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLocale();
		// Android requires requestWindowFeature to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.form3a_shrub);
		// A tap outside the window does not close the screen, so a stray tap cannot discard
		// entered data.
		setFinishOnTouchOutside(false);

		db = new DatabaseHelper(this);

		ShrubSpecie1 = (AutoCompleteTextView) this.findViewById(R.id.autocomp1);
		ShrubSpecie2 = (AutoCompleteTextView) this.findViewById(R.id.autocomp2);
		ShrubSpecie3 = (AutoCompleteTextView) this.findViewById(R.id.autocomp3);
		ShrubSpecie4 = (AutoCompleteTextView) this.findViewById(R.id.autocomp4);
		ShrubSpecie5 = (AutoCompleteTextView) this.findViewById(R.id.autocomp5);
		ShrubSpecie6 = (AutoCompleteTextView) this.findViewById(R.id.autocomp6);
		ShrubSpecie7 = (AutoCompleteTextView) this.findViewById(R.id.autocomp7);
		ShrubSpecie8 = (AutoCompleteTextView) this.findViewById(R.id.autocomp8);
		ShrubSpecie9 = (AutoCompleteTextView) this.findViewById(R.id.autocomp9);
		ShrubSpecie10 = (AutoCompleteTextView) this.findViewById(R.id.autocomp10);
		ShrubNumber1 = (EditText) this.findViewById(R.id.Snumber1);
		ShrubNumber2 = (EditText) this.findViewById(R.id.Snumber2);
		ShrubNumber3 = (EditText) this.findViewById(R.id.Snumber3);
		ShrubNumber4 = (EditText) this.findViewById(R.id.Snumber4);
		ShrubNumber5 = (EditText) this.findViewById(R.id.Snumber5);
		ShrubNumber6 = (EditText) this.findViewById(R.id.Snumber6);
		ShrubNumber7 = (EditText) this.findViewById(R.id.Snumber7);
		ShrubNumber8 = (EditText) this.findViewById(R.id.Snumber8);
		ShrubNumber9 = (EditText) this.findViewById(R.id.Snumber9);
		ShrubNumber10 = (EditText) this.findViewById(R.id.Snumber10);

		cancelButton = (Button) this.findViewById(R.id.shrubcancel);
		SaveShrubDetails = (Button) this.findViewById(R.id.shrubsave);

		// Every count field gets the same InputFilterMinMax built with 0 and 100.
		ShrubNumber1.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });
		ShrubNumber2.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });
		ShrubNumber3.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });
		ShrubNumber4.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });
		ShrubNumber5.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });
		ShrubNumber6.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });
		ShrubNumber7.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });
		ShrubNumber8.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });
		ShrubNumber9.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });
		ShrubNumber10.setFilters(new InputFilter[] { new InputFilterMinMax(0, 100) });

		// InsertData calls toString on each of these nine values, so the extras must carry all
		// nine keys.
		Bundle b = getIntent().getExtras();
		Season = b.getString("Season");
		TYear = b.getString("TYear");
		SID = b.getString("SID");
		DID = b.getString("DID");
		RID = b.getString("RID");
		BID = b.getString("BID");
		Transect = b.getString("Transect");
		Replicate = b.getString("Replicate");
		PlotNo = b.getString("PlotNo");

		ShrubSpecieLoad();
		ShrubListener();
		OnButtonClick();
		// The switch maps "0" to Insert and "1" to Update, which also loads the stored record; any
		// other answer is kept as it is and passed on at save time.
		QueryType = db.GetQueryType(Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo);

		switch (QueryType)
		{
		case "0":
			QueryType = "Insert";
			break;
		case "1":
			QueryType = "Update";
			// Stored values are fetched before LoadForUpdate so it can fill the fields from them.
			DataforUpdate = db.GetForm3AShrubUpdate(Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo);
			LoadForUpdate();
			break;
		default:
			break;
		}

	}

	/**
	 * Builds one adapter for all ten species fields: the R.string.selSpe prompt first, then the
	 * getSelecetedSpecies text of each row that getSpecies returns for Shrub_Master and the
	 * current SID. Threshold 1 shows suggestions after a single typed character. On any exception
	 * the stack trace is printed and the method stops, so fields after the failing step are left
	 * without an adapter or threshold.
	 */
	private void ShrubSpecieLoad()
	{
		try
		{
			List<Patrol_MemberDetails> shrubs = db.getSpecies("Shrub_Master", SID);
			List<String> SpeciesName = new ArrayList<String>();
			// The prompt is an ordinary item, so choosing it goes through the same lookup in the
			// pick listener as any species.
			SpeciesName.add(this.getApplicationContext().getResources().getString(R.string.selSpe));
			for (Patrol_MemberDetails d : shrubs)
			{
				SpeciesName.add(d.getSelecetedSpecies().toString());
			}
			ActionADP = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, SpeciesName);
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

			ShrubSpecie1.setThreshold(1);
			ShrubSpecie2.setThreshold(1);
			ShrubSpecie3.setThreshold(1);
			ShrubSpecie4.setThreshold(1);
			ShrubSpecie5.setThreshold(1);
			ShrubSpecie6.setThreshold(1);
			ShrubSpecie7.setThreshold(1);
			ShrubSpecie8.setThreshold(1);
			ShrubSpecie9.setThreshold(1);
			ShrubSpecie10.setThreshold(1);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Attaches, for each row, a pick listener and an edit watcher. On a dropdown choice the
	 * listener looks for the chosen text among the adapter's items; on a match it asks
	 * getScientificName for the Shrub_Master name and stores it as that row's pick, otherwise it
	 * clears the field and shows R.string.wrongSpe. An empty item is ignored and changes nothing.
	 */
	private void ShrubListener()
	{
		ShrubSpecie1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> p, View v, int pos, long id)
			{
				String selectedItem = p.getItemAtPosition(pos).toString();
				if (selectedItem.equals(""))
				{
					return;
				}
				else
				{
					ListAdapter Ladapter = ShrubSpecie1.getAdapter();
					for (int i = 0; i < Ladapter.getCount(); i++)
					{
						// compareTo returning 0 means the strings are equal, so this is an exact,
						// case-sensitive match.
						if (selectedItem.compareTo(Ladapter.getItem(i).toString()) == 0)
						{
							SelectedShrub1 = db.getScientificName(selectedItem, "Shrub_Master");
							// Only row 1's listener calls this, so a No_Species choice there locks
							// every other row and all counts.
							EnableControls();
							return;
						}
					}
					// Clearing the text also clears any earlier pick for this row through its edit
					// watcher.
					ShrubSpecie1.setText("");
					Toast.makeText(frm3a_shrub.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
				}
			}
		});

		// Rows 2 to 10 repeat row 1's listener, except that none of them calls EnableControls.
		ShrubSpecie2.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> p, View v, int pos, long id)
			{
				String selectedItem = p.getItemAtPosition(pos).toString();
				if (selectedItem.equals(""))
				{
					return;
				}
				else
				{
					ListAdapter Ladapter = ShrubSpecie2.getAdapter();
					for (int i = 0; i < Ladapter.getCount(); i++)
					{
						if (selectedItem.compareTo(Ladapter.getItem(i).toString()) == 0)
						{
							SelectedShrub2 = db.getScientificName(selectedItem, "Shrub_Master");
							return;
						}
					}
					ShrubSpecie2.setText("");
					Toast.makeText(frm3a_shrub.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
				}
			}
		});

		ShrubSpecie3.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> p, View v, int pos, long id)
			{
				String selectedItem = p.getItemAtPosition(pos).toString();
				if (selectedItem.equals(""))
				{
					return;
				}
				else
				{
					ListAdapter Ladapter = ShrubSpecie3.getAdapter();
					for (int i = 0; i < Ladapter.getCount(); i++)
					{
						if (selectedItem.compareTo(Ladapter.getItem(i).toString()) == 0)
						{
							SelectedShrub3 = db.getScientificName(selectedItem, "Shrub_Master");
							return;
						}
					}
					ShrubSpecie3.setText("");
					Toast.makeText(frm3a_shrub.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
				}
			}
		});

		ShrubSpecie4.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> p, View v, int pos, long id)
			{
				String selectedItem = p.getItemAtPosition(pos).toString();
				if (selectedItem.equals(""))
				{
					return;
				}
				else
				{
					ListAdapter Ladapter = ShrubSpecie4.getAdapter();
					for (int i = 0; i < Ladapter.getCount(); i++)
					{
						if (selectedItem.compareTo(Ladapter.getItem(i).toString()) == 0)
						{
							SelectedShrub4 = db.getScientificName(selectedItem, "Shrub_Master");
							return;
						}
					}
					ShrubSpecie4.setText("");
					Toast.makeText(frm3a_shrub.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
				}
			}
		});

		ShrubSpecie5.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> p, View v, int pos, long id)
			{
				String selectedItem = p.getItemAtPosition(pos).toString();
				if (selectedItem.equals(""))
				{
					return;
				}
				else
				{
					ListAdapter Ladapter = ShrubSpecie5.getAdapter();
					for (int i = 0; i < Ladapter.getCount(); i++)
					{
						if (selectedItem.compareTo(Ladapter.getItem(i).toString()) == 0)
						{
							SelectedShrub5 = db.getScientificName(selectedItem, "Shrub_Master");
							return;
						}
					}
					ShrubSpecie5.setText("");
					Toast.makeText(frm3a_shrub.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
				}
			}
		});

		ShrubSpecie6.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> p, View v, int pos, long id)
			{
				String selectedItem = p.getItemAtPosition(pos).toString();
				if (selectedItem.equals(""))
				{
					return;
				}
				else
				{
					ListAdapter Ladapter = ShrubSpecie6.getAdapter();
					for (int i = 0; i < Ladapter.getCount(); i++)
					{
						if (selectedItem.compareTo(Ladapter.getItem(i).toString()) == 0)
						{
							SelectedShrub6 = db.getScientificName(selectedItem, "Shrub_Master");
							return;
						}
					}
					ShrubSpecie6.setText("");
					Toast.makeText(frm3a_shrub.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
				}
			}
		});

		ShrubSpecie7.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> p, View v, int pos, long id)
			{
				String selectedItem = p.getItemAtPosition(pos).toString();
				if (selectedItem.equals(""))
				{
					return;
				}
				else
				{
					ListAdapter Ladapter = ShrubSpecie7.getAdapter();
					for (int i = 0; i < Ladapter.getCount(); i++)
					{
						if (selectedItem.compareTo(Ladapter.getItem(i).toString()) == 0)
						{
							SelectedShrub7 = db.getScientificName(selectedItem, "Shrub_Master");
							return;
						}
					}
					ShrubSpecie7.setText("");
					Toast.makeText(frm3a_shrub.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
				}
			}
		});

		ShrubSpecie8.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> p, View v, int pos, long id)
			{
				String selectedItem = p.getItemAtPosition(pos).toString();
				if (selectedItem.equals(""))
				{
					return;
				}
				else
				{
					ListAdapter Ladapter = ShrubSpecie8.getAdapter();
					for (int i = 0; i < Ladapter.getCount(); i++)
					{
						if (selectedItem.compareTo(Ladapter.getItem(i).toString()) == 0)
						{
							SelectedShrub8 = db.getScientificName(selectedItem, "Shrub_Master");
							return;
						}
					}
					ShrubSpecie8.setText("");
					Toast.makeText(frm3a_shrub.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
				}
			}
		});

		ShrubSpecie9.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> p, View v, int pos, long id)
			{
				String selectedItem = p.getItemAtPosition(pos).toString();
				if (selectedItem.equals(""))
				{
					return;
				}
				else
				{
					ListAdapter Ladapter = ShrubSpecie9.getAdapter();
					for (int i = 0; i < Ladapter.getCount(); i++)
					{
						if (selectedItem.compareTo(Ladapter.getItem(i).toString()) == 0)
						{
							SelectedShrub9 = db.getScientificName(selectedItem, "Shrub_Master");
							return;
						}
					}
					ShrubSpecie9.setText("");
					Toast.makeText(frm3a_shrub.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
				}
			}
		});

		ShrubSpecie10.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> p, View v, int pos, long id)
			{
				String selectedItem = p.getItemAtPosition(pos).toString();
				if (selectedItem.equals(""))
				{
					return;
				}
				else
				{
					ListAdapter Ladapter = ShrubSpecie10.getAdapter();
					for (int i = 0; i < Ladapter.getCount(); i++)
					{
						if (selectedItem.compareTo(Ladapter.getItem(i).toString()) == 0)
						{
							SelectedShrub10 = db.getScientificName(selectedItem, "Shrub_Master");
							return;
						}
					}
					ShrubSpecie10.setText("");
					Toast.makeText(frm3a_shrub.this, R.string.wrongSpe, Toast.LENGTH_LONG).show();
				}
			}
		});

		// Any change to a field's text drops its pick (see dropPickOnEdit).
		ShrubSpecie1.addTextChangedListener(dropPickOnEdit(() -> SelectedShrub1 = ""));
		ShrubSpecie2.addTextChangedListener(dropPickOnEdit(() -> SelectedShrub2 = ""));
		ShrubSpecie3.addTextChangedListener(dropPickOnEdit(() -> SelectedShrub3 = ""));
		ShrubSpecie4.addTextChangedListener(dropPickOnEdit(() -> SelectedShrub4 = ""));
		ShrubSpecie5.addTextChangedListener(dropPickOnEdit(() -> SelectedShrub5 = ""));
		ShrubSpecie6.addTextChangedListener(dropPickOnEdit(() -> SelectedShrub6 = ""));
		ShrubSpecie7.addTextChangedListener(dropPickOnEdit(() -> SelectedShrub7 = ""));
		ShrubSpecie8.addTextChangedListener(dropPickOnEdit(() -> SelectedShrub8 = ""));
		ShrubSpecie9.addTextChangedListener(dropPickOnEdit(() -> SelectedShrub9 = ""));
		ShrubSpecie10.addTextChangedListener(dropPickOnEdit(() -> SelectedShrub10 = ""));

	}

	/**
	 * Drops a species field's pick once its text changes: a pick from the list sets the text first
	 * and the pick right after, and text put back unchanged, as when the screen is recreated, keeps
	 * the pick.
	 */
	private TextWatcher dropPickOnEdit(final Runnable drop)
	{
		return new TextWatcher()
		{
			// Holds the text as it was before each change; whole strings are compared, so putting
			// back identical text keeps the pick, while "abc" edited to "ab" drops it.
			String was;
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { was = s.toString(); }
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			public void afterTextChanged(Editable s) { if (!s.toString().equals(was)) drop.run(); }
		};
	}

	/**
	 * Cancel closes the screen with nothing saved. Save runs its checks in a fixed order and stops
	 * at the first failure with a toast: row 1, rows 10 down to 2, duplicate picks, then the total
	 * of the counts; only when every check passes does InsertData run.
	 */
	private void OnButtonClick()
	{
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				return;
			}
		});

		SaveShrubDetails.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Row 1 must have both text and a pick, and unless the pick is No_Species its
				// count must be a number above 0.
				if (!ShrubSpecie1.getText().toString().equals(""))
				{
					if (SelectedShrub1 == "")
					{
						SelectedShrub1 = "";
						Toast.makeText(frm3a_shrub.this, R.string.selShrub, Toast.LENGTH_LONG).show();
						return;
					}
					else
					{
						if (!SelectedShrub1.equals("No_Species"))
						{
							// Integer.valueOf runs only when the trimmed text is non-empty,
							// because || stops at the first true test. Example: "0" parses to 0
							// and fails the above-zero rule, so the toast names row 1.
							if ((ShrubNumber1.getText().toString().trim().equals("")) || (Integer.valueOf(ShrubNumber1.getText().toString().trim()) <= 0))
							{
								String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.speciesnumber);
								temp += " 1";
								Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
								return;
							}
						}
					}
				}
				else
				{
					SelectedShrub1 = "";
					Toast.makeText(frm3a_shrub.this, R.string.selShrub, Toast.LENGTH_LONG).show();
					return;
				}

				// Rows 10 down to 2 share one rule: text without a pick is treated as an empty row
				// with no message, and a picked row needs a count above 0 and a pick in the row
				// above it, so filled rows must run without gaps from row 1. Example: picks in
				// rows 1 and 3 only, with a count in row 3, stop at row 3 with R.string.selShru2.
				if (!ShrubSpecie10.getText().toString().equals(""))
				{
					if (SelectedShrub10 == "")
					{
						SelectedShrub10 = "";
					}
					else
					{
						if ((ShrubNumber10.getText().toString().trim().equals("")) || (Integer.valueOf(ShrubNumber10.getText().toString().trim()) <= 0))
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.speciesnumber);
							temp += " 10";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}

						// The message is R.string.selShrub followed by the number of the row
						// above, here " 9".
						if (SelectedShrub9 == "")
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.selShrub);
							temp += " 9";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				else
				{
					SelectedShrub10 = "";
				}

				if (!ShrubSpecie9.getText().toString().equals(""))
				{
					if (SelectedShrub9 == "")
					{
						SelectedShrub9 = "";
					}
					else
					{
						if ((ShrubNumber9.getText().toString().trim().equals("")) || (Integer.valueOf(ShrubNumber9.getText().toString().trim()) <= 0))
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.speciesnumber);
							temp += " 9";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}

						if (SelectedShrub8 == "")
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.selShrub);
							temp += " 8";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				else
				{
					SelectedShrub9 = "";
				}

				if (!ShrubSpecie8.getText().toString().equals(""))
				{
					if (SelectedShrub8 == "")
					{
						SelectedShrub8 = "";
					}
					else
					{
						if ((ShrubNumber8.getText().toString().trim().equals("")) || (Integer.valueOf(ShrubNumber8.getText().toString().trim()) <= 0))
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.speciesnumber);
							temp += " 8";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}

						if (SelectedShrub7 == "")
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.selShrub);
							temp += " 7";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				else
				{
					SelectedShrub8 = "";
				}

				if (!ShrubSpecie7.getText().toString().equals(""))
				{
					if (SelectedShrub7 == "")
					{
						SelectedShrub7 = "";
					}
					else
					{
						if ((ShrubNumber7.getText().toString().trim().equals("")) || (Integer.valueOf(ShrubNumber7.getText().toString().trim()) <= 0))
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.speciesnumber);
							temp += " 7";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}

						if (SelectedShrub6 == "")
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.selShrub);
							temp += " 6";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				else
				{
					SelectedShrub7 = "";
				}

				if (!ShrubSpecie6.getText().toString().equals(""))
				{
					if (SelectedShrub6 == "")
					{
						SelectedShrub6 = "";
					}
					else
					{
						if ((ShrubNumber6.getText().toString().trim().equals("")) || (Integer.valueOf(ShrubNumber6.getText().toString().trim()) <= 0))
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.speciesnumber);
							temp += " 6";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}

						if (SelectedShrub5 == "")
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.selShrub);
							temp += " 5";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				else
				{
					SelectedShrub6 = "";
				}

				if (!ShrubSpecie5.getText().toString().equals(""))
				{
					if (SelectedShrub5 == "")
					{
						SelectedShrub5 = "";
					}
					else
					{
						if ((ShrubNumber5.getText().toString().trim().equals("")) || (Integer.valueOf(ShrubNumber5.getText().toString().trim()) <= 0))
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.speciesnumber);
							temp += " 5";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}

						if (SelectedShrub4 == "")
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.selShrub);
							temp += " 4";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				else
				{
					SelectedShrub5 = "";
				}

				if (!ShrubSpecie4.getText().toString().equals(""))
				{
					if (SelectedShrub4 == "")
					{
						SelectedShrub4 = "";
					}
					else
					{
						if ((ShrubNumber4.getText().toString().trim().equals("")) || (Integer.valueOf(ShrubNumber4.getText().toString().trim()) <= 0))
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.speciesnumber);
							temp += " 4";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}

						// Rows 4 and 3 use their own messages, R.string.selShru3 and
						// R.string.selShru2, instead of appending a row number.
						if (SelectedShrub3 == "")
						{
							Toast.makeText(frm3a_shrub.this, R.string.selShru3, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				else
				{
					SelectedShrub4 = "";
				}

				if (!ShrubSpecie3.getText().toString().equals(""))
				{
					if (SelectedShrub3 == "")
					{
						SelectedShrub3 = "";
					}
					else
					{
						if ((ShrubNumber3.getText().toString().trim().equals("")) || (Integer.valueOf(ShrubNumber3.getText().toString().trim()) <= 0))
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.speciesnumber);
							temp += " 3";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}

						if (SelectedShrub2 == "")
						{
							Toast.makeText(frm3a_shrub.this, R.string.selShru2, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				else
				{
					SelectedShrub3 = "";
				}

				// Row 2 has no check on the row above, since row 1 was already required.
				if (!ShrubSpecie2.getText().toString().equals(""))
				{
					if (SelectedShrub2 == "")
					{
						SelectedShrub2 = "";
					}
					else
					{
						if ((ShrubNumber2.getText().toString().trim().equals("")) || (Integer.valueOf(ShrubNumber2.getText().toString().trim()) <= 0))
						{
							String temp = frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.speciesnumber);
							temp += " 2";
							Toast.makeText(frm3a_shrub.this, temp, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				else
				{
					SelectedShrub2 = "";
				}

				// Non-empty picks are gathered in row order for the duplicate test.
				List<String> ShrubSpecie = new ArrayList<String>();

				if (SelectedShrub1 != "")
				{
					ShrubSpecie.add(SelectedShrub1.toString());
				}

				if (SelectedShrub2 != "")
				{
					ShrubSpecie.add(SelectedShrub2.toString());
				}

				if (SelectedShrub3 != "")
				{
					ShrubSpecie.add(SelectedShrub3.toString());
				}

				if (SelectedShrub4 != "")
				{
					ShrubSpecie.add(SelectedShrub4.toString());
				}

				if (SelectedShrub5 != "")
				{
					ShrubSpecie.add(SelectedShrub5.toString());
				}

				if (SelectedShrub6 != "")
				{
					ShrubSpecie.add(SelectedShrub6.toString());
				}

				if (SelectedShrub7 != "")
				{
					ShrubSpecie.add(SelectedShrub7.toString());
				}

				if (SelectedShrub8 != "")
				{
					ShrubSpecie.add(SelectedShrub8.toString());
				}

				if (SelectedShrub9 != "")
				{
					ShrubSpecie.add(SelectedShrub9.toString());
				}

				if (SelectedShrub10 != "")
				{
					ShrubSpecie.add(SelectedShrub10.toString());
				}

				// HashSet.add returns false for a value already present, so duplicateCount counts
				// repeats: picks A, B, A give 1 and block the save with R.string.ShrubRepetition.
				Set<String> seen = new HashSet<String>();
				int duplicateCount = 0;
				for (String value : ShrubSpecie)
				{
					if (!seen.add(value))
						duplicateCount++;
				}
				if (duplicateCount > 0)
				{
					Toast.makeText(frm3a_shrub.this,R.string.ShrubRepetition, Toast.LENGTH_LONG).show();
					return;
				}

				// The array has eleven slots and starts all zero; each non-blank count is parsed
				// into slot 0 to 9 for rows 1 to 10, blanks add nothing, and total sums every
				// slot. Example: counts 60, 30 and 20 give 110.
				int[] SumSpecie = new int[11];
				if (!ShrubNumber1.getText().toString().trim().equals(""))
				{
					SumSpecie[0] = Integer.valueOf(ShrubNumber1.getText().toString().trim());
				}
				else
				{
					SumSpecie[0] = 0;
				}
				if (!ShrubNumber2.getText().toString().trim().equals(""))
				{
					SumSpecie[1] = Integer.valueOf(ShrubNumber2.getText().toString().trim());
				}
				else
				{
					SumSpecie[1] = 0;
				}
				if (!ShrubNumber3.getText().toString().trim().equals(""))
				{
					SumSpecie[2] = Integer.valueOf(ShrubNumber3.getText().toString().trim());
				}
				else
				{
					SumSpecie[3] = 0;
				}
				if (!ShrubNumber4.getText().toString().trim().equals(""))
				{
					SumSpecie[3] = Integer.valueOf(ShrubNumber4.getText().toString().trim());
				}
				else
				{
					SumSpecie[4] = 0;
				}
				if (!ShrubNumber5.getText().toString().trim().equals(""))
				{
					SumSpecie[4] = Integer.valueOf(ShrubNumber5.getText().toString().trim());
				}
				else
				{
					SumSpecie[5] = 0;
				}
				if (!ShrubNumber6.getText().toString().trim().equals(""))
				{
					SumSpecie[5] = Integer.valueOf(ShrubNumber6.getText().toString().trim());
				}
				else
				{
					SumSpecie[6] = 0;
				}
				if (!ShrubNumber7.getText().toString().trim().equals(""))
				{
					SumSpecie[6] = Integer.valueOf(ShrubNumber7.getText().toString().trim());
				}
				else
				{
					SumSpecie[7] = 0;
				}
				if (!ShrubNumber8.getText().toString().trim().equals(""))
				{
					SumSpecie[7] = Integer.valueOf(ShrubNumber8.getText().toString().trim());
				}
				else
				{
					SumSpecie[8] = 0;
				}
				if (!ShrubNumber9.getText().toString().trim().equals(""))
				{
					SumSpecie[8] = Integer.valueOf(ShrubNumber9.getText().toString().trim());
				}
				else
				{
					SumSpecie[9] = 0;
				}
				if (!ShrubNumber10.getText().toString().trim().equals(""))
				{
					SumSpecie[9] = Integer.valueOf(ShrubNumber10.getText().toString().trim());
				}
				else
				{
					SumSpecie[10] = 0;
				}

				int total = 0;
				for (int i = 0; i < SumSpecie.length; i++)
				{
					total += SumSpecie[i];
				}

				// The cap of 100 applies unless pick 1 equals the localized R.string.no_specie
				// text; the 110 of the example above would stop here with R.string.toastshrub100.
				if (!SelectedShrub1.equals(frm3a_shrub.this.getApplicationContext().getResources().getString(R.string.no_specie)))
				{
					if (total > 100)
					{
						Toast.makeText(frm3a_shrub.this, R.string.toastshrub100, Toast.LENGTH_LONG).show();
						return;
					}
				}
				InsertData();
			}
		});
	}

	/**
	 * Sends 29 strings in a fixed order: the nine plot keys, the ten picks with "" for empty rows,
	 * then the ten trimmed count texts. FRM3A_Shrub receives QueryType too; a result of "0" shows
	 * R.string.SaveDetails and closes the screen, and any other result shows R.string.notsave and
	 * leaves the screen open with its values, so the user can save again.
	 */
	private void InsertData()
	{
		List<String> shruball = new ArrayList<String>();
		shruball.add(Season.toString());
		shruball.add(TYear.toString());
		shruball.add(SID.toString());
		shruball.add(DID.toString());
		shruball.add(RID.toString());
		shruball.add(BID.toString());
		shruball.add(Transect.toString());
		shruball.add(Replicate.toString());
		shruball.add(PlotNo.toString());

		shruball.add(SelectedShrub1.toString());
		shruball.add(SelectedShrub2.toString());
		shruball.add(SelectedShrub3.toString());
		shruball.add(SelectedShrub4.toString());
		shruball.add(SelectedShrub5.toString());
		shruball.add(SelectedShrub6.toString());
		shruball.add(SelectedShrub7.toString());
		shruball.add(SelectedShrub8.toString());
		shruball.add(SelectedShrub9.toString());
		shruball.add(SelectedShrub10.toString());
		shruball.add(ShrubNumber1.getText().toString().trim());
		shruball.add(ShrubNumber2.getText().toString().trim());
		shruball.add(ShrubNumber3.getText().toString().trim());
		shruball.add(ShrubNumber4.getText().toString().trim());
		shruball.add(ShrubNumber5.getText().toString().trim());
		shruball.add(ShrubNumber6.getText().toString().trim());
		shruball.add(ShrubNumber7.getText().toString().trim());
		shruball.add(ShrubNumber8.getText().toString().trim());
		shruball.add(ShrubNumber9.getText().toString().trim());
		shruball.add(ShrubNumber10.getText().toString().trim());

		String res = db.FRM3A_Shrub(shruball, QueryType);
		if (res.toString().equals("0"))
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
	 * Fills the form from DataforUpdate, which must hold at least 20 entries when it is not empty;
	 * an empty list leaves the form blank. For each row with a stored name, the text is set to
	 * getCommonName's result first and the pick second, because setText runs the edit watcher,
	 * which would clear a pick set before it. Row 1's pick goes through EnableControls, so a
	 * stored No_Species locks the other rows as a live choice would.
	 */
	private void LoadForUpdate()
	{
		if (DataforUpdate.size() > 0)
		{
			if (!DataforUpdate.get(0).toString().equals(""))
			{
				ShrubSpecie1.setText(db.getCommonName(DataforUpdate.get(0).toString(), "Shrub_Master", SID));
				SelectedShrub1 = DataforUpdate.get(0).toString().trim();
				EnableControls();
			}
			if (!DataforUpdate.get(1).toString().equals(""))
			{
				ShrubSpecie2.setText(db.getCommonName(DataforUpdate.get(1).toString(), "Shrub_Master", SID));
				SelectedShrub2 = DataforUpdate.get(1).toString().trim();
			}
			if (!DataforUpdate.get(2).toString().equals(""))
			{
				ShrubSpecie3.setText(db.getCommonName(DataforUpdate.get(2).toString(), "Shrub_Master", SID));
				SelectedShrub3 = DataforUpdate.get(2).toString().trim();
			}
			if (!DataforUpdate.get(3).toString().equals(""))
			{
				ShrubSpecie4.setText(db.getCommonName(DataforUpdate.get(3).toString(), "Shrub_Master", SID));
				SelectedShrub4 = DataforUpdate.get(3).toString().trim();
			}
			if (!DataforUpdate.get(4).toString().equals(""))
			{
				ShrubSpecie5.setText(db.getCommonName(DataforUpdate.get(4).toString(), "Shrub_Master", SID));
				SelectedShrub5 = DataforUpdate.get(4).toString().trim();
			}
			if (!DataforUpdate.get(5).toString().equals(""))
			{
				ShrubSpecie6.setText(db.getCommonName(DataforUpdate.get(5).toString(), "Shrub_Master", SID));
				SelectedShrub6 = DataforUpdate.get(5).toString().trim();
			}
			if (!DataforUpdate.get(6).toString().equals(""))
			{
				ShrubSpecie7.setText(db.getCommonName(DataforUpdate.get(6).toString(), "Shrub_Master", SID));
				SelectedShrub7 = DataforUpdate.get(6).toString().trim();
			}
			if (!DataforUpdate.get(7).toString().equals(""))
			{
				ShrubSpecie8.setText(db.getCommonName(DataforUpdate.get(7).toString(), "Shrub_Master", SID));
				SelectedShrub8 = DataforUpdate.get(7).toString().trim();
			}
			if (!DataforUpdate.get(8).toString().equals(""))
			{
				ShrubSpecie9.setText(db.getCommonName(DataforUpdate.get(8).toString(), "Shrub_Master", SID));
				SelectedShrub9 = DataforUpdate.get(8).toString().trim();
			}
			if (!DataforUpdate.get(9).toString().equals(""))
			{
				ShrubSpecie10.setText(db.getCommonName(DataforUpdate.get(9).toString(), "Shrub_Master", SID));
				SelectedShrub10 = DataforUpdate.get(9).toString().trim();
			}

			// Counts are set last and for every row, replacing any "0" that EnableControls wrote;
			// indexes 10 to 19 line up with rows 1 to 10.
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
	 * Applies row 1's pick. The literal No_Species clears the picks and text of rows 2 to 10,
	 * disables those fields and all ten count fields, and sets every count to "0"; any other pick
	 * re-enables them all. Clearing the text runs each row's edit watcher, which clears its pick
	 * again. Row 1's own text and pick are never changed here.
	 */
	private void EnableControls()
	{
		if (SelectedShrub1.equals("No_Species"))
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

			ShrubSpecie2.setText("");
			ShrubSpecie3.setText("");
			ShrubSpecie4.setText("");
			ShrubSpecie5.setText("");
			ShrubSpecie6.setText("");
			ShrubSpecie7.setText("");
			ShrubSpecie8.setText("");
			ShrubSpecie9.setText("");
			ShrubSpecie10.setText("");

			ShrubSpecie2.setEnabled(false);
			ShrubSpecie3.setEnabled(false);
			ShrubSpecie4.setEnabled(false);
			ShrubSpecie5.setEnabled(false);
			ShrubSpecie6.setEnabled(false);
			ShrubSpecie7.setEnabled(false);
			ShrubSpecie8.setEnabled(false);
			ShrubSpecie9.setEnabled(false);
			ShrubSpecie10.setEnabled(false);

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

			// With the count fields locked, these zeros are what InsertData sends for every row
			// when row 1 is No_Species.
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
			// Enabling does not restore text or counts cleared by an earlier No_Species pick.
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
	 * Reads the language code stored under "counts" in the private "Slang" preferences, using "en"
	 * when it is empty, and applies it both as the default Locale and as the locale of the base
	 * context's resources. It must run before setContentView for the layout to pick up that
	 * language.
	 */
	private void setLocale()
	{
		SharedPreferences prefs = this.getSharedPreferences("Slang", Context.MODE_PRIVATE);
		String language = prefs.getString("counts", "");
		if (language.equals(""))
			language = "en";
		Locale locale = new Locale(language);
		// Locale.setDefault changes the default for the whole process, so later locale-sensitive
		// formatting anywhere in the app follows it too.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
}
