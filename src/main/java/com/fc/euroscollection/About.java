/*
 * Shows the about screen: it reads the app's own version name from the package manager into a
 * static field, then adds an AboutFragment to the container on first creation only.
 */
package com.fc.euroscollection;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class About extends FragmentActivity {

	/**
	 * Static, so one value serves the whole process; a failed lookup leaves the previous value in
	 * place.
	 */
	public static String versionName = "";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
    	this.setTitle(getString(R.string.title_activity_about));
	    
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	    if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new AboutFragment()).commit();
		}

	}

}
