/*
 * Orders coin groups ascending by sortOrder, then sortKey, then title, with each tie passed to the
 * next key; CoinListFragment2 uses it in modes 1, 3 and 5.
 */
package com.fc.euroscollection;

import java.util.Comparator;

class CountrySortComparator implements Comparator {
    final CoinListFragment2 owner;

    CountrySortComparator(CoinListFragment2 owner) {
        this.owner = owner;
    }

    public int compareByCountry(CoinGroup a, CoinGroup b) {
        int result = a.sortOrder.compareTo(b.sortOrder);
        if (result == 0) {
            result = a.sortKey.compareTo(b.sortKey);
            if (result == 0) {
                result = a.title.compareTo(b.title);
            }
        }
        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // The cast throws ClassCastException for any element that is not a CoinGroup.
        return this.compareByCountry((CoinGroup) lhs, (CoinGroup) rhs);
    }
}
