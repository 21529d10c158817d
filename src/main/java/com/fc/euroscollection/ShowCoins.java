package com.fc.euroscollection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

/**
 * Hosts ShowCoinsFragment and moves its grid from one country's coins to the next.
 */
public class ShowCoins extends FragmentActivity {

    static Global app;
    static FacePagerAdapter adapter;
    static View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_coins);
        setTitle(getString(R.string.title_activity_etats_pieces));
        // The fragment is added only on first creation. On restore the saved one comes back, and
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new ShowCoinsFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This assumes sortableCoins keeps each country's coins contiguous. Going right, index stops
     * on the first coin of another country, or at size() after the last country. Going left, the
     * search finds the preceding country and then its first coin. In the first country nothing
     * differs, so the result is index 0. With no coins at all, nothing moves.
     */
    public void OnClickArrow(View v)
    {
        GridView gv = (GridView) rootView.findViewById(R.id.gvShowCoins);
        if (gv != null)
        {
        int index = gv.getFirstVisiblePosition();
        if (app.sortableCoins.isEmpty()) return;
        Coin c = app.sortableCoins.get(index);
        String coinCountry = c.country;
        if (v.getId() == R.id.ivArrowRight)
        {
            for (index=index; index < app.sortableCoins.size(); index++)
            {
            c = app.sortableCoins.get(index);
            if (!c.country.equals(coinCountry))
                break;
            }       
        }            
        else
        {
            for (index=index; index >= 0; index--)
            {
            c = app.sortableCoins.get(index);
            if (!c.country.equals(coinCountry))
            {
                coinCountry = c.country;
                break;
            }
            }           
            for (index=0; index < app.sortableCoins.size(); index++)
            if (app.sortableCoins.get(index).country.equals(coinCountry))
                break;
        }           
        gv.setSelection(index);     
        }
        else
            Toast.makeText(v.getContext(), "not ok :-(", Toast.LENGTH_SHORT).show();
        
        }

}
