/*
 * Shows SettingsListFragment and reloads the saved lists when a child activity returns. The
 * fragment is added only on first creation, since after a recreation the fragment manager restores
 * it. A result with request code 1 replaces app.lists with what FavoritesStore loads, after
 * trimming the last list when app.loading is set.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class settings_list extends FragmentActivity {

    private Global app;
    @Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        
        // Only request code 1 is handled; the result code and the data are not checked.
        if (requestCode == 1)
        {
	        app = ((Global)getApplicationContext());

	        if (app.loading) 
	        {
	        	app.lists.remove(app.lists.size()-1);
	        	app.currentListIndex = -1;
	        }
	        FavoritesStore fs = new FavoritesStore(app,getApplicationContext());
	        
	        app.lists= fs.load();
        }
	
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_list);
        setTitle(getString(R.string.title_activity_create_list));

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new SettingsListFragment())
                    .commit();
        }
    }

}
