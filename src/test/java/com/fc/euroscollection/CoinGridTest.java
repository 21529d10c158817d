/*
 * Robolectric tests of the country coin grid, ShowCoins, and of coin storage. They open a country
 * row from MainActivity, check the pager titles and grid contents, toggle owned by the check mark
 * and by item click, and read the totals and the main list label after returning. One test saves
 * and reloads coins through CoinStorage with no screen at all. Shared state sits in the Global
 * application object, which the tests reach through getApplicationContext.
 */
package com.fc.euroscollection;

import static com.fc.euroscollection.Screens.back;
import static com.fc.euroscollection.Screens.follow;
import static com.fc.euroscollection.Screens.frames;
import static com.fc.euroscollection.Screens.idle;
import static com.fc.euroscollection.Screens.row;
import static com.fc.euroscollection.Screens.rows;
import static com.fc.euroscollection.Screens.startMain;
import static com.fc.euroscollection.Screens.text;
import static com.fc.euroscollection.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CoinGridTest {

    /**
     * Sends down, two moves and up, 50 ms apart, at y = 100. The midpoint move gives the pager a
     * drag before release, and 250 to 50 is a leftward swipe to the next page.
     */
    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void aCountryRowOpensItsPagesAndAnOwnedCoinStaysOwned() {
        MainActivity main = startMain();
        row(main, 1).performClick(); // Germany
        ShowCoins show = follow(main, ShowCoins.class);
        assertEquals("Face 1 (2002-2016)", title(show, R.id.pagertilestrip));
        GridView grid = (GridView) show.findViewById(R.id.gvShowCoins);
        // One cell for each of the eight denominations of the first face.
        assertEquals(8, grid.getAdapter().getCount());
        View first = grid.getChildAt(0);
        assertEquals("2€", text(first, R.id.tvCoin));
        // The check mark sets owned right away on the adapter's own Coin.
        first.findViewById(R.id.ivChecked).performClick();
        assertTrue(((Coin) grid.getAdapter().getItem(0)).owned);

        swipe(show.findViewById(R.id.viewpagerCoins), 250, 50);
        // The title is read only after frames(show), once the swipe has been processed.
        frames(show);
        assertEquals("Commémoratives", title(show, R.id.pagertilestrip));
        swipe(show.findViewById(R.id.viewpagerCoins), 50, 250);
        frames(show);
        assertEquals("Face 1 (2002-2016)", title(show, R.id.pagertilestrip));

        back(main, show);
        // Germany's row now shows 1 owned of 11. A second startMain shows the same, so the change
        // outlived a restart.
        assertEquals("Allemagne 1/11", rows(main).get(2));
        assertEquals("Allemagne 1/11", rows(startMain()).get(2));
    }

    @Test
    public void aRowReusedForAnEmptySlotKeepsNothingOfItsCoin() {
        MainActivity main = startMain();
        row(main, 1).performClick(); // Germany
        GridView grid = (GridView) follow(main, ShowCoins.class).findViewById(R.id.gvShowCoins);
        View reused = grid.getChildAt(0);
        ((Coin) grid.getAdapter().getItem(1)).denomination = new String(""); // an empty value built at run time
        // The convertView must come back as the same view, with its texts cleared and both click
        // listeners removed, when the denomination is empty. new String("") is a distinct
        // instance, so this holds only if emptiness is checked by content.
        assertTrue(reused == grid.getAdapter().getView(1, reused, grid));
        assertEquals("", text(reused, R.id.tvNomPays));
        assertEquals("", text(reused, R.id.tvSerie));
        assertFalse(reused.findViewById(R.id.llBorder).hasOnClickListeners());
        assertFalse(reused.findViewById(R.id.ivChecked).hasOnClickListeners());
    }

    @Test
    public void aTapOnTheCellTogglesOwnedAndTheTotalsFollow() {
        MainActivity main = startMain();
        Global app = (Global) main.getApplicationContext();
        // showAmounts makes the screen write the amount line read from tvMontant1.
        app.showAmounts = true;
        row(main, 3).performClick(); // France
        ShowCoins show = follow(main, ShowCoins.class);
        GridView grid = (GridView) show.findViewById(R.id.gvShowCoins);
        // Position 1 is the 1 euro cell. One click owns it and the amount becomes 1,00 €, and the
        // second click below takes both back.
        grid.performItemClick(grid.getChildAt(1), 1, 1); // 1 euro
        assertEquals("Montant = 1,00 €", text(show, R.id.tvMontant1));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertFalse(((Coin) grid.getAdapter().getItem(1)).owned);
        assertEquals("Montant = 0,00 €", text(show, R.id.tvMontant1));
    }

    @Test
    public void storedCoinsComeBackWithTheirEntriesAndEstimates() {
        Global app = (Global) RuntimeEnvironment.getApplication();
        // A fresh coin list of three, so saveCoins writes only these coins.
        app.coins = new ArrayList<Coin>();
        Coin plain = new Coin(app), withEntries = new Coin(app), missing = new Coin(app);
        plain.id = 1;
        plain.owned = true;
        plain.faceValueOverride = 4.5;
        withEntries.id = 2;
        withEntries.owned = true;
        CoinEntry entry = new CoinEntry();
        entry.year = "2003";
        entry.quantity = 3;
        entry.level = 4;
        entry.type = "A/B";
        entry.comments = "rim";
        entry.estimate = 2.5;
        withEntries.entries.add(entry);
        CoinEntry second = new CoinEntry();
        // The second entry never sets its estimate.
        second.year = "2005";
        withEntries.entries.add(second);
        missing.id = 3;
        app.coins.add(plain);
        app.coins.add(withEntries);
        app.coins.add(missing);
        new CoinStorage(app, app).saveCoins();

        // The wipe clears memory, so every value asserted afterwards must come from storage.
        for (Coin coin : app.coins) {
            coin.owned = false;
            coin.entries.clear();
            coin.faceValueOverride = -1;
        }
        new CoinStorage(app, app).loadCoins();
        assertTrue(plain.owned);
        assertEquals(0, plain.entries.size());
        assertEquals(4.5, plain.faceValueOverride, 0);
        assertTrue(withEntries.owned);
        assertEquals(2, withEntries.entries.size());
        CoinEntry back = withEntries.entries.get(0);
        assertEquals("2003", back.year);
        assertEquals(Integer.valueOf(3), back.quantity);
        assertEquals(Integer.valueOf(4), back.level);
        assertEquals("A/B", back.type);
        assertEquals("rim", back.comments);
        assertEquals(2.5, back.estimate, 0);
        // An entry saved without an estimate comes back as -1.
        assertEquals(-1, withEntries.entries.get(1).estimate, 0);
        // A coin that was never owned stays unowned after the reload.
        assertFalse(missing.owned);
    }

    @Test
    public void eachPageTakesTheCoinsOfItsLabel() {
        MainActivity main = startMain();
        row(main, 2).performClick(); // Spain: two faces and commemoratives
        ShowCoins show = follow(main, ShowCoins.class);
        Global app = (Global) main.getApplicationContext();
        // keys holds one label per pager page, in page order.
        assertEquals(3, app.keys.size());
        ViewPager pager = (ViewPager) show.findViewById(R.id.viewpagerCoins);
        int[] sizes = new int[3];
        for (int page = 0; page < 3; page++) {
            // Switching without smooth scroll lets each page's fragment view be read right away.
            pager.setCurrentItem(page, false);
            GridView grid = (GridView) ((FacePagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.gvShowCoins);
            sizes[page] = grid.getAdapter().getCount();
            for (int i = 0; i < sizes[page]; i++)
                assertEquals(app.keys.get(page), ((Coin) grid.getAdapter().getItem(i)).label);
        }
        // Two faces of eight coins each, then three commemoratives.
        assertEquals("[8, 8, 3]", java.util.Arrays.toString(sizes));
    }
}
