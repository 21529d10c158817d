/*
 * Toggles a coin's owned flag when its grid cell is tapped, then saves the whole collection
 * through CoinStorage and refreshes the grid and the fragment's totals.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.AdapterView;

class CoinItemClickListener implements AdapterView.OnItemClickListener {
	final CoinListFragment fragment;
	final CoinAdapter adapter;
	CoinItemClickListener(CoinListFragment f, CoinAdapter a)
	{
		fragment = f;
		adapter = a;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id)
	{
	  /** Sélection de la pièce */
	  Coin coin	= (Coin) (fragment.coins.get(position));
	  // position indexes fragment.coins, the same list object the adapter was built with, so the
	  // tapped cell and the toggled coin match.
	  coin.owned = !coin.owned;
	  coin.markDirtyAndClear();
	  
	  /** Sauvegarde de la collection */
		CoinStorage storage = new CoinStorage(fragment.app, fragment.getActivity());
		storage.saveCoins();
	  
	  /** Affichage */
	  adapter.notifyDataSetChanged();
	  // Totals are recomputed after the toggle, so the shown amounts reflect the new owned state.
	  fragment.updateTotals();
	}
}
