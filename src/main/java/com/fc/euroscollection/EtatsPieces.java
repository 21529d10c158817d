/*
 * Builds a table of the selected coin's entries: one header row, then one row per entry with a
 * blue X under its level column. The fragment registers itself in the shared Global as coinStates,
 * and it reads selectedCoin together with the level labels and the display flags. When a launched
 * screen returns, onActivityResult detaches and reattaches both this fragment and
 * globalApp.coinInformations. That rebuilds their views from the current data.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Collections;

public class EtatsPieces extends Fragment {
	
	/**
	 * Always this fragment; it is stored into globalApp.coinStates each time the view is built.
	 */
	private EtatsPieces fragmentRef = this;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_etats_pieces,
				container, false);
		
		Global globalApp = ((Global) getActivity().getApplicationContext());
		globalApp.coinStates = fragmentRef;		
		
		// selectedCoin must be set before this view is created; a null coin throws at coin.owned
		// below.
		Coin coin = globalApp.selectedCoin;		
	
			
		ImageView ajoutButton =  (ImageView) rootView.findViewById(R.id.ivAjout);
		Resources res = this.getResources();
		Bitmap icon;
		
		// Only owned coins get the active icon and an enabled add button.
		if (coin.owned){
			icon = BitmapFactory.decodeResource(res, globalApp.getResourceId(res,"add", "drawable", this.getActivity().getPackageName()));
			
		}
		else{
			icon = BitmapFactory.decodeResource(res, globalApp.getResourceId(res,"add_disabled", "drawable", this.getActivity().getPackageName()));			
		}
		
		ajoutButton.setImageBitmap(icon);
		ajoutButton.setEnabled(coin.owned);
		// The listener is attached even when the button is disabled; setEnabled(false) stops taps
		// from reaching it.
		ajoutButton.setOnClickListener(new AddCoinListener(this, globalApp, coin));
		
			
		TableLayout tl = (TableLayout) rootView
				.findViewById(R.id.TableLayout1);
		
		// Ten labels, one per level column. Index i heads the column for level i+1, and an empty
		// label is shown as "-".
		String[] flags = {globalApp.levelLabel1, globalApp.levelLabel2, globalApp.levelLabel3, globalApp.levelLabel4, globalApp.levelLabel5, globalApp.levelLabel6, globalApp.levelLabel7, globalApp.levelLabel8, globalApp.levelLabel9, globalApp.levelLabel10};
		
		
		TableRow tr = new TableRow(this.getActivity());

		TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT, 0, 10);
		lp.setMargins(1, 1, 1, 1);

		tr.setLayoutParams(lp);
		tr.setBackgroundColor(Color.rgb(221, 120, 255));

		// The year column appears only when idGroup1 is nonzero. The data rows test the same
		// condition, so both checks must change together to keep columns aligned.
		if (globalApp.selectedCoin.idGroup1 != 0) {
			CellTextView tvDateF = new CellTextView(this.getActivity());
			tvDateF.setMinimumHeight(50);
			tvDateF.setTextColor(android.graphics.Color.rgb(0, 0, 0));
			tvDateF.setMinimumWidth(15);
			tvDateF.setText(this.getActivity().getString(R.string.title_activity_commemo_years));
			tvDateF.setPadding(5, 5, 5, 5);
			tr.addView(tvDateF);
		}

		CellTextView tv5 = new CellTextView(this.getActivity());
		tv5.setText(this.getActivity().getString(R.string.Quantite));
		tv5.setTextColor(android.graphics.Color.rgb(0, 0, 0));
		tv5.setMinimumWidth(100);
		tv5.setPadding(5, 5, 5, 5);
		tr.addView(tv5);

		for (int i = 0; i <= 9; i++) {
			CellTextView tvH = new CellTextView(this.getActivity());
			if (flags[i].equals("")){
				tvH.setText("-");
			}
			else{
				tvH.setText(flags[i]);
			}
			tvH.setMinimumWidth(100);
			tvH.setPadding(5, 5, 5, 5);
			tvH.setTextColor(android.graphics.Color.rgb(0, 0, 0));		
			
			
			tr.addView(tvH);
		}

		CellTextView tv3H = new CellTextView(this.getActivity());
		tv3H.setText(this.getActivity().getString(R.string.tranche));
		tv3H.setMinimumWidth(100);
		tv3H.setTextColor(android.graphics.Color.rgb(0, 0, 0));
		tv3H.setPadding(5, 5, 5, 5);
		tr.addView(tv3H);
		
		// Both flags are needed. The data rows repeat this test, so the header and the cells stay
		// in the same columns.
		if (globalApp.manageCollection && globalApp.showAmounts){
			CellTextView tv4H = new CellTextView(this.getActivity());
			tv4H.setText(this.getActivity().getString(R.string.EstimationPiece));
			tv4H.setMinimumWidth(100);
			tv4H.setTextColor(android.graphics.Color.rgb(0, 0, 0));
			tv4H.setPadding(5, 5, 5, 5);
			tr.addView(tv4H);	
		}
		
		TextView tv5H = new TextView(this.getActivity());
		tv5H.setText(this.getActivity().getString(R.string.Commentaires));
		tv5H.setTextColor(android.graphics.Color.rgb(0, 0, 0));
		tv5H.setMinimumWidth(100);
		tv5H.setPadding(5, 5, 5, 5);
		tr.addView(tv5H);		
		

		tl.addView(tr);	
			
		
		// Sorts the shared coin's list in place by CoinEntry's natural ordering, so other users of
		// coin.entries see the new order too.
		Collections.sort(coin.entries);
		
		for (Integer j = 0; j < coin.entries.size(); j++){						
			
			CoinEntry entry = coin.entries.get(j);

			
			tr = new TableRow(this.getActivity());
			// The row id is the entry's index in the sorted list, so it matches
			// coin.entries.get(j) only while that order holds.
			tr.setId(j);
		
			// setBackground exists only from API 16, so older devices use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < 16) {
				tr.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.tablerow_background));
			}
			else {
				tr.setBackground(this.getResources().getDrawable(R.drawable.tablerow_background));
			}
			tr.setOnClickListener(new EditCoinListener(this, globalApp, coin));
							
		
			if (globalApp.selectedCoin.idGroup1 != 0){
				TextView tvDate = new TextView(this.getActivity());
				tvDate.setText(entry.year);
				tvDate.setTextColor(android.graphics.Color.rgb(0, 0, 0));
				tvDate.setPadding(5, 5, 5, 5);
				tvDate.setGravity(Gravity.CENTER_HORIZONTAL);
				tr.addView(tvDate);
			}
							
			TextView tv5B = new TextView(this.getActivity());
			tv5B.setText(entry.quantity.toString());
			tv5B.setTextColor(android.graphics.Color.rgb(0, 0, 0));
			tv5B.setPadding(5, 5, 5, 5);
			tv5B.setGravity(Gravity.CENTER_HORIZONTAL);
			tr.addView(tv5B);		
				
			
			for (int k = 0; k <= 9; k++) {				
				
				TextView tvF = new TextView(this.getActivity());
				tvF.setTextColor(android.graphics.Color.rgb(0, 0, 0));
				
				// Levels are 1-based: level 3 puts the X in column k = 2. A level outside 1 to 10
				// leaves every level cell blank.
				if (k+1 == entry.level){
					tvF.setTextColor(Color.rgb(0, 0, 204));
					tvF.setText("X");				
				}
				else{
					tvF.setText("");				
				}
				
				tvF.setPadding(5, 5, 5, 5);
				tvF.setGravity(Gravity.CENTER_HORIZONTAL);
				tr.addView(tvF);
			}
						
			TextView tv3B = new TextView(this.getActivity());
			tv3B.setText(entry.type.toString());
			tv3B.setTextColor(android.graphics.Color.rgb(0, 0, 0));
			tv3B.setPadding(5, 5, 5, 5);
			tr.addView(tv3B);
			
			if (globalApp.manageCollection && globalApp.showAmounts){				
				double estimation = entry.estimate;
				// -1 means no estimate, so the coin's face value is shown instead. For example, a
				// face value of 2.0 prints as "2.00 €", with the decimal separator taken from the
				// default locale.
				if (estimation == -1){
					estimation = coin.getFaceValue();
				}
				TextView tv4B = new TextView(this.getActivity());			
				tv4B.setText(String.format("%.2f", estimation) + " €");
				tv4B.setTextColor(android.graphics.Color.rgb(0, 0, 0));
				tv4B.setBackgroundColor(Color.rgb(255, 176, 176));
				tv4B.setPadding(5, 5, 5, 5);
				tr.addView(tv4B);	
			}			
			
			TextView tv5BB = new TextView(this.getActivity());
			tv5BB.setText(entry.comments.toString());
			tv5BB.setTextColor(android.graphics.Color.rgb(0, 0, 0));
			tv5BB.setPadding(5, 5, 5, 5);
			tr.addView(tv5BB);
			
			

			lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 0,
					10);
			lp.setMargins(1, 1, 1, 1);

			tr.setLayoutParams(lp);
			tr.setPadding(5, 5, 5, 5);
			if ( j % 2 == 0){
			}
			
			tl.addView(tr);
			
			
            // Separator line between rows
            View sep = new View(this.getActivity());
            
            sep.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1));
            sep.setBackgroundColor(Color.GRAY);
            tl.addView(sep);
		}	
		

		return rootView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Detaching and reattaching a fragment destroys and recreates its view, so onCreateView
		// runs again and re-reads the data. coinInformations must be non-null and belong to this
		// fragment manager.
		super.onActivityResult(requestCode, resultCode, data);
		
		Global globalApp = ((Global) getActivity().getApplicationContext());		
	
		//Refresh data
		FragmentTransaction infoTransaction = getFragmentManager().beginTransaction();
		infoTransaction.detach(globalApp.coinInformations);
		infoTransaction.attach(globalApp.coinInformations);
		infoTransaction.commit();
		
		
		
		//Refresh data
		FragmentTransaction localTransaction = getFragmentManager().beginTransaction();
		localTransaction.detach(this);
		localTransaction.attach(this);
		localTransaction.commit();		
		
	}
	


}
