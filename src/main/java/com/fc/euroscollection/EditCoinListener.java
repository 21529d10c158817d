/*
 * Handles a click that opens EditCoin on an existing entry. It records edit action "M" in the
 * shared Global, then starts the activity from the EtatsPieces fragment with request code 0.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.view.View;

class EditCoinListener implements View.OnClickListener {

    final EtatsPieces etatsPieces;
    final Global global;
    final Coin coin;

    EditCoinListener(EtatsPieces etatsPieces, Global global, Coin coin) {
        this.etatsPieces = etatsPieces;
        this.global = global;
        this.coin = coin;
    }

    @Override
    public void onClick(View v) {
        global.editAction = "M";
        // The selection index is the clicked view's id, not a list position.
        global.selectedIndex = v.getId();
        coin.markDirtyAndClear();
        Intent intent = new Intent(etatsPieces.getActivity(), EditCoin.class);
        etatsPieces.startActivityForResult(intent, 0);
    }
}
