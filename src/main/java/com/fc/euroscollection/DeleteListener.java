/*
 * Handles the delete button of the edit screen: it removes the entry at app.selectedIndex from
 * app.selectedCoin, saves the coins through CoinStorage, then closes the hosting activity.
 */
package com.fc.euroscollection;

import android.view.View;

class DeleteListener implements View.OnClickListener {

    final EditCoinFragment owner;
    final Global app;

    DeleteListener(EditCoinFragment owner, Global app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public void onClick(View v)
    {
        app.selectedCoin.entries.remove(app.selectedCoin.entries.get(app.selectedIndex));
        CoinStorage coinStorage = new CoinStorage(app, owner.getActivity());
        coinStorage.saveCoins();
        owner.getActivity().finish();
    }

}
