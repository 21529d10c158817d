/*
 * Builds the grouped coin list. It publishes this fragment, its activity and Global through
 * CoinVue2's static fields, rebuilds the groups, sorts them by Global.mode and sets a CoinAdapter2
 * on the list view. The comparators read CoinVue2.appState, so those statics must be set before
 * any sort.
 */
package com.fc.euroscollection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Collections;

public class CoinListFragment2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_coin_vue2, container, false);

        CoinVue2.fragment = this;
        CoinVue2.activity = this.getActivity();
        CoinVue2.appState = ((Global) getActivity().getApplicationContext());
        CoinVue2.appState.activity = this.getActivity();
        // Groups are rebuilt before sorting so the comparators order current data.
        CoinVue2.appState.rebuildGroups();

        // Modes 1, 3 and 5 share the country order; any mode outside 1 to 5 keeps the order
        // rebuildGroups produced.
        if (CoinVue2.appState.mode == 1 ||
                CoinVue2.appState.mode == 3 ||
                CoinVue2.appState.mode == 5)
        {
            Collections.sort(CoinVue2.appState.groups, new CountrySortComparator(this));
        }

        if (CoinVue2.appState.mode == 2)
        {
            Collections.sort(CoinVue2.appState.groups, new ScoreSortComparator(this));
        }

        if (CoinVue2.appState.mode == 4)
        {
            Collections.sort(CoinVue2.appState.groups, new TotalSortComparator(this));
            // Only mode 4 also sorts the coins inside each group.
            for (int i = 0; i < CoinVue2.appState.groups.size(); i++)
            {
                Collections.sort(CoinVue2.appState.groups.get(i).coins, new CoinTypeSortComparator(this));
            }
        }

        CoinVue2.adapter = new CoinAdapter2(getActivity(), CoinVue2.appState, this);
        CoinVue2.listView = (ListView) rootView.findViewById(R.id.listView);
        CoinVue2.listView.setAdapter(CoinVue2.adapter);

        return rootView;
    }
}
