/*
 * Hosts CoinListFragment2 and opens CoinDescription for a tapped coin, passing its id as IdPiece
 * and starting it for a result with Global.coinRequestCode. On return it recounts the groups in
 * mode 1 and refreshes the adapter if Global.dirty is set. None of the static fields is assigned
 * in this class, so activity, appState and adapter must be set before OnClickCoin or
 * onActivityResult runs.
 */
package com.fc.euroscollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

public class CoinVue2 extends FragmentActivity {

	public static Activity activity;

	public static ListView listView;
	public static Global appState;
	public static CoinAdapter2 adapter;
	public static Fragment fragment;

	public void OnClickCoin(View v) {

		Coin coin = null;
		LinearLayout ll = (LinearLayout)v.getParent();
		// The row index is the tag of the tapped image's parent, parsed as an integer, so every
		// row layout must carry its group index as its tag.
		int row = Integer.valueOf(ll.getTag().toString());
		CoinGroup group = appState.groups.get(row);
	    // An image id outside the eight denominations leaves coin null, and nothing opens.
	    switch (v.getId()) {
	    	case R.id.ivPiece1c:
	    		coin = group.oneCent; break;
	    	case R.id.ivPiece2c:
	    		coin = group.twoCent; break;
	    	case R.id.ivPiece5c:
	    		coin = group.fiveCent; break;
	    	case R.id.ivPiece10c:
	    		coin = group.tenCent; break;
	    	case R.id.ivPiece20c:
	    		coin = group.twentyCent; break;
	    	case R.id.ivPiece50c:
	    		coin = group.fiftyCent; break;
	    	case R.id.ivPiece1e:
	    		coin = group.oneEuro; break;
	    	case R.id.ivPiece2e:
	    		coin = group.twoEuro; break;
	    }
	    if (coin != null && coin.visible)
	    {
	    	// collectionState is cleared and the coin is recorded in Global before the detail
	    	// screen starts.
	    	appState.collectionState = null;
	    	appState.selectedCoin = coin;
			
			// Ouvre l'activité d'affichage
	    	Intent intent = new Intent(activity, CoinDescription.class);
			Bundle bundle = new Bundle();
			bundle.putInt("IdPiece", coin.id);
			intent.putExtras(bundle);
			// coinRequestCode is the request code; onActivityResult compares against it, so it
			// must not change while the detail screen is open.
			activity.startActivityForResult(intent, appState.coinRequestCode);
	    }
	    
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_coin_vue2);

    	this.setTitle(getString(R.string.title_activity_show_coins));
	    
		if (savedInstanceState == null) {
			
			getSupportFragmentManager().beginTransaction().add(R.id.container, new CoinListFragment2()).commit();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings)
			return true;
		return super.onOptionsItemSelected(item);
	}

	
	@Override
	public void onActivityResult(int requestCode, int result, Intent returnedIntent)
	{
		super.onActivityResult(requestCode, result, returnedIntent);
		
		// Other request codes are ignored here.
		if (requestCode == appState.coinRequestCode)
	    {

			if ( appState.mode == 1)
            {
               	// Mode 1 recounts each group: ownedCount counts owned coins, totalCount all of
               	// them, e.g. 3 of 8.
               	for (int ii=0; ii<appState.groups.size(); ii++)
                {
                   	CoinGroup group = appState.groups.get(ii);
                   	group.ownedCount = 0;
                   	group.total = 0;
                   	for (int jj=0; jj<group.coins.size(); jj++)
                   	{
                   		if (group.coins.get(jj).owned)
                   			group.ownedCount++;
   	                    group.total++;
                   	}
                }
            }

		    // dirty is cleared after every return with this code, whether or not a refresh
		    // happened, so the next return reacts only to new changes.
		    if (appState.dirty)
		    	adapter.notifyDataSetChanged();
    		appState.dirty = false;
	    }
		    
	}

}
