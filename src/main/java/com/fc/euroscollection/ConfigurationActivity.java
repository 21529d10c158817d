/*
 * Collects settings through handlers that receive the tapped View: two flag lists choose the
 * interface and data languages, checkboxes toggle display flags, a button opens ShowCoins, and
 * back saves ten level labels. onCreate fetches Global and clears the three change flags, so every
 * handler relies on onCreate having run. OnClickLangue1 also drives OnClickLangue2, so both lists
 * stay in step.
 */
package com.fc.euroscollection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Settings screen: every choice is written straight into Global. languageChanged,
 * dataLanguageChanged and optionsChanged record whether the first language, the second language or
 * the display options changed.
 */
public class ConfigurationActivity extends FragmentActivity {

	/**
	 * Taken from the application context in onCreate; null until then.
	 */
	private Global appState;
	/**
	 * Request code for the ShowCoins launch; this class defines no onActivityResult, so the result
	 * is not read here.
	 */
	private int requestCode = 1;
	/**
	 * Set to this in onCreate and used as the context and launcher of the ShowCoins intent.
	 */
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_configuration);

		activity = this;
		
		// Global data
	    appState = ((Global)getApplicationContext());
	    // Reset on every creation, including a recreation after rotation, so the flags cover only
	    // changes made since this screen was last created.
	    appState.languageChanged = false;
	    appState.dataLanguageChanged = false;
	    appState.optionsChanged = false;

    	// A title set from a resource id is read in the current locale; OnClickLangue1 sets it
    	// again after a language change.
    	this.setTitle(R.string.action_settings);
	    
		// A recreated activity gets ConfigurationFragment back from the fragment manager, so it is
		// added only on first creation.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, new ConfigurationFragment())
			.commit();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed with no action; other items go to the superclass.
		if (id == R.id.action_settings)
			return true;
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Clears all six highlights, marks the choice, then selects the same code in the second list,
	 * so dataLanguage follows language and dataLanguageChanged is set too.
	 */
	public void OnClickLangue1(View v) {

		// Set before anything else, even when the view id matches none of the cases.
		appState.languageChanged = true;
		
		ImageView ivLangue1_de = (ImageView) findViewById(R.id.ivLangue1_de);
		ImageView ivLangue1_es = (ImageView) findViewById(R.id.ivLangue1_es);
		ImageView ivLangue1_fr = (ImageView) findViewById(R.id.ivLangue1_fr);
		ImageView ivLangue1_gb = (ImageView) findViewById(R.id.ivLangue1_gb);
		ImageView ivLangue1_it = (ImageView) findViewById(R.id.ivLangue1_it);
		ImageView ivLangue1_pt = (ImageView) findViewById(R.id.ivLangue1_pt);

		ImageView ivLangue2_de = (ImageView) findViewById(R.id.ivLangue2_de);
		ImageView ivLangue2_es = (ImageView) findViewById(R.id.ivLangue2_es);
		ImageView ivLangue2_fr = (ImageView) findViewById(R.id.ivLangue2_fr);
		ImageView ivLangue2_gb = (ImageView) findViewById(R.id.ivLangue2_gb);
		ImageView ivLangue2_it = (ImageView) findViewById(R.id.ivLangue2_it);
		ImageView ivLangue2_pt = (ImageView) findViewById(R.id.ivLangue2_pt);

		// All six are whitened first, so only the chosen flag keeps the accent color.
		ivLangue1_de.setBackgroundColor(Color.WHITE);
		ivLangue1_es.setBackgroundColor(Color.WHITE);
		ivLangue1_fr.setBackgroundColor(Color.WHITE);
		ivLangue1_gb.setBackgroundColor(Color.WHITE);
		ivLangue1_it.setBackgroundColor(Color.WHITE);
		ivLangue1_pt.setBackgroundColor(Color.WHITE);
		
		// An id outside the six leaves this empty, so language is stored empty and no first-list
		// flag is highlighted.
		String ChoixLangue = "";
		
	    switch (v.getId()) {
	        case R.id.ivLangue1_de:
	        	ChoixLangue = "de";
	        	ivLangue1_de.setBackgroundColor(appState.accentColor);
	        	// Passing the matching second-list view makes OnClickLangue2 run its own switch on
	        	// that view's id, e.g. de here sets dataLanguage to de and highlights the
	        	// second-list de flag.
	        	OnClickLangue2(ivLangue2_de);
	        	break;
	        case R.id.ivLangue1_es:
	        	ChoixLangue = "es";
	        	ivLangue1_es.setBackgroundColor(appState.accentColor);
	        	OnClickLangue2(ivLangue2_es);
	        	break;
	        case R.id.ivLangue1_fr:
	        	ChoixLangue = "fr";
	        	ivLangue1_fr.setBackgroundColor(appState.accentColor);
	        	OnClickLangue2(ivLangue2_fr);
	        	break;
	        case R.id.ivLangue1_gb:
	        	// The code is gb, not en, and goes unchanged into language and setLocale.
	        	ChoixLangue = "gb";
	        	ivLangue1_gb.setBackgroundColor(appState.accentColor);
	        	OnClickLangue2(ivLangue2_gb);
	        	break;
	        case R.id.ivLangue1_it:
	        	ChoixLangue = "it";
	        	ivLangue1_it.setBackgroundColor(appState.accentColor);
	        	OnClickLangue2(ivLangue2_it);
	        	break;
	        case R.id.ivLangue1_pt:
	        	ChoixLangue = "pt";
	        	ivLangue1_pt.setBackgroundColor(appState.accentColor);
	        	OnClickLangue2(ivLangue2_pt);
	        	break;
		}
	    // language is assigned before setLocale reads it.
	    appState.language = ChoixLangue;

	    // Set language
	    appState.setLocale(appState.language);

	    // Set view text
	    TextView textView = (TextView) findViewById(R.id.tvLangue1);
	    // Each label on screen is set again from its string id after setLocale, so the shown texts
	    // are re-read under the locale just applied.
	    textView.setText(R.string.LangueApplication);	

	    textView = (TextView) findViewById(R.id.tvLangue2);
	    textView.setText(R.string.LangueApplication2);	

	   	textView = (TextView) findViewById(R.id.tvParams);
	    textView.setText(R.string.title_activity_show_coins);	

	    // Only the checkbox captions change; their checked states and the flags in Global stay as
	    // they were.
	    CheckBox checkBox = (CheckBox) findViewById(R.id.cbParam1);
	    checkBox.setText(R.string.CollectionCoins);
	    
	    // The button caption reuses the coin list title.
	    Button button = (Button)findViewById(R.id.btPiecesCollection);
	    button.setText(R.string.title_activity_show_coins);
	    
	    checkBox = (CheckBox) findViewById(R.id.cbParam2);
	    checkBox.setText(R.string.Faces1);
		
	    checkBox = (CheckBox) findViewById(R.id.cbParam4);
	    // cbParam4 and cbParam5 are the boxes that OnClickParams copies into showCommemoMints and
	    // showClassicMints.
	    checkBox.setText(R.string.PieceParAtelierComm);
	    
	    checkBox = (CheckBox) findViewById(R.id.cbParam5);
	    checkBox.setText(R.string.PieceParAtelierNormal);
	    
	    checkBox = (CheckBox) findViewById(R.id.cbParam6);
	    checkBox.setText(R.string.Montants);
	    
	    // Only the headers are reset; the etEtat fields hold user text and are left alone.
	    textView = (TextView) findViewById(R.id.tvEtats);
	    textView.setText(R.string.Etat);	

	    textView = (TextView) findViewById(R.id.tvNiveau1);
	    textView.setText(R.string.Niveau1);	
	    textView = (TextView) findViewById(R.id.tvNiveau2);
	    textView.setText(R.string.Niveau2);	
	    textView = (TextView) findViewById(R.id.tvNiveau3);
	    textView.setText(R.string.Niveau3);	
	    textView = (TextView) findViewById(R.id.tvNiveau4);
	    textView.setText(R.string.Niveau4);	
	    textView = (TextView) findViewById(R.id.tvNiveau5);
	    textView.setText(R.string.Niveau5);	
	    textView = (TextView) findViewById(R.id.tvNiveau6);
	    textView.setText(R.string.Niveau6);	
	    textView = (TextView) findViewById(R.id.tvNiveau7);
	    textView.setText(R.string.Niveau7);	
	    textView = (TextView) findViewById(R.id.tvNiveau8);
	    textView.setText(R.string.Niveau8);	
	    textView = (TextView) findViewById(R.id.tvNiveau9);
	    textView.setText(R.string.Niveau9);	
	    textView = (TextView) findViewById(R.id.tvNiveau10);
	    textView.setText(R.string.Niveau10);	

	    // Change the window title
	    this.setTitle(R.string.action_settings);	
	}

	/**
	 * Ten codes: the six of the first list plus nl, lv, gr and ru. This only stores dataLanguage;
	 * unlike the first list, it makes no locale change.
	 */
	public void OnClickLangue2(View v) {

		// Set before the switch, so it is true even for an unmatched id.
		appState.dataLanguageChanged = true;
		
		ImageView ivLangue2_gb = (ImageView) findViewById(R.id.ivLangue2_gb);
		ImageView ivLangue2_fr = (ImageView) findViewById(R.id.ivLangue2_fr);
		ImageView ivLangue2_de = (ImageView) findViewById(R.id.ivLangue2_de);
		ImageView ivLangue2_it = (ImageView) findViewById(R.id.ivLangue2_it);
		ImageView ivLangue2_pt = (ImageView) findViewById(R.id.ivLangue2_pt);
		ImageView ivLangue2_es = (ImageView) findViewById(R.id.ivLangue2_es);
		ImageView ivLangue2_nl = (ImageView) findViewById(R.id.ivLangue2_nl);
		ImageView ivLangue2_lv = (ImageView) findViewById(R.id.ivLangue2_lv);
		ImageView ivLangue2_gr = (ImageView) findViewById(R.id.ivLangue2_gr);
		ImageView ivLangue2_ru = (ImageView) findViewById(R.id.ivLangue2_ru);

		// Whitening all ten first leaves at most one second-list flag highlighted.
		ivLangue2_gb.setBackgroundColor(Color.WHITE);
		ivLangue2_fr.setBackgroundColor(Color.WHITE);
		ivLangue2_de.setBackgroundColor(Color.WHITE);
		ivLangue2_it.setBackgroundColor(Color.WHITE);
		ivLangue2_pt.setBackgroundColor(Color.WHITE);
		ivLangue2_es.setBackgroundColor(Color.WHITE);
		ivLangue2_nl.setBackgroundColor(Color.WHITE);
		ivLangue2_lv.setBackgroundColor(Color.WHITE);
		ivLangue2_gr.setBackgroundColor(Color.WHITE);
		ivLangue2_ru.setBackgroundColor(Color.WHITE);

		// An unmatched id stores an empty dataLanguage.
		String ChoixLangue = "";
		
	    // The codes match the first list's codes, so a mirrored selection from OnClickLangue1
	    // stores the same value in language and dataLanguage.
	    switch (v.getId()) {
	        case R.id.ivLangue2_gb:
	        	ChoixLangue = "gb";
	        	ivLangue2_gb.setBackgroundColor(appState.accentColor);
	        	break;
	        case R.id.ivLangue2_fr:
	        	ChoixLangue = "fr";
	        	ivLangue2_fr.setBackgroundColor(appState.accentColor);
	        	break;
	        case R.id.ivLangue2_de:
	        	ChoixLangue = "de";
	        	ivLangue2_de.setBackgroundColor(appState.accentColor);
	        	break;
	        case R.id.ivLangue2_it:
	        	ChoixLangue = "it";
	        	ivLangue2_it.setBackgroundColor(appState.accentColor);
	        	break;
	        case R.id.ivLangue2_pt:
	        	ChoixLangue = "pt";
	        	ivLangue2_pt.setBackgroundColor(appState.accentColor);
	        	break;
	        case R.id.ivLangue2_es:
	        	ChoixLangue = "es";
	        	ivLangue2_es.setBackgroundColor(appState.accentColor);
	        	break;
	        case R.id.ivLangue2_nl:
	        	ChoixLangue = "nl";
	        	ivLangue2_nl.setBackgroundColor(appState.accentColor);
	        	break;
	        case R.id.ivLangue2_lv:
	        	ChoixLangue = "lv";
	        	ivLangue2_lv.setBackgroundColor(appState.accentColor);
	        	break;
	        case R.id.ivLangue2_gr:
	        	ChoixLangue = "gr";
	        	ivLangue2_gr.setBackgroundColor(appState.accentColor);
	        	break;
	        case R.id.ivLangue2_ru:
	        	ChoixLangue = "ru";
	        	ivLangue2_ru.setBackgroundColor(appState.accentColor);
	        	break;
		}
	    appState.dataLanguage = ChoixLangue;

	}	

	/**
	 * Each checkbox writes one Global flag: 1 manageCollection, 2 firstFacesOnly, 4 showCommemoMints, 5
	 * showClassicMints, 6 showAmounts. optionsChanged is set even for an unmatched id.
	 */
	public void OnClickParams(View v) {

	    // All five boxes are looked up, but only the one matching the tapped view is read.
	    CheckBox cb1 = (CheckBox)findViewById(R.id.cbParam1);
	    CheckBox cb2 = (CheckBox)findViewById(R.id.cbParam2);
	    CheckBox cb4 = (CheckBox)findViewById(R.id.cbParam4);
	    CheckBox cb5 = (CheckBox)findViewById(R.id.cbParam5);
	    CheckBox cb6 = (CheckBox)findViewById(R.id.cbParam6);
		
	    switch (v.getId()) {
	        // Each case reads the box's state after the click, so Global holds the checked value
	        // the user now sees.
	        case R.id.cbParam1:
	        	appState.manageCollection = cb1.isChecked();
	        	break;
	        case R.id.cbParam2:
	        	appState.firstFacesOnly = cb2.isChecked();
	        	break;
	        case R.id.cbParam4:
	        	appState.showCommemoMints = cb4.isChecked();
	        	break;
	        case R.id.cbParam5:
	        	appState.showClassicMints = cb5.isChecked();
	        	break;
	        case R.id.cbParam6:
	        	appState.showAmounts = cb6.isChecked();
	        	break;
		}
	    
	    appState.optionsChanged = true;
	}	

	public void OnClickPiecesCollection(View v) {

		// mode is set to 99 before the launch, so Global already holds it when ShowCoins starts.
		appState.mode = 99;
		
		// Prepare to open Coin set activity
		Intent intent = new Intent(activity, ShowCoins.class);

		// Launch Activity
		activity.startActivityForResult(intent, requestCode);
	}	

	/**
	 * Level labels are saved only here, not in onPause or onStop; leaving the screen by any other
	 * path keeps the previous levelLabel values in Global.
	 */
	@Override
	public void onBackPressed() 
	{
	    // The ten fields map one to one, etEtatN to levelLabelN, e.g. etEtat3 to levelLabel3.
	    EditText texteSearch = (EditText) findViewById(R.id.etEtat1);
	    appState.levelLabel1 = texteSearch.getText().toString();
	    texteSearch = (EditText) findViewById(R.id.etEtat2);
	    appState.levelLabel2 = texteSearch.getText().toString();
	    texteSearch = (EditText) findViewById(R.id.etEtat3);
	    appState.levelLabel3 = texteSearch.getText().toString();

	    texteSearch = (EditText) findViewById(R.id.etEtat4);
	    appState.levelLabel4 = texteSearch.getText().toString();
	    texteSearch = (EditText) findViewById(R.id.etEtat5);
	    appState.levelLabel5 = texteSearch.getText().toString();
	    texteSearch = (EditText) findViewById(R.id.etEtat6);
	    appState.levelLabel6 = texteSearch.getText().toString();

	    texteSearch = (EditText) findViewById(R.id.etEtat7);
	    appState.levelLabel7 = texteSearch.getText().toString();
	    texteSearch = (EditText) findViewById(R.id.etEtat8);
	    appState.levelLabel8 = texteSearch.getText().toString();
	    texteSearch = (EditText) findViewById(R.id.etEtat9);
	    appState.levelLabel9 = texteSearch.getText().toString();

	    texteSearch = (EditText) findViewById(R.id.etEtat10);
	    appState.levelLabel10 = texteSearch.getText().toString();
	    
		// Called after all ten labels are stored, so they are in Global before the default back
		// handling runs.
		super.onBackPressed();
	}	

}
