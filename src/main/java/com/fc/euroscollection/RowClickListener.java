/*
 * Handles a tap on a statistics row by copying the row's type and keys into the shared Global as
 * mode and current selection, then opening a screen chosen from those values. Type 6 rows open
 * settings_list for row.index. Other rows with a non-zero total open the map when all three keys
 * are empty and the type is 1, 3 or 5. They open ShowCoins when any key is set.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

class RowClickListener implements View.OnClickListener {
	final StatsAdapter adapter;
	final StatRow row;
	final ViewGroup parent;
	
	RowClickListener(StatsAdapter a, StatRow r, ViewGroup p)
	{
  	adapter = a;
  	row = r;
  	parent = p;
	}
	
	@Override
	public void onClick(View v) 
  {	
		// Global is updated on every tap, even when no screen opens, for example for a row whose
		// total is 0.
		adapter.global.mode = row.type;
		adapter.global.currentCountry = row.key1;
		adapter.global.currentYear = row.key2;
		adapter.global.currentValueCode = row.key3;
		
		/** Mode liste : ouverture de la liste 
		 *  Mode non liste : ouverture des pièces correspondantes 
		 * (si ligne au total non nul) */  
		if ((row.total != 0) && (row.type != 6))
		{
		  if (adapter.global.currentCountry.equals("")) 
		  {
		    if ((adapter.global.currentValueCode.equals("")) && (adapter.global.currentYear.equals("")))
		    {
    		  // Only types 1, 3 and 5 lead to the map, whose bundle carries an empty pays value;
    		  // mapMode records the row type after the request is sent.
    		  if ((row.type == 1) || (row.type == 3) || (row.type == 5))
    		  {
    		    Intent i = new Intent(parent.getContext(), maps.class);
    	  		Bundle bundle = new Bundle();
    				bundle.putString("pays", "");
    				i.putExtras(bundle);
    	  		adapter.mainActivity.startActivityForResult(i, 4);
    	  		adapter.global.mapMode = row.type;
    		  }
		    }
		  }
		  
		  /** Ouverture de la liste des pièces sélectionnées */
		  if ((!adapter.global.currentCountry.equals("")) || (!adapter.global.currentYear.equals("")) || (!adapter.global.currentValueCode.equals("")))
		  {
		      // Reached when any key is non-empty. A row with all keys empty never opens
		      // ShowCoins, and such a row of a type other than 1, 3 or 5 opens nothing.
		      Intent i = new Intent(parent.getContext(), ShowCoins.class);
		      adapter.mainActivity.startActivityForResult(i, 2);
		  }
		}
		else if (row.type == 6)
		{
		  adapter.global.currentListIndex = row.index;

		  Intent i = new Intent(parent.getContext(), settings_list.class);
	    Bundle bundle = new Bundle();
	    // The list index travels both as this string extra and through Global.currentListIndex.
	    bundle.putString("indexList", String.valueOf(row.index));
	    i.putExtras(bundle);
	    adapter.mainActivity.startActivityForResult(i, 5);
		}
  }
}
