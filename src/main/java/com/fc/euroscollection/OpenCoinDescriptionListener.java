/*
 * Opens CoinDescription for the clicked coin unless Global.mode is 99, in which case the click
 * does nothing.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenCoinDescriptionListener implements View.OnClickListener {
    final CoinAdapter owner;
    final Coin item;

    OpenCoinDescriptionListener(CoinAdapter adapter, Coin item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.global.mode != 99) {
            // State goes into Global before the start call; the id also travels as the int extra
            // IdPiece, and the result comes back under coinRequestCode.
            this.owner.global.selectedCoin = this.item;
            Intent intent = new Intent(this.owner.context, CoinDescription.class);
            Bundle extras = new Bundle();
            extras.putInt("IdPiece", this.item.id);
            intent.putExtras(extras);
            this.owner.global.collectionState = this.owner.self;
            this.owner.owner.startActivityForResult(intent, this.owner.global.coinRequestCode);
        }
    }
}
