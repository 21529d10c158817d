package com.fc.euroscollection;

import android.content.Context;

import java.util.List;

/**
 * Pages come from the given fragments list, whose order must match the titles in c().
 */
public class MainPagerAdapter extends android.support.v4.a.ao {

    private final List fragments;
    private Global global;
    private Context context;

    public MainPagerAdapter(android.support.v4.a.ag fm, final List fragments, Global global, Context context) {
        super(fm);
        this.fragments = fragments;
        this.global = global;
        this.context = context;
    }

    @Override
    public android.support.v4.a.y a(int position) {
        return (android.support.v4.a.y) this.fragments.get(position);
    }

    @Override
    public int b() {
        return this.fragments.size();
    }

    /**
     * Only positions 0 and 1 have titles. Any later page gets an empty title.
     */
    @Override
    public CharSequence c(int position) {
        String pageTitle = "";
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
