/*
 * Robolectric tests of a coin's page, CoinDescription, and its entry editor, EditCoin. The main
 * test owns a coin from its page and adds an entry through steppers and radio buttons. It then
 * edits the entry, checks how emptied fields are handled, restarts MainActivity to confirm the
 * entries were stored, and deletes one. The others check how the estimate field drives the face
 * value, and the ordering and summing rules of entries. Global carries the shared state:
 * selectedCoin, editAction and selectedIndex.
 */
package com.fc.euroscollection;

import static com.fc.euroscollection.Screens.back;
import static com.fc.euroscollection.Screens.follow;
import static com.fc.euroscollection.Screens.idle;
import static com.fc.euroscollection.Screens.row;
import static com.fc.euroscollection.Screens.startMain;
import static com.fc.euroscollection.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CoinPageTest {

    /**
     * Reads the text of one column of a table row.
     */
    private static String cell(TableRow row, int column) {
        return ((TextView) row.getChildAt(column)).getText().toString();
    }

    @Test
    public void aCoinsEntriesAreAddedEditedAndDeleted() {
        MainActivity main = startMain();
        Global app = (Global) main.getApplicationContext();
        app.showAmounts = true;
        row(main, 3).performClick(); // France
        ShowCoins show = follow(main, ShowCoins.class);
        GridView grid = (GridView) show.findViewById(R.id.gvShowCoins);
        grid.getChildAt(0).findViewById(R.id.llBorder).performClick();
        CoinDescription page = follow(show, CoinDescription.class);
        assertEquals("France (1999-2016)", text(page, R.id.tvCoinDescPays));
        assertEquals("2€", text(page, R.id.tvCoinValue));
        // Adding an entry stays disabled until the coin is owned.
        assertFalse(page.findViewById(R.id.ivAjout).isEnabled());

        page.findViewById(R.id.ivChecked).performClick();
        idle();
        assertTrue(app.selectedCoin.owned);
        assertTrue(page.findViewById(R.id.ivAjout).isEnabled());
        // Owning fills the estimate with the face value, 2,00 for a 2 euro coin, and the quantity
        // with 1 while there are no entries.
        assertEquals("2,00", text(page, R.id.eMontantEstimation));
        assertEquals("1", text(page, R.id.tvQte));

        page.findViewById(R.id.ivAjout).performClick();
        EditCoin edit = follow(page, EditCoin.class);
        assertTrue(((RadioButton) edit.findViewById(R.id.rbLevel1)).isChecked());
        assertTrue(((RadioButton) edit.findViewById(R.id.rbTranche)).isChecked());
        // One step down from the editor's starting year gives the 2001 checked below.
        edit.findViewById(R.id.ivAnneeMoins).performClick();
        // The quantity goes 1, stays 1, then 2 and 3.
        edit.findViewById(R.id.ivQuantiteMoins).performClick(); // never below 1
        edit.findViewById(R.id.ivQuantitePlus).performClick();
        edit.findViewById(R.id.ivQuantitePlus).performClick();
        edit.findViewById(R.id.rbLevel3).performClick();
        edit.findViewById(R.id.rbTrancheB).performClick();
        edit.findViewById(R.id.ivOk).performClick();
        assertTrue(edit.isFinishing());
        back(page, edit);
        TableLayout table = (TableLayout) page.findViewById(R.id.TableLayout1);
        // Rows are the header, the new entry and a separator.
        assertEquals(3, table.getChildCount()); // header, entry, separator
        TableRow entry = (TableRow) table.getChildAt(1);
        // The cells read are year, quantity, the mark in column 4, tranche B, and the estimate in
        // French format.
        assertEquals(Arrays.asList("2001", "3", "X", "B", "2,00 €"),
                Arrays.asList(cell(entry, 0), cell(entry, 1), cell(entry, 4), cell(entry, 12), cell(entry, 13)));
        // The quantity on the page is now the entry's 3 rather than the default 1.
        assertEquals("3", text(page, R.id.tvQte));

        entry.performClick();
        edit = follow(page, EditCoin.class);
        assertEquals("2001", text(edit, R.id.edtAnnee));
        assertTrue(((RadioButton) edit.findViewById(R.id.rbLevel3)).isChecked());
        ((EditText) edit.findViewById(R.id.edtAnnee)).setText("");
        ((EditText) edit.findViewById(R.id.edtQuantite)).setText("");
        // Each stepper and OK is pressed with both fields empty. The steppers must not put a value
        // back, and OK must not save or finish.
        for (int id : new int[] {R.id.ivAnneeMoins, R.id.ivAnneePlus, R.id.ivQuantiteMoins, R.id.ivQuantitePlus, R.id.ivOk})
            edit.findViewById(id).performClick(); // emptied fields stay empty and nothing is saved
        assertEquals("", text(edit, R.id.edtAnnee));
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.edtAnnee)).setText("1999");
        edit.findViewById(R.id.ivAnneeMoins).performClick(); // never below 1999
        ((EditText) edit.findViewById(R.id.edtQuantite)).setText("5");
        ((EditText) edit.findViewById(R.id.eMontantEstimation)).setText("4.5");
        edit.findViewById(R.id.ivOk).performClick();
        back(page, edit);
        entry = (TableRow) ((TableLayout) page.findViewById(R.id.TableLayout1)).getChildAt(1);
        assertEquals("1999", cell(entry, 0));
        assertEquals("5", cell(entry, 1));
        assertEquals("4,50 €", cell(entry, 13));

        // A new startMain reloads the coins from storage, so these values prove the edit was
        // written.
        startMain();
        Coin stored = app.coins.get(16); // reloaded from CoinsUser.xml: France's 2 euro
        assertEquals(21, stored.id);
        assertEquals(Integer.valueOf(5), stored.entries.get(0).quantity);
        assertEquals(4.5, stored.entries.get(0).estimate, 0);

        // The editor takes its target from Global alone: editAction "M" with selectedIndex 0
        // points it at the first stored entry.
        app.selectedCoin = stored;
        app.editAction = "M";
        app.selectedIndex = 0;
        edit = org.robolectric.Robolectric.buildActivity(EditCoin.class).setup().get();
        edit.findViewById(R.id.ivDelete).performClick();
        startMain();
        // Deleting the only entry clears the entries but leaves the coin owned.
        assertEquals(0, app.coins.get(16).entries.size());
        assertTrue(app.coins.get(16).owned);
    }

    @Test
    public void theOwnedMarkTogglesAndAnEmptyEstimateLeavesTheFaceValue() {
        MainActivity main = startMain();
        Global app = (Global) main.getApplicationContext();
        app.showAmounts = true;
        Coin coin = app.coins.get(0);
        coin.owned = true;
        app.selectedCoin = coin;
        CoinDescription page = org.robolectric.Robolectric.buildActivity(CoinDescription.class,
                new android.content.Intent().putExtra("IdPiece", coin.id)).setup().get();
        ((EditText) page.findViewById(R.id.eMontantEstimation)).setText("7.25");
        assertEquals(7.25, coin.getFaceValue(), 0);
        ((EditText) page.findViewById(R.id.eMontantEstimation)).setText("");
        assertEquals(2.0, coin.getFaceValue(), 0);
        page.findViewById(R.id.ivChecked).performClick();
        idle();
        assertFalse(coin.owned);
        // Dropping ownership hides the estimate field and disables adding entries again.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.eMontantEstimation).getVisibility());
        assertFalse(page.findViewById(R.id.ivAjout).isEnabled());
    }

    @Test
    public void entriesSortByYearTextAndQuantitiesSumForOwnedCoinsOnly() {
        Global app = (Global) RuntimeEnvironment.getApplication();
        Coin coin = new Coin(app);
        coin.denomination = "20c";
        // sumEntryQuantities gives 0 when not owned and 1 when owned with no entries; otherwise it
        // adds the entries, 3 × 2 = 6.
        assertEquals(0, coin.sumEntryQuantities());
        coin.owned = true;
        assertEquals(1, coin.sumEntryQuantities());
        ArrayList<CoinEntry> entries = new ArrayList<CoinEntry>();
        for (String year : new String[] {"2010", "2002", "1999"}) {
            CoinEntry e = new CoinEntry();
            e.year = year;
            e.quantity = 2;
            entries.add(e);
        }
        // Entries sort by year text. For four-digit years that matches numeric order: 1999, 2002,
        // 2010.
        Collections.sort(entries);
        assertEquals("1999", entries.get(0).year);
        assertEquals("2010", entries.get(2).year);
        coin.entries.addAll(entries);
        assertEquals(6, coin.sumEntryQuantities());

        // The face value comes from the denomination, so "20c" gives 0.2.
        assertEquals(0.2, coin.getFaceValue(), 1e-9);
        assertEquals(0.2, app.coinFaceValue(coin), 1e-9);
        // An override of 0 counts as set, so the face value is 0 while coinValue still gives the
        // denomination's 0.2.
        coin.faceValueOverride = 0;
        assertEquals(0.0, coin.getFaceValue(), 0);
        assertEquals(0.0, app.coinFaceValue(coin), 0);
        assertEquals(0.2, app.coinValue(coin), 1e-9);
        // With the override back at -1 the denomination is used again, and "3e" yields 0.
        coin.denomination = "3e";
        coin.faceValueOverride = -1;
        assertEquals(0.0, coin.getFaceValue(), 0);
    }
}
