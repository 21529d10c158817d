/*
 * Robolectric tests of the grouped view, CoinVue2, and of Global.rebuildGroups with its
 * comparators. The first test opens the view from each menu on a chosen row of MainActivity. It
 * checks group titles and owned/total labels, and that tapping a coin selects it and opens its
 * page. The second builds a small catalogue in memory with Screens.app. For modes 2 to 5 it checks
 * how coins fall into groups, which duplicate fills a slot, and the order each comparator gives.
 */
package com.fc.euroscollection;

import static com.fc.euroscollection.Screens.back;
import static com.fc.euroscollection.Screens.follow;
import static com.fc.euroscollection.Screens.row;
import static com.fc.euroscollection.Screens.startMain;
import static com.fc.euroscollection.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GroupViewTest {

    /**
     * The menu click switches the main list, then the row's other-view icon starts CoinVue2 for
     * that row.
     */
    private static CoinVue2 open(MainActivity main, int menu, int position) {
        main.findViewById(menu).performClick();
        row(main, position).findViewById(R.id.ivAutreVue).performClick();
        return follow(main, CoinVue2.class);
    }

    @Test
    public void eachModeShowsItsGroupsAndACoinOpensItsPage() {
        MainActivity main = startMain();
        Global app = (Global) main.getApplicationContext();
        CoinVue2 vue = open(main, R.id.tvMenu5, 1); // all of Germany
        ListView list = (ListView) vue.findViewById(R.id.listView);
        // One row of classics and one of commemoratives.
        assertEquals(2, list.getCount());
        View classics = list.getChildAt(0), commemos = list.getChildAt(1);
        assertEquals("1", text(classics, R.id.tvSerieAtelier));
        // Child 1 of a row holds the coin slots. Coins sit at even children with spacers between
        // them, so the eighth coin, 1c, is child 14.
        ViewGroup slots = (ViewGroup) ((ViewGroup) classics).getChildAt(1);
        assertEquals("2e", ((Coin) slots.getChildAt(0).getTag()).denomination);
        assertEquals("1c", ((Coin) slots.getChildAt(14).getTag()).denomination);
        assertEquals("C", text(commemos, R.id.tvSerieAtelier));
        ViewGroup grid = (ViewGroup) ((ViewGroup) commemos).getChildAt(1);
        Coin first = (Coin) grid.getChildAt(0).getTag();
        assertEquals("2006", first.year);
        grid.getChildAt(0).performClick();
        CoinDescription page = follow(vue, CoinDescription.class);
        assertSame(first, app.selectedCoin);
        first.owned = true;
        app.dirty = true;
        back(vue, page);
        back(main, vue);

        vue = open(main, R.id.tvMenu1, 1); // commemoratives of Germany
        list = (ListView) vue.findViewById(R.id.listView);
        // 1 of 3, because the 2006 coin was marked owned above. Owning the second coin from its
        // page raises it to 2 of 3 on return.
        assertEquals("1/3", text(list.getChildAt(0), R.id.tvSerieAtelier));
        grid = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        grid.getChildAt(2).performClick(); // the second coin, after a spacer
        page = follow(vue, CoinDescription.class);
        page.findViewById(R.id.ivChecked).performClick(); // owned, from the coin's page
        back(vue, page);
        assertEquals("2/3", text(list.getChildAt(0), R.id.tvSerieAtelier));
        back(main, vue);

        vue = open(main, R.id.tvMenu3, 2); // classics of Spain: two series
        list = (ListView) vue.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        // The country name is shown with a trailing space.
        assertEquals("Espagne ", text(list.getChildAt(0), R.id.tvNomPays));
        assertEquals("2", text(list.getChildAt(1), R.id.tvSerieAtelier));
        list.getChildAt(1).findViewById(R.id.ivPiece50c).performClick();
        follow(vue, CoinDescription.class);
        assertEquals(53, app.selectedCoin.id);
        back(main, vue);

        vue = open(main, R.id.tvMenu2, 11); // 2006
        list = (ListView) vue.findViewById(R.id.listView);
        assertEquals("2006", text(list.getChildAt(0), R.id.tvNomPays));
        assertEquals("1/1", text(list.getChildAt(0), R.id.tvSerieAtelier));
        back(main, vue);

        vue = open(main, R.id.tvMenu4, 1); // 2 euro
        list = (ListView) vue.findViewById(R.id.listView);
        assertEquals("2€", text(list.getChildAt(0), R.id.tvNomPays));
        // The 2 euro group shows 0 owned of 6, though commemoratives were owned above.
        assertEquals("0/6", text(list.getChildAt(0), R.id.tvSerieAtelier));
        CoinGroup twoEuro = app.groups.get(0);
        assertEquals("DE", twoEuro.coins.get(0).country);
        // Germany comes first and Portugal last, and Spain's series 2 precedes its series 1.
        assertEquals("2", twoEuro.coins.get(1).series); // Spain: newest series first
        assertEquals("PT", twoEuro.coins.get(5).country);
    }

    private static Coin coin(Global app, String country, int year, String name, String denomination, String series, String mint) {
        Coin coin = Screens.coin(app, country, year, name, denomination, series);
        coin.mint = mint;
        return coin;
    }

    @Test
    public void groupsFollowTheirModesKeysAndOrders() {
        Global app = Screens.app("FR", "France", "DE", "Allemagne");
        Coin fr2e = coin(app, "FR", 1, "1999", "2e", "1", "P");
        Coin fr1e = coin(app, "FR", 1, "1999", "1e", "1", "P");
        Coin fr2eAgain = coin(app, "FR", 1, "1999", "2e", "1", "P");
        coin(app, "FR", 1, "1999", "1c", "1", "P").owned = true;
        coin(app, "DE", 1, "2002", "2e", "1", "A");
        coin(app, "DE", 1, "2002", "2e", "1", "D");
        Coin commemo = coin(app, "FR", 0, "2008", "2e", "C", "P");
        coin(app, "DE", 0, "2006", "2e", "C", "A");
        coin(app, "DE", 0, "2009", "2e", "C", "A").visible = false;

        // Mode 3 with no current country gives one group per country and mint: France, Germany A
        // and Germany D.
        app.mode = 3;
        app.currentCountry = "";
        app.rebuildGroups();
        assertEquals(3, app.groups.size());
        CoinGroup france = app.groups.get(0);
        assertEquals("France", france.title);
        // When two coins share a slot, the one added later fills it.
        assertSame(fr2eAgain, france.twoEuro);
        assertSame(fr1e, france.oneEuro);
        assertNull(france.fiftyCent);
        // The total counts all four French classics, the duplicate included, while the coins list
        // stays empty.
        assertEquals(Integer.valueOf(4), france.total);
        assertEquals(1, france.ownedCount);
        assertEquals(0, france.coins.size());

        app.mode = 5;
        app.currentCountry = "FR";
        app.rebuildGroups();
        assertEquals(2, app.groups.size());
        // In mode 5 the first French group keeps its four classics in commemorativeCoins, and the
        // C group keeps the commemorative in coins.
        assertEquals(4, app.groups.get(0).commemorativeCoins.size());
        assertSame(commemo, app.groups.get(1).coins.get(0));
        app.currentCountry = "";
        app.rebuildGroups();
        // All of Germany's groups sort before France. Within the same title, sortKey orders them:
        // series "1" before "C", then mint A before D.
        Collections.sort(app.groups, new CountrySortComparator(null));
        assertEquals("Allemagne", app.groups.get(0).title);
        assertEquals("A", app.groups.get(0).mint);
        assertEquals("D", app.groups.get(1).mint);
        assertEquals("C", app.groups.get(2).series);
        assertEquals("France", app.groups.get(3).title);

        app.mode = 2;
        app.currentYear = "";
        app.rebuildGroups();
        // A higher score comes first, 2008 before 2006, and the hidden 2009 coin makes no group.
        Collections.sort(app.groups, new ScoreSortComparator(null));
        assertEquals("2008", app.groups.get(0).name);
        assertEquals("2006", app.groups.get(1).name);

        app.mode = 4;
        app.currentValueCode = "";
        app.rebuildGroups();
        // The highest total comes first, and the equal totals that follow fall back to title
        // order, "001" before "100".
        Collections.sort(app.groups, new TotalSortComparator(null));
        assertEquals("200", app.groups.get(0).valueCode);
        assertEquals(Integer.valueOf(4), app.groups.get(0).total);
        assertEquals("001", app.groups.get(1).valueCode); // equal totals: by title
        assertEquals("100", app.groups.get(2).valueCode);

        // CoinVue2.appState must point at this app before CoinTypeSortComparator runs.
        CoinVue2.appState = app;
        ArrayList<Coin> coins = app.groups.get(0).coins;
        coins.get(0).series = "2";
        // Germany's two coins come first, by mint A then D, and the two French 2 euro coins follow
        // in the order asserted.
        Collections.sort(coins, new CoinTypeSortComparator(null));
        assertEquals("A", coins.get(0).mint);
        assertEquals("D", coins.get(1).mint);
        assertSame(fr2e, coins.get(2));
        assertSame(fr2eAgain, coins.get(3));
    }
}
