/*
 * Builds the tabbed coin browser. It refreshes the counts in the shared Global, sorts its keys,
 * and creates one CoinListFragment per key with that key as FragmentType. Each tab therefore shows
 * the coins whose label equals its key, in sorted key order. The pager adapter, root view and app
 * are stored in static fields of ShowCoins, not in this fragment.
 */
package com.fc.euroscollection;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class ShowCoinsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		
	      ShowCoins.rootView = inflater.inflate(R.layout.fragment_show_coins, container, false);
	    
        List<Fragment> fragments = new Vector<Fragment>();
  
        /** Affectation de l'app globale */
        ShowCoins.app = (Global) getActivity().getApplicationContext();
        
        // Keys are sorted after refreshCounts, so tab order is the natural String order of the
        // keys, since each is cast to String below.
        ShowCoins.app.refreshCounts();
        Collections.sort(ShowCoins.app.keys);
        
        /** Affichage des onglets selon le nombre d'éléments trouvés */
        for (int i = 0; i < ShowCoins.app.keys.size(); i++)
        {
        	Bundle b = new Bundle();
          b.putString("FragmentType", (String) ShowCoins.app.keys.get(i));
          // Fragment.instantiate creates each page by class name with the bundle as its arguments,
          // which CoinListFragment reads as FragmentType.
          fragments.add(Fragment.instantiate(getActivity(), CoinListFragment.class.getName(), b));
        }
        
        // The pages are managed by the activity's support fragment manager, not by this fragment's
        // child manager.
        ShowCoins.adapter = new FacePagerAdapter(getActivity().getSupportFragmentManager(), fragments, ShowCoins.app, getActivity());

        /** Création de l'entête des onglets */
        PagerTitleStrip pagerTitleStrip = (PagerTitleStrip) ShowCoins.rootView.findViewById(R.id.pagertilestrip);
        // The tab titles are set to 14 sp, scaled by the user's font size, and to opaque black.
        pagerTitleStrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);   
        pagerTitleStrip.setTextColor(Color.rgb(0, 0, 0));   
    
        /** Affectation à la vue des onglets par défaut */
	      ViewPager pager = (ViewPager) ShowCoins.rootView.findViewById(R.id.viewpagerCoins);
        pager.setAdapter(ShowCoins.adapter);
        
        return ShowCoins.rootView;
	}
}
