package com.fc.euroscollection;

import java.util.Comparator;

/**
 * Orders coins by stateCode, then mintCode, then yearText.
 */
class ItemSortComparator implements Comparator {
    final CoinAdapter owner;
    final CollectionList settings;

    ItemSortComparator(CoinAdapter adapter, CollectionList item) {
        owner = adapter;
        settings = item;
    }

    public int compareItems(Coin a, Coin b) {
        // Each key's comparison is multiplied by flagSign of its own order setting, so each
        // setting governs the direction of its own key only.
        int result = a.stateCode.compareTo(b.stateCode) * owner.global.flagSign(this.settings.sort1Enabled);
        if (result == 0) {
            result = a.mintCode.compareTo(b.mintCode) * owner.global.flagSign(this.settings.sort2Enabled);
            if (result == 0) {
                result = a.yearText.compareTo(b.yearText) * owner.global.flagSign(this.settings.sort3Enabled);
            }
        }
        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareItems((Coin) lhs, (Coin) rhs);
    }
}
