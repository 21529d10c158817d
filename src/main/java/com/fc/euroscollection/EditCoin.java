/*
 * Hosts EditCoinFragment inside R.id.container and sets the screen's title.
 */
package com.fc.euroscollection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class EditCoin extends FragmentActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_coin);
        setTitle(getString(R.string.title_activity_edit_coin));
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new EditCoinFragment())
                    .commit();
        }
    }
	
}
