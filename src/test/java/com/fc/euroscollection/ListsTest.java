/*
 * Drives the list feature end to end and checks the filtering, storage and sorting beneath it. The
 * screen tests go from the main screen's list menu into settings_list, through its country dialog
 * and on to ShowCoins. Each return is handed back with the Screens helpers, so the shared Global
 * application, whose lists field holds every list, can be checked afterwards. The other tests
 * build a bare Global, fill its coins with the local coin helper, and exercise refreshCounts,
 * FavoritesStore and the CoinAdapter sort one filter or key at a time.
 */
package com.fc.euroscollection;

import static com.fc.euroscollection.Screens.back;
import static com.fc.euroscollection.Screens.follow;
import static com.fc.euroscollection.Screens.idle;
import static com.fc.euroscollection.Screens.row;
import static com.fc.euroscollection.Screens.rows;
import static com.fc.euroscollection.Screens.startMain;
import static com.fc.euroscollection.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void aListIsCreatedCountedShownEditedAndDeleted() {
        MainActivity main = startMain();
        Global app = (Global) main.getApplicationContext();
        // tvMenu6 switches the main screen to its list rows, where row 0 is the entry that creates
        // a new list.
        main.findViewById(R.id.tvMenu6).performClick();
        row(main, 0).performClick();
        settings_list screen = follow(main, settings_list.class);
        ((EditText) screen.findViewById(R.id.etNomDeLaListe)).setText("Mes 2 euros");
        screen.findViewById(R.id.cbValeurs2e).performClick();
        screen.findViewById(R.id.rbCommemoNon).performClick();
        screen.findViewById(R.id.btPays).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(2); // France
        shadowOf(dialog).clickOnItem(0); // Germany
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The label follows the dialog's order, not the click order: France was picked first, yet
        // Allemagne comes first.
        assertEquals("Allemagne, France", text(screen, R.id.tvListePays));
        assertFalse(((CheckBox) screen.findViewById(R.id.cbPaysAll)).isChecked());
        // Ticking cbTri1 turns on the first sort key, and spinner position 3 is checked again when
        // the list is reopened.
        screen.findViewById(R.id.cbTri1).performClick();
        ((Spinner) screen.findViewById(R.id.spTri1)).setSelection(3);
        screen.findViewById(R.id.btSave).performClick();
        assertTrue(screen.isFinishing());
        back(main, screen);
        // A freshly started main screen shows the saved list, so the list lives in the shared
        // application rather than in the first screen. Its count of 2 is the German and the French
        // coin left after the 2 euro, no-commemorative and country filters.
        assertEquals(Arrays.asList("Listes", "Créer une liste… 0", "Mes 2 euros 2"), rows(startMain()));

        row(main, 1).performClick();
        screen = follow(main, settings_list.class);
        assertEquals("Mes 2 euros", text(screen, R.id.etNomDeLaListe));
        assertTrue(((CheckBox) screen.findViewById(R.id.cbValeurs2e)).isChecked());
        assertEquals(3, ((Spinner) screen.findViewById(R.id.spTri1)).getSelectedItemPosition());
        // Results opens ShowCoins for the list as edited: one column and one coin per chosen
        // country, Germany before France.
        screen.findViewById(R.id.btResultats).performClick();
        ShowCoins show = follow(screen, ShowCoins.class);
        assertEquals("Mes 2 euros", Screens.title(show, R.id.pagertilestrip));
        GridView grid = (GridView) show.findViewById(R.id.gvShowCoins);
        assertEquals(1, grid.getNumColumns());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Allemagne", text(grid.getChildAt(0), R.id.tvNomPays));
        assertEquals("France", text(grid.getChildAt(1), R.id.tvNomPays));
        // The settings screen stays open after ShowCoins returns, so the rename is saved over the
        // same row and the count is unchanged.
        back(screen, show);
        ((EditText) screen.findViewById(R.id.etNomDeLaListe)).setText("Deux euros");
        screen.findViewById(R.id.btSave).performClick();
        back(main, screen);
        assertEquals(Arrays.asList("Listes", "Créer une liste… 0", "Deux euros 2"), rows(main));

        row(main, 1).performClick();
        screen = follow(main, settings_list.class);
        screen.findViewById(R.id.btDelete).performClick();
        back(main, screen);
        // Deleting removes the row and leaves app.lists empty.
        assertEquals(Arrays.asList("Listes", "Créer une liste… 0"), rows(main));
        assertEquals(0, app.lists.size());
    }

    @Test
    public void theCountryDialogOffersEveryCountryButTheEuropeanUnion() {
        // EU gets a name like the others, yet the dialog leaves it out: three countries give two
        // items, with France second.
        Screens.app("DE", "Allemagne", "EU", "Europe", "FR", "France");
        settings_list screen = org.robolectric.Robolectric.buildActivity(settings_list.class,
                new android.content.Intent().putExtra("indexList", "-1")).setup().get();
        screen.findViewById(R.id.btPays).performClick();
        android.widget.ListAdapter items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        assertEquals(2, items.getCount());
        assertEquals("France", items.getItem(1));
    }

    @Test
    public void resultsOfANewListDropTheTemporaryListOnReturn() {
        MainActivity main = startMain();
        Global app = (Global) main.getApplicationContext();
        main.findViewById(R.id.tvMenu6).performClick();
        row(main, 0).performClick();
        settings_list screen = follow(main, settings_list.class);
        ((EditText) screen.findViewById(R.id.etNomDeLaListe)).setText("  ");
        screen.findViewById(R.id.btResultats).performClick();
        ShowCoins show = follow(screen, ShowCoins.class);
        assertEquals("???", Screens.title(show, R.id.pagertilestrip));
        // With no filters set, the results cover all 61 coins of the startup data, the same total
        // the drawer shows.
        assertEquals(61, ((GridView) show.findViewById(R.id.gvShowCoins)).getAdapter().getCount());
        back(screen, show);
        // Showing results for an unsaved list does not keep it: on return app.lists is empty again
        // and the settings screen is still open.
        assertEquals(0, app.lists.size());
        assertFalse(screen.isFinishing());
    }

    private static Coin coin(Global app, String country, String name, String denomination, String series, boolean owned) {
        // Series "C" becomes year 0, which Screens.coin treats as a commemorative, and any other
        // series becomes year 1, a classic. The name argument is stored as the coin's year text.
        Coin coin = Screens.coin(app, country, series.equals("C") ? 0 : 1, name, denomination, series);
        coin.owned = owned;
        return coin;
    }

    private int count(Global app, CollectionList list) {
        // Replacing app.lists with this one list and selecting index 0 in mode 6 makes
        // refreshCounts filter by it. totalCount is then the number of matching coins.
        app.lists = new ArrayList();
        app.lists.add(list);
        app.currentListIndex = 0;
        app.mode = 6;
        app.refreshCounts();
        return app.totalCount;
    }

    @Test
    public void countByListAppliesEachFilter() {
        Global app = Screens.app();
        // Five coins: an owned French classic 2e of series 1, an unowned French classic 50c of
        // series 2, a hidden German classic, an unowned German commemorative of 2006 and an owned
        // Italian one of 2010.
        coin(app, "FR", "1999", "2e", "1", true);
        coin(app, "FR", "1999", "50c", "2", false);
        coin(app, "DE", "2002", "2e", "1", false).visible = false;
        coin(app, "DE", "2006", "2e", "C", false);
        coin(app, "IT", "2010", "2e", "C", true);
        CollectionList list = new CollectionList();
        // A default list counts the four visible coins, and the hidden German classic never
        // counts.
        assertEquals(4, count(app, list));
        list.piecesChecked = false;
        // piecesChecked false drops the two owned coins, and piecesNotChecked false drops the two
        // unowned ones.
        assertEquals(2, count(app, list));
        list.piecesChecked = true;
        list.piecesNotChecked = false;
        assertEquals(2, count(app, list));
        list.piecesNotChecked = true;
        list.classicPiecesYes = false;
        // classicPiecesYes false leaves the two commemoratives.
        assertEquals(2, count(app, list));
        list.classicPiecesYes = true;
        list.valuesAll = false;
        list.values50c = true;
        // Allowing only 50c keeps 3, not 1. The value filter drops the classic 2e but lets both 2
        // euro commemoratives through, so it applies to classics only.
        assertEquals(3, count(app, list));
        list.valuesAll = true;
        list.seriesAll = false;
        list.series1 = true;
        // Series 1 alone likewise drops just the series 2 classic and keeps the commemoratives.
        assertEquals(3, count(app, list));
        list.seriesAll = true;
        list.yearAll = false;
        list.selectedYears = ";2010;";
        // The year filter works the other way round: ";2010;" keeps both classics and the 2010
        // commemorative. ";201;" matches no commemorative, so a year must match as a whole.
        assertEquals(3, count(app, list));
        list.selectedYears = ";201;";
        assertEquals(2, count(app, list));
        list.yearAll = true;
        list.commemoYes = false;
        // commemoYes false leaves the two classics.
        assertEquals(2, count(app, list));
        list.commemoYes = true;
        list.countryAll = false;
        list.selectedCountries = ";IT;DE;";
        // IT and DE keep the two commemoratives; the German classic matches the country too but is
        // hidden.
        assertEquals(2, count(app, list));
        // After the count, the German commemorative at index 3 of app.coins carries the label "L".
        assertEquals("L", app.coins.get(3).label);
    }

    @Test
    public void everyFieldOfEveryListIsStoredAndReadBack() {
        Global app = (Global) RuntimeEnvironment.getApplication();
        // The two lists set and clear different flags, so every boolean appears in both states
        // across them, and a value swapped between the lists would fail.
        app.lists = new ArrayList();
        CollectionList a = new CollectionList(), b = new CollectionList();
        a.listName = "a";
        a.piecesChecked = false;
        a.classicPiecesYes = false;
        a.valuesAll = false;
        a.values2e = a.values50c = a.values10c = a.values2c = true;
        a.seriesAll = false;
        a.series2 = a.series4 = true;
        a.yearAll = false;
        a.selectedYears = ";2004;2016;";
        a.countryAll = false;
        a.selectedCountries = ";FR;";
        a.sort2Enabled = true;
        a.firstSortKey = 5;
        a.thirdSortKey = 2;
        b.listName = "b";
        b.piecesNotChecked = false;
        b.commemoYes = false;
        b.values1e = b.values20c = b.values5c = b.values1c = true;
        b.series1 = b.series3 = true;
        b.sort1Enabled = b.sort3Enabled = true;
        b.secondSortKey = 4;
        app.lists.add(a);
        app.lists.add(b);
        // Save and load go through separate FavoritesStore instances, so the values are read back
        // from storage, not from a shared object.
        new FavoritesStore(app, app).save();
        List back = new FavoritesStore(app, app).load();
        assertEquals(2, back.size());
        for (int i = 0; i < 2; i++) {
            CollectionList saved = (CollectionList) app.lists.get(i), read = (CollectionList) back.get(i);
            // Every public field of CollectionList is compared by reflection, so a field added
            // later is covered without changing the test. The field name labels any failure.
            for (java.lang.reflect.Field field : CollectionList.class.getFields()) {
                try {
                    assertEquals(field.getName(), field.get(saved), field.get(read));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    @Test
    public void listCoinsSortByTheirKeysInTheirDirections() {
        Global app = Screens.app("FR", "France", "DE", "Allemagne");
        // The coins are added in an order that neither sort produces.
        Coin frC = coin(app, "FR", "2008", "2e", "C", false);
        Coin fr1c = coin(app, "FR", "1999", "1c", "1", true);
        Coin de2e = coin(app, "DE", "2002", "2e", "1", false);
        Coin fr2e = coin(app, "FR", "1999", "2e", "1", false);
        CollectionList list = new CollectionList();
        list.firstSortKey = 1;   // classics ("A") before commemoratives ("C")
        list.sort1Enabled = true;
        list.secondSortKey = 3;  // country name, descending
        list.thirdSortKey = 4;   // value code, ascending
        list.sort3Enabled = true;
        app.lists.add(list);
        app.currentListIndex = 0;
        app.mode = 6;
        // The adapter sorts the list it is given in place, so a copy keeps app.coins in insertion
        // order and coins is checked right after construction.
        List<Coin> coins = new ArrayList<Coin>(app.coins);
        new CoinAdapter(app, coins, app, null);
        // The result is classics first, then France before Allemagne, then the French 1c before
        // the 2e. Key 2 has no flag set and runs descending while the flagged keys run ascending,
        // so the sortNEnabled flags choose the direction.
        assertEquals(Arrays.asList(fr1c, fr2e, de2e, frC), coins);
        list.firstSortKey = 2; // owned ("A") first
        list.secondSortKey = 5; // year, descending
        new CoinAdapter(app, coins, app, null);
        // The already sorted copy is sorted again: the owned 1c comes first, then the rest by year
        // 2008, 2002, 1999. That order comes from key 2 even though its flag is unset.
        assertEquals(Arrays.asList(fr1c, frC, de2e, fr2e), coins);
    }
}
