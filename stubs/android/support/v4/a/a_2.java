/*
 * Stand-in for the support library's drawer toggle (stubs/): the action bar's home button opens
 * and closes the drawer.
 */
package android.support.v4.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class a_2 {
    final Activity activity;
    final DrawerLayout drawerLayout;
    final int drawerImageRes;
    final int openDescRes;
    final int closeDescRes;

    public a_2(Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDescRes, int closeDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawerImageRes = drawerImageRes;
        this.openDescRes = openDescRes;
        this.closeDescRes = closeDescRes;
    }

    /** onDrawerOpened */
    public void a(View drawerView) {
        activity.getActionBar().setHomeActionContentDescription(closeDescRes);
    }

    /** onDrawerClosed */
    public void b(View drawerView) {
        activity.getActionBar().setHomeActionContentDescription(openDescRes);
    }

    /** onOptionsItemSelected: the home item toggles the drawer */
    public boolean a(MenuItem item) {
        if (item == null || item.getItemId() != android.R.id.home) return false;
        if (drawerLayout.f(Gravity.START)) drawerLayout.b();
        else drawerLayout.d(Gravity.START);
        return true;
    }

    /** syncState */
    public void a() {
        activity.getActionBar().setHomeAsUpIndicator(drawerImageRes);
        activity.getActionBar().setHomeActionContentDescription(drawerLayout.f(Gravity.START) ? closeDescRes : openDescRes);
    }
}
