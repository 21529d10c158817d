package com.fc.euroscollection;

import java.util.Comparator;

/**
 * Orders coins by sortKey1, then sortKey2, then sortKey3.
 */
class ItemSortComparator implements Comparator {
    final CoinAdapter owner;
    final CollectionList settings;

    ItemSortComparator(CoinAdapter adapter, CollectionList item) {
        owner = adapter;
        settings = item;
    }

    public int compareItems(Coin a, Coin b) {
        // Each key's comparison is multiplied by orderSign of its own order setting, so each
        // setting governs the direction of its own key only.
        int result = a.sortKey1.compareTo(b.sortKey1) * owner.global.orderSign(this.settings.sort1Enabled);
        if (result == 0) {
            result = a.sortKey2.compareTo(b.sortKey2) * owner.global.orderSign(this.settings.sort2Enabled);
            if (result == 0) {
                result = a.sortKey3.compareTo(b.sortKey3) * owner.global.orderSign(this.settings.sort3Enabled);
            }
        }
        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareItems((Coin) lhs, (Coin) rhs);
    }
}
