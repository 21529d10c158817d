package com.fc.euroscollection;

import java.util.Comparator;

class CoinComparator implements Comparator {
    final Global global;

    CoinComparator(Global global) {
        this.global = global;
    }

    /**
     * Orders by the global.countryName of country, then the global.countryCode of series,
     * catalogNumber and name. String comparison is lexicographic, so "10" sorts before "9".
     */
    public int compareCoins(Coin c1, Coin c2) {
        int res = global.countryName(c1.country).compareTo(global.countryName(c2.country));
        if (res == 0) {
            res = global.countryCode(c1.series).compareTo(global.countryCode(c2.series));
            if (res == 0) {
                // catalogNumber and name default to "" in Coin. A null in either would throw here.
                res = c1.catalogNumber.compareTo(c2.catalogNumber);
                if (res == 0) {
                    res = c1.name.compareTo(c2.name);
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
