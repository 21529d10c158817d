/*
 * Stand-in for the support library's fragment (stubs/): the called members only, built on the
 * framework's android.app.Fragment.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    public static Fragment instantiate(Context context, String name, Bundle args) {
        return (Fragment) android.app.Fragment.instantiate(context, name, args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    /** onActivityResult */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** startActivityForResult */
    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** getString */
    public final String a(int resId) {
        return getString(resId);
    }

    /** getArguments */
    public final Bundle b() {
        return getArguments();
    }

    /** getActivity */
    public final android.support.v4.a.ab c() {
        return (android.support.v4.a.ab) getActivity();
    }

    /** getResources */
    public final Resources d() {
        return getResources();
    }

    /** getFragmentManager */
    public final android.support.v4.a.ag e() {
        return new android.support.v4.a.ag(getFragmentManager());
    }
}
