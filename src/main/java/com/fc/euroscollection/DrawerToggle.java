/*
 * Adapts ActionBarDrawerToggle to a DrawerLayout, handing the activity, the drawer icon and the
 * open/close content description resources to the superclass. The open and close callbacks only
 * delegate to the superclass, so the indicator behaviour is the library's own. The MainActivity is
 * kept separately in activity.
 */
package com.fc.euroscollection;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    DrawerToggle(
            MainActivity mainActivity,
            Activity activity,
            DrawerLayout drawerLayout,
            int drawerImageRes,
            int openDrawerContentDescRes,
            int closeDrawerContentDescRes
    ) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
