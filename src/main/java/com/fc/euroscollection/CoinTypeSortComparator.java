/*
 * Coin comparator that CoinListFragment2 applies, in mode 4, to each group's coin list; it reads
 * the static CoinVue2.appState, which must be set before sorting starts.
 */
package com.fc.euroscollection;

import java.util.Comparator;

/**
 * Orders coins by the findCountry result for their country, then by ascending mint, then
 * by descending series.
 */
class CoinTypeSortComparator implements Comparator {
    final CoinListFragment2 owner;

    CoinTypeSortComparator(CoinListFragment2 owner) {
        this.owner = owner;
    }

    public int compareByType(Coin a, Coin b) {
        int result = CoinVue2.appState.findCountry(a.country).compareTo(CoinVue2.appState.findCountry(b.country));
        if (result == 0) {
            result = a.mint.compareTo(b.mint);
            if (result == 0) {
                // Operands are reversed for descending series: series 2 sorts ahead of series 1.
                result = b.series.compareTo(a.series);
                if (result == 0) {
                    return a.mint.compareTo(b.mint);
                }
            }
        }
        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByType((Coin) lhs, (Coin) rhs);
    }
}
