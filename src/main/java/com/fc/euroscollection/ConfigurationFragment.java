package com.fc.euroscollection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Settings screen filled from the current values in Global; nothing in this method writes edits
 * back. Checkbox cbParamN and field etEtatN show the same Global fields that ConfigStore saves
 * under ParamN and EtatN.
 */
public class ConfigurationFragment extends Fragment 
{
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
        View rootView = inflater.inflate(R.layout.fragment_configuration, container, false);
        // Keeps the keyboard closed when the screen opens, even though the layout holds several
        // EditTexts.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Requires the application context to be a Global; otherwise the cast throws
        // ClassCastException.
        Global app = (Global)getActivity().getApplicationContext();
        // Marks the current first language by tinting its flag with accentColor. A code other than
        // gb, fr, es, it, de or pt leaves every flag in this row untinted.
        if (app.prefix.equals("gb"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_gb)).setBackgroundColor(app.accentColor);
        if (app.prefix.equals("fr"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_fr)).setBackgroundColor(app.accentColor);
        if (app.prefix.equals("es"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_es)).setBackgroundColor(app.accentColor);
        if (app.prefix.equals("it"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_it)).setBackgroundColor(app.accentColor);
        if (app.prefix.equals("de"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_de)).setBackgroundColor(app.accentColor);
        if (app.prefix.equals("pt"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_pt)).setBackgroundColor(app.accentColor);
        // The second language has its own row of flags, with nl, lv, gr and ru as extra choices
        // that the first row does not offer.
        if (app.suffix.equals("gb"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_gb)).setBackgroundColor(app.accentColor);
        if (app.suffix.equals("fr"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_fr)).setBackgroundColor(app.accentColor);
        if (app.suffix.equals("de"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_de)).setBackgroundColor(app.accentColor);
        if (app.suffix.equals("it"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_it)).setBackgroundColor(app.accentColor);
        if (app.suffix.equals("pt"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_pt)).setBackgroundColor(app.accentColor);
        if (app.suffix.equals("es"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_es)).setBackgroundColor(app.accentColor);
        if (app.suffix.equals("nl"))
            ((ImageView)rootView.findViewById(R.id.ivLangue2_nl)).setBackgroundColor(app.accentColor);
        if (app.suffix.equals("lv"))
            ((ImageView)rootView.findViewById(R.id.ivLangue2_lv)).setBackgroundColor(app.accentColor);
        if (app.suffix.equals("gr"))
            ((ImageView)rootView.findViewById(R.id.ivLangue2_gr)).setBackgroundColor(app.accentColor);
        if (app.suffix.equals("ru"))
            ((ImageView)rootView.findViewById(R.id.ivLangue2_ru)).setBackgroundColor(app.accentColor);

        ((CheckBox)rootView.findViewById(R.id.cbParam1)).setChecked(app.showNames);
        ((CheckBox)rootView.findViewById(R.id.cbParam2)).setChecked(app.hideCountries);
        ((CheckBox)rootView.findViewById(R.id.cbParam4)).setChecked(app.showOwned);
        ((CheckBox)rootView.findViewById(R.id.cbParam5)).setChecked(app.showMissing);
        ((CheckBox)rootView.findViewById(R.id.cbParam6)).setChecked(app.sortDescending);

        ((EditText)rootView.findViewById(R.id.etEtat1)).setText(app.filterText);
        ((EditText)rootView.findViewById(R.id.etEtat2)).setText(app.searchText);
        ((EditText)rootView.findViewById(R.id.etEtat3)).setText(app.sortKey);
        ((EditText)rootView.findViewById(R.id.etEtat4)).setText(app.valueLabel);
        ((EditText)rootView.findViewById(R.id.etEtat5)).setText(app.itemStatus);
        ((EditText)rootView.findViewById(R.id.etEtat6)).setText(app.itemLabel);
        ((EditText)rootView.findViewById(R.id.etEtat7)).setText(app.labelSuffix);
        ((EditText)rootView.findViewById(R.id.etEtat8)).setText(app.totalLabel);
        ((EditText)rootView.findViewById(R.id.etEtat9)).setText(app.coinNames);
        ((EditText)rootView.findViewById(R.id.etEtat10)).setText(app.countryFilter);

        return(rootView);
	} 
}
