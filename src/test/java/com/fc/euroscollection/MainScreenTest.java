/*
 * Checks the main screen's drawer and the statistic rows and amounts that Global computes for it.
 * The first test works a real MainActivity: the back key and the home item toggle the drawer, the
 * menu entries switch category, and the last category chosen returns in a new instance. The other
 * tests build a bare Global with Screens.app and add coins through the local helper. They then
 * either call loadSection and read app.sections.get(0), whose first StatRow is the total, or call
 * the amount methods under different app.mode values.
 */
package com.fc.euroscollection;

import static com.fc.euroscollection.Screens.frames;
import static com.fc.euroscollection.Screens.rows;
import static com.fc.euroscollection.Screens.startMain;
import static com.fc.euroscollection.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void drawerShowsEachCategoryAndTheLastOneComesBack() {
        MainActivity main = startMain();
        // The startup data holds 61 coins over five countries, listed alphabetically by French
        // name.
        assertEquals(Arrays.asList("Toutes les pièces par pays", "Total 0/61", "Allemagne 0/11", "Espagne 0/19",
                "France 0/10", "Italie 0/11", "Portugal 0/10"), rows(main));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // With the drawer closed, the back key opens it instead of leaving, and a second press
        // closes it. frames lets each slide finish before the check.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        frames(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // Choosing a category closes the drawer. The commemorative years run from 2016 down to
        // 2004, and their 13 coins plus the 48 classics below make the 61.
        main.findViewById(R.id.tvMenu2).performClick();
        frames(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        List<String> years = rows(main);
        assertEquals("Commémoratives par année", years.get(0));
        assertEquals(Arrays.asList("Total 0/13", "2016 0/1"), years.subList(1, 3));
        assertEquals("2004 0/1", years.get(years.size() - 1));

        Global app = (Global) main.getApplicationContext();
        app.showAmounts = true;
        // Ownership is set before tvMenu3, so the new category picks it up in its counts and
        // amount.
        app.coins.get(0).owned = true; // Germany's 2 euro
        main.findViewById(R.id.tvMenu3).performClick();
        assertEquals("Classiques par pays", rows(main).get(0));
        assertEquals("Total 1/48", rows(main).get(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.llMontantsPieces).getVisibility());
        // The amount uses a decimal comma, with the euro sign after the figure.
        assertEquals("Montant = 2,00 €", text(main, R.id.tvMontant1));
        main.findViewById(R.id.tvMenu6).performClick();
        assertEquals(Arrays.asList("Listes", "Créer une liste… 0"), rows(main));
        // The lists category hides the amounts panel even though showAmounts is on.
        assertEquals(View.GONE, main.findViewById(R.id.llMontantsPieces).getVisibility());
        // Classics is chosen again so that it, not lists, is the last category when the screen
        // closes.
        main.findViewById(R.id.tvMenu3).performClick();

        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        // Settings start for result with request code 1, and this call takes the request off the
        // queue.
        assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);
        main.findViewById(R.id.ivFermer).performClick();
        assertTrue(main.isFinishing());

        // A new MainActivity opens on the classics category chosen last.
        assertEquals("Classiques par pays", rows(startMain()).get(0));
    }

    private static Coin coin(Global app, String country, int year, String name, String denomination, boolean owned) {
        // Year 0 gives series "C", a commemorative, and any other year gives series "1". The name
        // argument becomes the coin's year text.
        Coin coin = Screens.coin(app, country, year, name, denomination, year == 0 ? "C" : "1");
        coin.owned = owned;
        return coin;
    }

    @Test
    public void theEuRowIsListedButLeftOutOfTheTotals() {
        Global app = Screens.app("EU", "EU", "FR", "France");
        coin(app, "EU", 0, "2009", "2e", true);
        coin(app, "FR", 0, "2008", "2e", true);
        coin(app, "FR", 0, "2012", "2e", false);
        coin(app, "FR", 1, "1999", "1c", true);
        app.loadSection(1);
        ArrayList rows = (ArrayList) app.sections.get(0);
        assertEquals(3, rows.size());
        StatRow total = (StatRow) rows.get(0), eu = (StatRow) rows.get(1), fr = (StatRow) rows.get(2);
        assertEquals(1, eu.progress);
        assertEquals(1, eu.total);
        assertEquals(1, fr.progress);
        assertEquals(2, fr.total);
        // The total equals the French row alone, 1 of 2, and the EU coin stays out of it. FR
        // counts only its two commemoratives here, not its classic 1c, and commemoOwned and
        // commemoTotal leave the EU coin out as well.
        assertEquals(1, total.progress);
        assertEquals(2, total.total);
        assertEquals(1, app.commemoOwned);
        assertEquals(2, app.commemoTotal);

        app.loadSection(5);
        assertEquals(3, ((ArrayList) app.sections.get(0)).size());
        // Section 5 counts all three French coins, the classic included, and still not the EU one:
        // 3, not 4.
        assertEquals(3, ((StatRow) ((ArrayList) app.sections.get(0)).get(0)).total);
        app.loadSection(3);
        rows = (ArrayList) app.sections.get(0);
        // Section 3 has no EU row, only the total and FR.
        assertEquals(2, rows.size());
        assertEquals("FR", ((StatRow) rows.get(1)).flagCode);
    }

    @Test
    public void yearsRunFromTheLastEntryDownTo2004AndMatchTheWholeName() {
        Global app = Screens.app();
        coin(app, "FR", 0, "2010", "2e", true);
        coin(app, "FR", 0, "2010", "2e", false);
        coin(app, "FR", 0, "20100", "2e", true);
        coin(app, "FR", 1, "2010", "2e", true);
        // Years run from the last entry of app.years down to 2004: 2011 to 2004 makes eight rows
        // after the total.
        app.years = new String[] {"2004", "2011"};
        app.loadSection(2);
        ArrayList rows = (ArrayList) app.sections.get(0);
        assertEquals(9, rows.size());
        assertEquals("2011", ((StatRow) rows.get(1)).title);
        StatRow y2010 = (StatRow) rows.get(2);
        assertEquals("2010", y2010.title);
        // The 2010 row counts the two commemoratives named exactly "2010", one of them owned.
        // "20100" and the classic named "2010" are left out, so the total is 2 as well.
        assertEquals(1, y2010.progress);
        assertEquals(2, y2010.total);
        assertEquals("2004", ((StatRow) rows.get(8)).title);
        assertEquals(2, ((StatRow) rows.get(0)).total);
    }

    @Test
    public void valuesComeInDenominationOrderAndHiddenCoinsDoNotCount() {
        Global app = Screens.app();
        coin(app, "FR", 1, "1999", "1c", true);
        coin(app, "FR", 1, "1999", "2e", false);
        coin(app, "FR", 1, "1999", "2e", true).visible = false;
        coin(app, "FR", 0, "2008", "2e", true);
        app.loadSection(4);
        ArrayList rows = (ArrayList) app.sections.get(0);
        // Eight denominations follow the total, from 2e down to 1c.
        assertEquals(9, rows.size());
        StatRow twoEuro = (StatRow) rows.get(1), oneCent = (StatRow) rows.get(8);
        assertEquals("2e", twoEuro.title);
        // The 2e row counts only the visible unowned classic: the owned one is hidden, and the
        // commemorative 2e is not counted here. The total of 2 is the two visible classics.
        assertEquals(0, twoEuro.progress);
        assertEquals(1, twoEuro.total);
        assertEquals("1c", oneCent.title);
        assertEquals(1, oneCent.progress);
        assertEquals(2, ((StatRow) rows.get(0)).total);
    }

    @Test
    public void amountsCountEntriesEstimatesAndTheModeFilter() {
        Global app = Screens.app();
        Coin classic = coin(app, "FR", 1, "1999", "50c", true);
        Coin commemo = coin(app, "FR", 0, "2008", "2e", true);
        commemo.faceValueOverride = 3.0;
        coin(app, "FR", 0, "2012", "2e", false);
        CoinEntry three = new CoinEntry();
        three.quantity = 3;
        CoinEntry twoAtFive = new CoinEntry();
        twoAtFive.quantity = 2;
        twoAtFive.estimate = 5.0;
        classic.entries.add(three);
        classic.entries.add(twoAtFive);

        // The classic 50c has entries of 3 and 2, the second with an estimate of 5.0. The owned
        // commemorative 2e has a face override of 3.0, and the unowned one adds nothing.
        app.mode = 3;
        // In mode 3 only the classic counts. Value is 5 × 0.50 = 2.5. Face takes 3 × 0.50 for the
        // entry without an estimate plus 2 × 5.0 for the one with it.
        assertEquals(2.5, app.totalOwnedValue(), 1e-9);
        assertEquals(1.5 + 10.0, app.totalOwnedFace(), 1e-9);
        app.mode = 1;
        // Mode 1 counts only the owned commemorative: 2.0 by its denomination, and 3.0 by its
        // override.
        assertEquals(2.0, app.totalOwnedValue(), 1e-9);
        assertEquals(3.0, app.totalOwnedFace(), 1e-9);
        app.mode = 5;
        // Mode 5 adds both: 2.5 + 2.0.
        assertEquals(4.5, app.totalOwnedValue(), 1e-9);
        app.mode = 6;
        // Mode 6 gives no owned value. totalValue and totalFaceValue over the whole coin list
        // ignore the mode: 4.5, and 11.5 + 3.0 = 14.5.
        assertEquals(0.0, app.totalOwnedValue(), 1e-9);
        assertEquals(4.5, app.totalValue(app.coins), 1e-9);
        assertEquals(14.5, app.totalFaceValue(app.coins), 1e-9);
    }
}
