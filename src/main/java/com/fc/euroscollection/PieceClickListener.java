package com.fc.euroscollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PieceClickListener implements View.OnClickListener
{
    final CoinAdapter2 adapter;
    PieceClickListener(CoinAdapter2 outer) {
            adapter = outer; 
    	}

    @Override
    public void onClick(View v) {
    	Coin p = (Coin)v.getTag();
        if (p!=null)
        	if (p.visible)
        	{
        		// selectedCoin is set before launching, and the result returns to app.activity,
        		// which starts the activity with app.coinRequestCode as request code.
        		adapter.app.collectionState = null;
        		adapter.app.selectedCoin = p;
        		Intent intent = new Intent(adapter.app.activity, CoinDescription.class);
        		Bundle bundle = new Bundle();
				bundle.putInt("IdPiece", p.id);
	        	intent.putExtras(bundle);
	        	adapter.app.activity.startActivityForResult(intent,adapter.app.coinRequestCode);
        	}
    }

}
