package com.fc.euroscollection;

import android.view.View;

/**
 * In mode 99, toggles the coin's visibility and saves the config. Otherwise, toggles owned,
 * saves the coins and refreshes the totals.
 */
class SelectionToggleListener implements View.OnClickListener {
    final CoinAdapter owner;
    final Coin item;

    SelectionToggleListener(CoinAdapter adapter, Coin item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.global.mode == 99) {
            this.item.visible = this.item.visible ? false : true;
            // Rebuild the list of hidden coin ids, separated by ';'
            this.owner.global.excludedIds = "";
            int i = 0;
            while (i < this.owner.global.sortableCoins.size()) {
                Coin coin = this.owner.global.sortableCoins.get(i);
                if (!coin.visible) {
                    // Example: hidden coins with quantity 3 and 17 give "3;17;", trailing
                    // separator included. With none hidden, the string stays empty.
                    this.owner.global.excludedIds = this.owner.global.excludedIds + String.valueOf(coin.id) + ";";
                }
                i++;
            }
            new ConfigStore(this.owner.global, this.owner.context).saveConfig();
            this.owner.notifyDataSetChanged();
            return;
        }
        // Outside mode 99, visibility is left alone.
        this.item.owned = this.item.owned ? false : true;
        this.item.markDirtyAndClear();
        new CoinStorage(this.owner.global, this.owner.context).saveCoins();
        this.owner.notifyDataSetChanged();
        ((CoinListFragment) this.owner.owner).updateTotals();
    }
}
