/*
 * Opens CoinVue2 for the coins behind one statistics row. On click it copies the row's three keys
 * into the shared Global as the current country, year and value code, then starts the activity
 * with request code 2. Rows whose total is 0 do nothing.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.view.View;

class DetailClickListener implements View.OnClickListener
{
  final StatsAdapter adapter;
  final StatRow row;
  
  DetailClickListener(StatsAdapter a, StatRow r)
  {
  	adapter = a;
  	row = r;
  }
  
  @Override
  public void onClick(View v) 
  {	
  	/** Cas d'une ligne au total non nul */
  	if (row.total != 0)
  	{
	  	/** Affichage des pièces sélectionnées */
	    adapter.global.currentCountry = row.key1;
	    adapter.global.currentYear = row.key2;
	    adapter.global.currentValueCode = row.key3;
	    
	    Intent i = new Intent(adapter.mainActivity, CoinVue2.class);
	    adapter.mainActivity.startActivityForResult(i, 2);
  	}
  }
}
