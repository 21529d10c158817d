/*
 * Settings screen built from the user_settings XML resource; PreferenceActivity stores the values
 * in the default SharedPreferences, which MainActivity.loadPreferences reads.
 */
package com.fc.euroscollection;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class UserSettings extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.action_settings));
        addPreferencesFromResource(R.xml.user_settings);
    }
}
