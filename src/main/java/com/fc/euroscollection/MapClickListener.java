/*
 * Opens the coin list for the country picked on the map. It acts only when a country name is set
 * and the selected country's total for the current map mode is not zero. It then copies mapMode
 * into app.mode and the country name into app.currentCountry, and starts ShowCoins for a result
 * with the activity's requestCode.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.view.View;

class MapClickListener implements View.OnClickListener {
    final maps activity;

    MapClickListener(maps activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View view) {
        if (!activity.countryName.equals("")) {
            Integer countries = 0;

            // Positions 1, 3 and 5 read commemoTotal, classicTotal and allTotal. Any other
            // position, or a zero value, leaves countries at 0, and nothing opens.
            if (activity.app.mapMode == 1) countries = activity.selectedCountry.commemoTotal;
            if (activity.app.mapMode == 3) countries = activity.selectedCountry.classicTotal;
            if (activity.app.mapMode == 5) countries = activity.selectedCountry.allTotal;
            if (countries != 0){
                // The selection travels through the shared app object and not through Intent
                // extras, so these assignments must come before startActivityForResult.
                activity.app.mode = activity.app.mapMode;
                activity.app.currentCountry = activity.countryName;

                Intent nextScreen = new Intent(activity.getApplicationContext(), com.fc.euroscollection.ShowCoins.class);

                activity.startActivityForResult(nextScreen, activity.requestCode);
            }
        }
    }
}
