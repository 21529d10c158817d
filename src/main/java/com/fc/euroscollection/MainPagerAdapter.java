/*
 * Feeds a view pager from the given fragment list and gives its first two pages fixed titles from
 * string resources, the coin description first and the coin states second.
 */
package com.fc.euroscollection;

import android.content.Context;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import java.util.List;

/**
 * Pages come from the given fragments list, whose order must match the titles in getPageTitle().
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final List fragments;
    private Global global;
    private Context context;

    public MainPagerAdapter(FragmentManager fm, final List fragments, Global global, Context context) {
        super(fm);
        this.fragments = fragments;
        this.global = global;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The list holds raw objects, so each element must be a Fragment or this cast throws
        // ClassCastException.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";
        // Any position other than 0 or 1 falls through with the empty title, so a third fragment
        // in the list gets a blank title.
        switch(position) {
            case 0:
                pageTitle = context.getString(R.string.title_activity_coin_description);
                break;
            case 1:
                pageTitle = context.getString(R.string.title_activity_etats_pieces);
                break;
        }
        return pageTitle;
    }
}
