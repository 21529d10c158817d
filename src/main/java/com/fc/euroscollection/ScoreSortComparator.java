/*
 * Orders coin groups by descending score, then ascending title; CoinListFragment2 uses it in mode
 * 2.
 */
package com.fc.euroscollection;

import java.util.Comparator;

class ScoreSortComparator implements Comparator {
    final CoinListFragment2 owner;

    ScoreSortComparator(CoinListFragment2 owner) {
        this.owner = owner;
    }

    public int compareByScoreDesc(CoinGroup a, CoinGroup b) {
        // b before a reverses the order, so a score of 10 sorts ahead of 7.
        int result = b.score.compareTo(a.score);
        if (result == 0) {
            return a.title.compareTo(b.title);
        }
        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByScoreDesc((CoinGroup) lhs, (CoinGroup) rhs);
    }
}
