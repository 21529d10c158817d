package com.fc.euroscollection;

import android.os.Bundle;

public class CoinDescription extends android.support.v4.a.ab {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coin_description);

    	this.setTitle(getString(R.string.title_activity_coin_informations));
    	
		// Only on a fresh start, so a recreated activity does not build a second
		// CoinDescPagerFragment.
		if (savedInstanceState == null) {
			g().a().a(R.id.container, new CoinDescPagerFragment()).a();
		}

	}

}
