package com.fc.euroscollection;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;

/**
 * Toggles the coin's owned flag, saves the coins and refreshes both description pages and the
 * collection list.
 */
class PriceToggleListener implements View.OnClickListener {
    final CoinInformations owner;
    final Coin item;
    final Global app;
    final EditText priceEdit;

    PriceToggleListener(CoinInformations frag, Coin item, Global app, EditText priceEdit) {
        this.owner = frag;
        this.item = item;
        this.app = app;
        this.priceEdit = priceEdit;
    }

    @Override
    public void onClick(View v) {
        this.item.owned = !this.item.owned;
        this.item.markDirtyAndClear();
        // The price field is shown, prefilled with the face value, only when manageCollection, owned
        // and showAmounts all hold.
        if (this.app.manageCollection && this.item.owned && this.app.showAmounts) {
            double faceValue = this.item.getFaceValue();
            this.owner.estimate = faceValue;
            this.priceEdit.setText(String.format("%.2f", faceValue));
            // INVISIBLE, not GONE, so the hidden field still keeps its space.
            this.priceEdit.setVisibility(View.VISIBLE);
        } else {
            this.priceEdit.setVisibility(View.INVISIBLE);
        }
        // Coins are saved before the pages are refreshed.
        new CoinStorage(this.app, this.owner.getActivity()).saveCoins();
        // Refresh both pages of the coin description
        FragmentTransaction transaction = this.owner.getFragmentManager().beginTransaction();
        transaction.detach(this.app.coinInformations);
        transaction.attach(this.app.coinInformations);
        transaction.commit();
        FragmentTransaction transaction2 = this.owner.getFragmentManager().beginTransaction();
        transaction2.detach(this.app.coinStates);
        transaction2.attach(this.app.coinStates);
        transaction2.commit();
        if (this.app.collectionState != null) {
            this.app.collectionState.notifyDataSetChanged();
        }
    }
}
