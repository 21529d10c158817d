/*
 * Opens the maps activity for the coin's country: the country goes as the string extra pays, which
 * maps reads as countryCode to show that single country instead of all.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenMapListener implements View.OnClickListener {
    final CoinInformations owner;
    final Coin item;

    OpenMapListener(CoinInformations frag, Coin item) {
        this.owner = frag;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.getActivity(), maps.class);
        Bundle extras = new Bundle();
        extras.putString("pays", this.item.country);
        intent.putExtras(extras);
        this.owner.getActivity().startActivity(intent);
    }
}
