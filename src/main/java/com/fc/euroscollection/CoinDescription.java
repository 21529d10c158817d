/*
 * Hosts the coin detail screen: it sets the layout and title, and adds a CoinDescPagerFragment
 * only when savedInstanceState is null, since a recreated activity gets its fragments back from
 * the fragment manager.
 */
package com.fc.euroscollection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class CoinDescription extends FragmentActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coin_description);

    	this.setTitle(getString(R.string.title_activity_coin_informations));
    	
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new CoinDescPagerFragment()).commit();
		}

	}

}
