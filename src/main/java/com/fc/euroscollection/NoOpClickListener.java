/*
 * Click listener holding a CoinAdapter; its onClick has no effect.
 */
package com.fc.euroscollection;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final CoinAdapter owner;

    NoOpClickListener(CoinAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
