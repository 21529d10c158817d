/*
 * Orders coin groups by descending total, then ascending title; CoinListFragment2 uses it in mode
 * 4 before sorting each group's coins.
 */
package com.fc.euroscollection;

import java.util.Comparator;

class TotalSortComparator implements Comparator {
    final CoinListFragment2 owner;

    TotalSortComparator(CoinListFragment2 owner) {
        this.owner = owner;
    }

    public int compareByTotalDesc(CoinGroup a, CoinGroup b) {
        // Reversed operands: a total of 12 sorts ahead of 5.
        int result = b.total.compareTo(a.total);
        if (result == 0) {
            return a.title.compareTo(b.title);
        }
        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByTotalDesc((CoinGroup) lhs, (CoinGroup) rhs);
    }
}
