/*
 * Opens CoinDescription for a visible coin stored as the clicked view's tag, passing its id as the
 * IdPiece extra. Before starting it from app.activity with app.coinRequestCode, it clears
 * app.collectionState and sets app.selectedCoin.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CoinClickListener implements View.OnClickListener
{
    final CoinAdapter2 adapter;
    CoinClickListener(CoinAdapter2 outer) {
            adapter = outer; 
    	}

    @Override
    public void onClick(View v) {
    	Coin p = (Coin)v.getTag();
        if (p!=null)
        	if (p.visible)
        	{
        		adapter.app.collectionState = null;
        		adapter.app.selectedCoin = p;
        		Intent intent = new Intent(adapter.app.activity, CoinDescription.class);
        		Bundle bundle = new Bundle();
        		bundle.putInt("IdPiece", p.id);
        		intent.putExtras(bundle);
        		adapter.app.activity.startActivityForResult(intent, adapter.app.coinRequestCode);
        	}
    }

}
