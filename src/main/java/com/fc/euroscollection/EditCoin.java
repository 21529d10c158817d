package com.fc.euroscollection;

import android.os.Bundle;

public class EditCoin extends android.support.v4.a.ab {

	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_coin);
        setTitle(getString(R.string.title_activity_edit_coin));
        // The fragment is added only on first creation, not when restoring from saved state.
        if (savedInstanceState == null) {
            g().a()
                    .a(R.id.container, new EditCoinFragment())
                    .a();
        }
    }
	
}
