/*
 * Handles a click that opens EditCoin for a new entry. It records edit action "A" and no selection
 * (index -1) in the shared Global, then starts the activity from the EtatsPieces fragment with
 * request code 0.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.view.View;

class AddCoinListener implements View.OnClickListener {

    final EtatsPieces etatsPieces;
    final Global global;
    final Coin coin;

    AddCoinListener(EtatsPieces etatsPieces, Global global, Coin coin) {
        this.etatsPieces = etatsPieces;
        this.global = global;
        this.coin = coin;
    }

    @Override
    public void onClick(View v) {
        global.editAction = "A";
        global.selectedIndex = -1;
        coin.markDirtyAndClear();
        Intent intent = new Intent(etatsPieces.getActivity(), EditCoin.class);
        etatsPieces.startActivityForResult(intent, 0);
    }
}
