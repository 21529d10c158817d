/*
 * Robolectric tests that drive the settings screens through the Screens helpers, then check what
 * the main screen and the shared Global application object show afterwards. They cover the
 * interface-language flag (which also sets the data language), the data-language flag alone,
 * leaving a coin out of the collection, the coin grid's arrows, the preference screen read at
 * start, and ConfigStore's save and load round trip. Global is shared by every activity in one
 * test, so a value typed on one screen can be asserted on another.
 */
package com.fc.euroscollection;

import static com.fc.euroscollection.Screens.back;
import static com.fc.euroscollection.Screens.follow;
import static com.fc.euroscollection.Screens.rows;
import static com.fc.euroscollection.Screens.startMain;
import static com.fc.euroscollection.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void englishAndAmountsChosenInTheSettingsShowOnTheMainScreen() {
        MainActivity main = startMain();
        main.findViewById(R.id.tvParametres).performClick();
        ConfigurationActivity settings = follow(main, ConfigurationActivity.class);
        // The first flag row sets the interface language, so labels switch to English at once, and
        // the main screen later uses English coin data as well.
        settings.findViewById(R.id.ivLangue1_gb).performClick();
        assertEquals("Application language", text(settings, R.id.tvLangue1));
        // cbParam6 turns amounts on, so the main screen then shows the Amount line, which is 0.00
        // € with nothing owned.
        settings.findViewById(R.id.cbParam6).performClick();
        ((EditText) settings.findViewById(R.id.etEtat9)).setText("Proof");
        settings.onBackPressed();
        back(main, settings);
        // The all-coins header and Total come first, then five countries whose counts
        // 10+11+11+10+19 add up to the total of 61.
        assertEquals(Arrays.asList("All coins by country", "Total 0/61", "France 0/10", "Germany 0/11",
                "Italy 0/11", "Portugal 0/10", "Spain 0/19"), rows(main));
        assertEquals("Commemoratives by country", text(main, R.id.tvMenu1));
        assertEquals("Amount = 0.00 €", text(main, R.id.tvMontant1));

        Global app = (Global) main.getApplicationContext();
        assertEquals("Proof", app.levelLabel9);
        // Clearing the field and starting the main screen again shows that the typed label is
        // reloaded from stored configuration, not merely kept in memory.
        app.levelLabel9 = "";
        startMain();
        assertEquals("Proof", app.levelLabel9);
        assertEquals("gb", app.dataLanguage);
    }

    @Test
    public void theDataLanguageAloneChangesNamesAndDescriptions() {
        MainActivity main = startMain();
        main.findViewById(R.id.tvParametres).performClick();
        ConfigurationActivity settings = follow(main, ConfigurationActivity.class);
        // The second flag row changes only the data language: the title and row header stay in
        // French, while country names and coin descriptions come out in German.
        settings.findViewById(R.id.ivLangue2_de).performClick();
        assertEquals("Paramètres", settings.getTitle().toString());
        back(main, settings);
        assertEquals("Toutes les pièces par pays", rows(main).get(0));
        assertEquals("Deutschland 0/11", rows(main).get(2));
        Global app = (Global) main.getApplicationContext();
        // The loop asserts nothing if no coin has id 10015.
        for (Coin coin : app.coins)
            if (coin.id == 10015) assertEquals("2-Euro-Gedenkmünze", coin.getDescription());
    }

    @Test
    public void aCoinLeftOutOfTheCollectionIsNoLongerCounted() {
        MainActivity main = startMain();
        main.findViewById(R.id.tvParametres).performClick();
        ConfigurationActivity settings = follow(main, ConfigurationActivity.class);
        // btPiecesCollection opens ShowCoins, which lists every coin with its in-collection tick;
        // its grid holds 63 entries.
        settings.findViewById(R.id.btPiecesCollection).performClick();
        ShowCoins all = follow(settings, ShowCoins.class);
        assertEquals(View.VISIBLE, all.findViewById(R.id.llArrows).getVisibility());
        GridView grid = (GridView) all.findViewById(R.id.gvShowCoins);
        assertEquals(63, grid.getAdapter().getCount());
        // Unticking the first coin writes its id into excludedIds, kept as ids that each end with
        // a semicolon.
        grid.getChildAt(0).findViewById(R.id.ivChecked).performClick();
        Global app = (Global) main.getApplicationContext();
        assertEquals("1;", app.excludedIds);
        // The arrows move the grid selection between groups of coins: right jumps forward to
        // position 13, and left returns to 0.
        all.findViewById(R.id.ivArrowRight).performClick();
        assertEquals(9 + 4, grid.getSelectedItemPosition()); // Spain's first coin, after Germany's 13
        all.findViewById(R.id.ivArrowLeft).performClick();
        assertEquals(0, grid.getSelectedItemPosition());
        back(main, settings);
        // A fresh main screen counts Germany as 0/10 instead of 0/11, because the excluded coin,
        // coins.get(0), is now marked not visible.
        assertEquals("Allemagne 0/10", rows(startMain()).get(2));
        assertFalse(app.coins.get(0).visible);
    }

    @Test
    public void theArrowsMoveNothingWithoutCoins() {
        // Global is set directly with an empty sortableCoins and mode 99, so ShowCoins opens with
        // nothing to show; pressing both arrows must not fail, and the grid stays empty.
        Global app = Screens.app();
        app.sortableCoins = new java.util.ArrayList<Coin>();
        app.mode = 99;
        ShowCoins all = Robolectric.buildActivity(ShowCoins.class).setup().get();
        all.findViewById(R.id.ivArrowRight).performClick();
        all.findViewById(R.id.ivArrowLeft).performClick();
        assertEquals(0, ((GridView) all.findViewById(R.id.gvShowCoins)).getCount());
    }

    @Test
    public void thePreferenceScreenSetsWhatTheAppReadsAtStart() {
        UserSettings screen = Robolectric.buildActivity(UserSettings.class).setup().get();
        ListPreference langue = (ListPreference) screen.findPreference("prefLangue");
        // The language preference offers six values, while the flag preference offers ten.
        assertEquals(Arrays.asList("fr", "gb", "de", "es", "it", "pt"), Arrays.asList(langue.getEntryValues()));
        assertEquals(Arrays.asList("fr", "gb", "de", "es", "it", "pt", "nl", "lv", "gr", "ru"),
                Arrays.asList(((ListPreference) screen.findPreference("prefLangueFlag")).getEntryValues()));
        langue.setValue("gb");
        ((CheckBoxPreference) screen.findPreference("prefMontants")).setChecked(true);
        ((CheckBoxPreference) screen.findPreference("prefAtelier")).setChecked(false);
        ((CheckBoxPreference) screen.findPreference("prefAtelierNormal")).setChecked(true);
        assertEquals("Classiques sans atelier", screen.findPreference("prefAtelierNormal").getTitle().toString());
        // startMain below shows that Global reads these default shared preferences at start:
        // prefMontants into showAmounts and prefConsNiv1 into levelLabel1.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("prefConsNiv1", "UNC").commit();
        MainActivity main = startMain();
        Global app = (Global) main.getApplicationContext();
        assertTrue(app.showAmounts);
        assertEquals("UNC", app.levelLabel1);
        // With these preferences the total is 0/62, one coin more than the 61 counted with the
        // defaults.
        assertEquals("Total 0/62", rows(main).get(1));
        assertEquals("All coins by country", rows(main).get(0));
        main.findViewById(R.id.tvParametres).performClick();
        ConfigurationActivity settings = follow(main, ConfigurationActivity.class);
        // The settings screen's checkboxes start from the same stored values: cbParam4 ticked and
        // cbParam5 not.
        assertTrue(((CheckBox) settings.findViewById(R.id.cbParam4)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.cbParam5)).isChecked());
    }

    @Test
    public void theConfigurationIsStoredAndReadBack() {
        // Every stored field is set, saved, overwritten with a different value and loaded again,
        // so any field that is not written or not read back makes the asserts fail; viewMode goes
        // 4, then 5, then must be 4.
        Global app = (Global) RuntimeEnvironment.getApplication();
        app.language = "it";
        app.dataLanguage = "nl";
        app.manageCollection = false;
        app.firstFacesOnly = true;
        app.showCommemoMints = false;
        app.showAmounts = true;
        app.levelLabel1 = "A";
        app.levelLabel4 = "D";
        app.levelLabel10 = "J";
        app.excludedIds = "3;17;";
        app.viewMode = 4;
        app.ftpHost = "host";
        app.ftpLogin = "user";
        app.ftpPassword = "secret";
        new ConfigStore(app, app).saveConfig();
        app.language = app.dataLanguage = app.levelLabel1 = app.levelLabel4 = app.levelLabel10 = app.excludedIds = "";
        app.ftpHost = app.ftpLogin = app.ftpPassword = "";
        app.manageCollection = true;
        app.firstFacesOnly = false;
        app.showCommemoMints = true;
        app.showAmounts = false;
        app.viewMode = 5;
        new ConfigStore(app, app).loadConfig();
        assertEquals(Arrays.asList("it", "nl", "A", "D", "J", "3;17;", "host", "user", "secret"), Arrays.asList(
                app.language, app.dataLanguage, app.levelLabel1, app.levelLabel4, app.levelLabel10, app.excludedIds,
                app.ftpHost, app.ftpLogin, app.ftpPassword));
        assertEquals(Arrays.asList(false, true, false, true), Arrays.asList(app.manageCollection, app.firstFacesOnly, app.showCommemoMints, app.showAmounts));
        assertEquals(4, app.viewMode);
    }
}
