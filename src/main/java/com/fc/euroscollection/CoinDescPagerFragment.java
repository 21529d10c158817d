/*
 * Builds the coin description pager from the coin id in the hosting activity's intent. Each page
 * fragment is instantiated with its own Bundle carrying that id, and the page list goes with
 * Global to a MainPagerAdapter set on viewpagerCoinDesc. The page count is fixed by
 * manageCollection when the view is created.
 */
package com.fc.euroscollection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Vector;

/**
 * Hosts the coin description pages: CoinInformations always, and EtatsPieces only when
 * manageCollection is set.
 */
public class CoinDescPagerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_viewpager_coindesc, container, false);

        // getInt gives 0 if the extras lack IdPiece; getExtras must be non-null here.
        int IdPiece = getActivity().getIntent().getExtras().getInt("IdPiece");

        List<Fragment> fragments = new Vector<Fragment>();
        Global global = (Global) getActivity().getApplicationContext();
        Bundle bundle;

        bundle = new Bundle();
        bundle.putInt("IdPiece", IdPiece);
        fragments.add(instantiate(getActivity(), CoinInformations.class.getName(), bundle));

        if (global.manageCollection) {
            // A fresh Bundle for each page, so the two fragments never share an arguments object.
            bundle = new Bundle();
            bundle.putInt("IdPiece", IdPiece);
            fragments.add(instantiate(getActivity(), EtatsPieces.class.getName(), bundle));
        }

        MainPagerAdapter adapter = new MainPagerAdapter(getActivity().getSupportFragmentManager(), fragments, global, getActivity());
        final ViewPager pager = (ViewPager) view.findViewById(R.id.viewpagerCoinDesc);
        pager.setAdapter(adapter);

        return view;
    }
}
