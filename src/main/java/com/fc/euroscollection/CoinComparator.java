package com.fc.euroscollection;

import java.util.Comparator;

class CoinComparator implements Comparator {
    final Global global;

    CoinComparator(Global global) {
        this.global = global;
    }

    /**
     * Orders by the global.countryName of country, then the global.seriesLetter of series,
     * mint and year. String comparison is lexicographic, so "10" sorts before "9".
     */
    public int compareCoins(Coin c1, Coin c2) {
        int res = global.countryName(c1.country).compareTo(global.countryName(c2.country));
        if (res == 0) {
            res = global.seriesLetter(c1.series).compareTo(global.seriesLetter(c2.series));
            if (res == 0) {
                // mint and year default to "" in Coin. A null in either would throw here.
                res = c1.mint.compareTo(c2.mint);
                if (res == 0) {
                    res = c1.year.compareTo(c2.year);
                }
            }
        }
        return  res;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        Coin c1 = (Coin) obj1;
        Coin c2 = (Coin) obj2;
        return compareCoins(c1, c2);
    }
}
