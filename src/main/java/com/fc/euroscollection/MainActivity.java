/*
 * Main screen that loads preferences and coin data into the shared Global object and shows one
 * coin category in an expandable list, with a navigation drawer that picks the category or opens
 * other screens. onCreate needs a fixed order: preferences, then collections, then the list view,
 * then the first category. Child screens come back through onActivityResult, keyed by request
 * code, which either rebuilds everything or refreshes the current section. Most state lives in
 * Global fields, which this activity and its child screens read and write.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends FragmentActivity {

    /**
     * The Global application context, assigned first in onCreate; every other method writes into
     * or reads from it.
     */
    private Global app;
    private CharSequence title; 
    private StatsAdapter adapter;
    private DrawerLayout drawerLayout;
    /**
     * Looked up in onCreate before the first showCategory, which needs it non-null.
     */
    ExpandableListView expandableList;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Builds a new adapter each time from the section that loadSection(mode) prepares, so
     * switching category replaces the old adapter rather than updating it.
     */
    private void showCategory(int mode) {
        app.loadSection(mode);
        adapter = new StatsAdapter(app.headers, app.sections, app, this);
        adapter.setContext((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE), this);
        expandableList.setAdapter(adapter);
        expandableList.setChoiceMode( ExpandableListView.CHOICE_MODE_SINGLE );
        // Opens the first group so the category shows content without a tap.
        expandableList.expandGroup(0);  
        // Called last so the totals panel matches the new mode, which hides it for mode 6.
        updateAmounts();
        }

    /**
     * Rebuilds app.countries, app.coins and app.lists from their loaders and stores, then applies
     * the excludedIds filter to app.sortableCoins.
     */
    private void loadCollections() {
        CountryLoader   load = new CountryLoader(app, this);
        app.countries = load.loadCountries();
        CoinLoader      load2 = new CoinLoader(app, this);
        app.coins = load2.loadCoins();
        CoinStorage store = new CoinStorage(app, getApplicationContext());
        store.loadCoins();
        FavoritesStore store2 = new FavoritesStore(app, getApplicationContext());
        app.lists = store2.load();
        // Update filter
        String [] s = app.excludedIds.split(";");
        // excludedIds holds ';'-separated coin ids. Each entry hides only the first coin
        // whose id text matches, so a repeated entry hides nothing more. Coins are only
        // hidden here and never made visible again.
        for (int i=0; i < s.length; i++)
            for (int j=0; j < app.sortableCoins.size(); j++)
                if (String.valueOf(app.sortableCoins.get(j).id).equals(s[i]))
                {
                    app.sortableCoins.get(j).visible = false;
                    break;
                }
        }

    /**
     * The totals panel shows only when manageCollection and showAmounts are both set and the mode is
     * not 6. Both amounts use two decimals with the device locale's separator.
     */
    private void updateAmounts() {
        LinearLayout l = (LinearLayout) findViewById(R.id.llMontantsPieces);
        TextView v1 = (TextView) findViewById(R.id.tvMontant1);
        TextView v2 = (TextView) findViewById(R.id.tvMontant2);
        if (app.manageCollection && app.showAmounts && app.mode != 6)
        {
        double val = app.totalOwnedValue();
        double qty = app.totalOwnedFace();
        // The first label carries the Montant text with the owned value, the second only the face
        // total; "%.2f" rounds, so 3.456 shows as 3.46.
        v1.setText(getString(R.string.Montant) + " = " + String.format("%.2f", val) + " \u20ac");  
        v2.setText(String.format("%.2f", qty) + " \u20ac");
        l.setVisibility(LinearLayout.VISIBLE);
        } else
            l.setVisibility(LinearLayout.GONE);  
        }

    /**
     * An empty prefLangueFlag falls back to the application language, so dataLanguage always has a
     * value.
     */
    private void loadPreferences()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String s = prefs.getString("prefLangue", "fr");
        app.language = s;
        s = prefs.getString("prefLangueFlag", "");
        if (s.equals(""))
            s = app.language;
        app.dataLanguage = s;
        Boolean b1 = prefs.getBoolean("prefFace1", false);
        Boolean b = prefs.getBoolean("prefEurope", false);
        b = prefs.getBoolean("prefAtelier", true);
        Boolean b2 = prefs.getBoolean("prefAtelierNormal", true);
        Boolean b3 = prefs.getBoolean("prefCollectionCoins", true);
        Boolean b4 = prefs.getBoolean("prefMontants", false);
        app.manageCollection = b3;
        app.firstFacesOnly = b1;
        // With the defaults, showCommemoMints and showClassicMints are both false, firstFacesOnly
        // and showAmounts are false, and manageCollection is true.
        app.showCommemoMints = !b;
        app.showClassicMints = !b2;
        app.showAmounts = b4;
        // Eight condition labels have default codes, while levels 9 and 10 default to empty
        // strings.
        app.levelLabel1 = prefs.getString("prefConsNiv1", "BE");
        app.levelLabel2 = prefs.getString("prefConsNiv2", "FDC");
        app.levelLabel3 = prefs.getString("prefConsNiv3", "SPL");
        app.levelLabel4 = prefs.getString("prefConsNiv4", "SUP");
        app.levelLabel5 = prefs.getString("prefConsNiv5", "TTB");
        app.levelLabel6 = prefs.getString("prefConsNiv6", "TB");
        app.levelLabel7 = prefs.getString("prefConsNiv7", "B");
        app.levelLabel8 = prefs.getString("prefConsNiv8", "AB");
        app.levelLabel9 = prefs.getString("prefConsNiv9", "");
        app.levelLabel10 = prefs.getString("prefConsNiv10", "");
        // The config file is loaded only after the preferences have been copied into app.
        final ConfigStore file = new ConfigStore(app, this);
        file.loadConfig();
        app.setLocale(app.language);
        app.europeView = false;
        // Runs after setLocale, so the drawer labels are read again from resources.
        setMenuTexts();
        }

    private void openSettings()
    {
        final Intent intent = new Intent(this, ConfigurationActivity.class);
        // Request code 1 makes onActivityResult call reloadData.
        startActivityForResult(intent, 1);
        }

    /**
     * Saves the configuration first, then resets flags, reloads every collection and rebuilds the
     * current category with a new adapter.
     */
    private void reloadData()
    {
        final ConfigStore file = new ConfigStore(app, this);
        file.saveConfig();
        app.resetFlags();
        loadCollections();
        setMenuTexts();
        showCategory( app.viewMode);
        }

    /**
     * Reassigns each drawer label from string resources so the labels follow a language change
     * made while the activity is alive.
     */
    private void setMenuTexts()
    {
        ((TextView) findViewById(R.id.tvPieces)).setText(R.string.title_activity_show_coins);
        ((TextView) findViewById(R.id.tvMenu1)).setText(R.string.commemo_by_country);
        ((TextView) findViewById(R.id.tvMenu2)).setText(R.string.commemo_by_year);
        ((TextView) findViewById(R.id.tvMenu3)).setText(R.string.classic_by_country);
        ((TextView) findViewById(R.id.tvMenu4)).setText(R.string.classic_by_value);
        ((TextView) findViewById(R.id.tvMenu5)).setText(R.string.all_coins_by_country);
        ((TextView) findViewById(R.id.tvMenu6)).setText(R.string.listes);
        ((TextView) findViewById(R.id.tvTools)).setText(R.string.tools);
        ((TextView) findViewById(R.id.tvParametres)).setText(R.string.action_settings);
        ((TextView) findViewById(R.id.tvAbout)).setText(R.string.title_activity_about);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from settings by any means, including cancel,
        // triggers a full reload.
        if (requestCode == 1)
           reloadData();
        if ((requestCode ==2) || (requestCode == 4) || (requestCode == 5))
        {
        app.resetFlags();
        app.loadSection( app.viewMode);     
        // Notifies the existing adapter instead of building a new one as showCategory does.
        adapter.notifyDataSetChanged();     
        updateAmounts();           
        }
        // Tools is started with code 3; collections are reloaded only when app.changed is true.
        if ((requestCode == 3) && app.changed)
        {
        app.resetFlags();
        loadCollections();
        app.loadSection( app.viewMode);     
        adapter.notifyDataSetChanged();     
        updateAmounts();           
        }               
        }

    public void onClickItemMenu(View v)
    {
        // The close icon finishes the activity. Every other item first closes the drawer, and
        // an unknown id then does nothing more.
        if (v.getId() == R.id.ivFermer)
            finish();
        else   
        {       
            drawerLayout.closeDrawers();
            if (v.getId() == R.id.ivDonatePaypal)
            {
                final Intent intent2 = new Intent(this, DonationPaypal.class);
                startActivity(intent2);
            }
            else
            if (v.getId() == R.id.tvAbout)
            {
                final Intent intent3 = new Intent(this, About.class);
                startActivity(intent3);
            }
            else
            if (v.getId() == R.id.tvTools)
            {
                final Intent intent5 = new Intent(this, Tools.class);
                // Started for result so that onActivityResult sees code 3 when Tools closes.
                startActivityForResult(intent5, 3);
            }
            else
            if (v.getId() == R.id.tvParametres)
                openSettings();
            else
            if (v.getId() == R.id.tvMenu1)
                showCategory(1);
            else
            if (v.getId() == R.id.tvMenu2)
                showCategory(2);
            else
            if (v.getId() == R.id.tvMenu3)
                showCategory(3);
            else
            if (v.getId() == R.id.tvMenu4)
                showCategory(4);
            else
            if (v.getId() == R.id.tvMenu5)
                showCategory(5);
            else
            if (v.getId() == R.id.tvMenu6)
                showCategory(6);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before loadPreferences, which writes into app.
        app = (Global)this.getApplicationContext();
        loadPreferences();
        app.resetFlags();
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawerToggle = new DrawerToggle(this, this,
                drawerLayout, R.drawable.ic_drawer, R.string.aaaa, R.string.bbbb);
        drawerLayout.setDrawerListener(drawerToggle);
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(R.drawable.ic_launcher48);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        // Collections are loaded before the list is set up, and showCategory comes last because it
        // builds the adapter from app data and puts it on expandableList.
        loadCollections();
        expandableList = (ExpandableListView)findViewById(R.id.lvExp);
        expandableList.setGroupIndicator(null);
        expandableList.setOnGroupClickListener(new ConsumeGroupClickListener(this));
        showCategory(app.viewMode);              
        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Back only toggles the drawer and always reports the key as handled, so it never finishes
        // the activity; the drawer's close icon does that.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(android.view.Gravity.START))
               drawerLayout.closeDrawers();
            else
            drawerLayout.openDrawer(android.view.Gravity.START);
            return true;
            }
        // Other keys return false without calling the superclass.
        return false;
        }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //respond to menu item selection
        if (drawerToggle.onOptionsItemSelected(item)) { 
            return true;
            }
        if (id == R.id.action_settings) {
            openSettings();
            return true;
            }
        return super.onOptionsItemSelected(item);
        }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's state once the activity's state has been
        // restored.
        drawerToggle.syncState();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        getActionBar().setTitle(this.title);
    }
}
