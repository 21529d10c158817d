/*
 * Holds one row of the grouped coin view: its keys, the title shown, the sort strings and score
 * that the group comparators read, the owned and total counts, and the coins themselves. Country
 * groups put classic coins in the eight denomination slots, while year and value groups fill the
 * coins list. The two constructors set different fields, so a country group keeps score 0 and an
 * empty name.
 */
package com.fc.euroscollection;

import java.util.ArrayList;

/**
 * One row of the group view, built by Global.addToGroup: the coins of one country, series and mint
 * (modes 1, 3 and 5), of one year (mode 2) or of one value code (mode 4).
 */
public class CoinGroup {
    public String country = "";
    public String series = "";
    public String mint = "";
    public String name = "";
    public String valueCode = "";
    public String title = "";
    public String sortOrder = "";
    public String sortKey = "";
    public Integer score = 0;
    public Integer total = 0;
    public int ownedCount = 0;
    public ArrayList<Coin> coins = new ArrayList<Coin>();
    public ArrayList<Coin> commemorativeCoins = new ArrayList<Coin>();
    public Coin twoEuro, oneEuro, fiftyCent, twentyCent, tenCent, fiveCent, twoCent, oneCent;

    /**
     * Country group: titled with the country's name and ordered by that name, then by series,
     * period and mint.
     */
    public CoinGroup(Country country, String series, String period, String mint) {
        // A null country leaves both code and title empty, so the group sorts under an empty
        // title.
        if (country != null) {
            this.country = country.code;
            this.title = country.getName();
        }
        this.series = series;
        this.mint = mint;
        this.sortOrder = this.title;
        this.sortKey = series + period + mint;
    }

    /**
     * Year (mode 2) or value code (mode 4) group: the key is its name and title, and its number is
     * the score.
     */
    public CoinGroup(String key, String mint) {
        this.name = key;
        this.valueCode = key;
        this.title = key;
        this.mint = mint;
        this.sortOrder = key;
        try {
            // For example, key "2006" scores 2006, and a key that is not a whole number scores 0.
            this.score = Integer.valueOf(key);
        } catch (NumberFormatException e) {
            this.score = 0;
        }
    }
}
