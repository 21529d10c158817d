/*
 * One page of the coin pager: it builds a grid of the coins whose label equals the FragmentType
 * argument. The coins come from app.sortableCoins when app.mode is 99 and from app.coins
 * otherwise. onCreateView must run first, because it sets rootView, app and coins, which
 * updateTotals and onActivityResult use. A tap goes to CoinItemClickListener, which toggles
 * ownership and calls updateTotals back. Returning from the request app.coinRequestCode refreshes
 * the totals and saves the collection.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CoinListFragment extends Fragment
{
	Global app;
	private GridView gridView;
	/**
	 * Coins shown on this page. The list is shared by reference with CoinAdapter and
	 * CoinItemClickListener, so positions agree across all three.
	 */
	List coins;
	private View rootView;
	
  /**
   * Shows the two amounts only when collection management and amount display are both on and mode
   * is not 99; otherwise it hides the whole totals row. It reads rootView, so it needs
   * onCreateView to have run.
   */
  public void updateTotals()
  {
  	/** Montants totaux */
  	LinearLayout linearTotaux = (LinearLayout) rootView.findViewById(R.id.llMontantsPieces);
    TextView tvMontant1 = (TextView) rootView.findViewById(R.id.tvMontant1);
    TextView tvMontant2 = (TextView) rootView.findViewById(R.id.tvMontant2);
    double montant1 = 0;
    double montant2 = 0;
    
    /** Affichage des totaux des montants */
    if ((app.manageCollection) && (app.showAmounts) && (app.mode != 99)) 
    {
      montant1 = app.totalValue(coins);
    	montant2 = app.totalFaceValue(coins);
    	// Amounts use two decimals in the default locale plus the euro sign, so 12.5 becomes 12.50
    	// € (or 12,50 € in a comma locale).
    	tvMontant1.setText(getString(R.string.Montant) + " = " + String.format("%.2f", montant1) + " \u20ac");
    	tvMontant2.setText(String.format("%.2f", montant2) + " \u20ac");
    	linearTotaux.setVisibility(LinearLayout.VISIBLE);
    }
    else
    {
    	linearTotaux.setVisibility(LinearLayout.GONE);
    }
  }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		rootView = inflater.inflate(R.layout.show_coins, container, false);
		gridView = (GridView) rootView.findViewById(R.id.gvShowCoins);
		coins = new ArrayList();
		app = (Global) getActivity().getApplicationContext();
		
    /** Mise à jour de la flèche directionnelle de tri */
    LinearLayout linearArrows = (LinearLayout) rootView.findViewById(R.id.llArrows);
    if (app.mode == 99) linearArrows.setVisibility(LinearLayout.VISIBLE);
    else linearArrows.setVisibility(LinearLayout.GONE);
    
    /** Largeur du colonnages dans la grille */
    if ((app.mode == 6) || (app.mode == 99)) 
    {
      gridView.setNumColumns(1);
      // Converts 200 dp to pixels, rounding to the nearest pixel. At density 1.5 this is
      // 200*1.5+0.5 = 300.5, truncated to 300.
      gridView.setColumnWidth((int)(200 * getResources().getDisplayMetrics().density + 0.5f));
    }
    else gridView.setColumnWidth((int)(150 * getResources().getDisplayMetrics().density + 0.5f));
		
		/** Ajout des pièces de cette visionneuse */
		String fragmentType = getArguments().getString("FragmentType");
		// String.valueOf turns the label into text before comparing it with the argument. Each
		// coin therefore lands only on the page whose key equals its label.
		if (app.mode == 99) for (int i = 0; i < app.sortableCoins.size(); i++)
		{
			Coin coin = app.sortableCoins.get(i);
			if (String.valueOf(coin.label).equals(fragmentType)) coins.add(coin);
		}
		else for (int i = 0; i < app.coins.size(); i++)
		{
			Coin coin = app.coins.get(i);
			if (String.valueOf(coin.label).equals(fragmentType)) coins.add(coin);
		}

		/** Affectation des pièces à la grille */
		CoinAdapter adapter = new CoinAdapter(getActivity(), coins, app, this);
		gridView.setAdapter(adapter);
		// The listener gets the same adapter instance so it can notify it after a toggle.
		gridView.setOnItemClickListener(new CoinItemClickListener(this, adapter));
		
	  /** Totaux des pièces */
		updateTotals();
	  
		/** Affichage */
	  return rootView;
	}
	
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {	
  	super.onActivityResult(requestCode, resultCode, data);
  	
  	/** Mise à jour des totaux */
  	if (requestCode == app.coinRequestCode)
  	{
	  	// Only results for app.coinRequestCode do this. The shared collectionState adapter is
	  	// notified, the totals are recomputed, and then the collection is saved.
	  	app.collectionState.notifyDataSetChanged();
			updateTotals();
			
		  /** Sauvegarde de la collection */
			CoinStorage storage = new CoinStorage(app, getActivity());
			storage.saveCoins();
  	}
  }
}
