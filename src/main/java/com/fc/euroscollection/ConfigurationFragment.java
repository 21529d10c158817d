/*
 * Fills the settings screen from the shared Global object. The flag images for the current
 * interface language and the current data language get the accent colour as background, and the
 * checkboxes and text fields take the stored settings. Global is only read here; nothing writes a
 * value back.
 */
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

public class ConfigurationFragment extends Fragment 
{
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_configuration, container, false);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout holds
        // editable fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The application object is cast to Global, which throws ClassCastException if the app
        // uses another application class.
        Global app = (Global)getActivity().getApplicationContext();
        // language holds a single code, so at most one interface flag is highlighted, and a code
        // outside these six leaves every flag plain.
        if (app.language.equals("gb"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_gb)).setBackgroundColor(app.accentColor);
        if (app.language.equals("fr"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_fr)).setBackgroundColor(app.accentColor);
        if (app.language.equals("es"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_es)).setBackgroundColor(app.accentColor);
        if (app.language.equals("it"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_it)).setBackgroundColor(app.accentColor);
        if (app.language.equals("de"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_de)).setBackgroundColor(app.accentColor);
        if (app.language.equals("pt"))
        	((ImageView)rootView.findViewById(R.id.ivLangue1_pt)).setBackgroundColor(app.accentColor);
        // The data language has its own row of ten codes. The chosen code also names the
        // description asset CoinLoader opens, so "de" selects CoinDesc_de.xml.
        if (app.dataLanguage.equals("gb"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_gb)).setBackgroundColor(app.accentColor);
        if (app.dataLanguage.equals("fr"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_fr)).setBackgroundColor(app.accentColor);
        if (app.dataLanguage.equals("de"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_de)).setBackgroundColor(app.accentColor);
        if (app.dataLanguage.equals("it"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_it)).setBackgroundColor(app.accentColor);
        if (app.dataLanguage.equals("pt"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_pt)).setBackgroundColor(app.accentColor);
        if (app.dataLanguage.equals("es"))
        	((ImageView)rootView.findViewById(R.id.ivLangue2_es)).setBackgroundColor(app.accentColor);
        if (app.dataLanguage.equals("nl"))
            ((ImageView)rootView.findViewById(R.id.ivLangue2_nl)).setBackgroundColor(app.accentColor);
        if (app.dataLanguage.equals("lv"))
            ((ImageView)rootView.findViewById(R.id.ivLangue2_lv)).setBackgroundColor(app.accentColor);
        if (app.dataLanguage.equals("gr"))
            ((ImageView)rootView.findViewById(R.id.ivLangue2_gr)).setBackgroundColor(app.accentColor);
        if (app.dataLanguage.equals("ru"))
            ((ImageView)rootView.findViewById(R.id.ivLangue2_ru)).setBackgroundColor(app.accentColor);

        ((CheckBox)rootView.findViewById(R.id.cbParam1)).setChecked(app.manageCollection);
        ((CheckBox)rootView.findViewById(R.id.cbParam2)).setChecked(app.firstFacesOnly);
        ((CheckBox)rootView.findViewById(R.id.cbParam4)).setChecked(app.showCommemoMints);
        ((CheckBox)rootView.findViewById(R.id.cbParam5)).setChecked(app.showClassicMints);
        ((CheckBox)rootView.findViewById(R.id.cbParam6)).setChecked(app.showAmounts);

        ((EditText)rootView.findViewById(R.id.etEtat1)).setText(app.levelLabel1);
        ((EditText)rootView.findViewById(R.id.etEtat2)).setText(app.levelLabel2);
        ((EditText)rootView.findViewById(R.id.etEtat3)).setText(app.levelLabel3);
        ((EditText)rootView.findViewById(R.id.etEtat4)).setText(app.levelLabel4);
        ((EditText)rootView.findViewById(R.id.etEtat5)).setText(app.levelLabel5);
        ((EditText)rootView.findViewById(R.id.etEtat6)).setText(app.levelLabel6);
        ((EditText)rootView.findViewById(R.id.etEtat7)).setText(app.levelLabel7);
        ((EditText)rootView.findViewById(R.id.etEtat8)).setText(app.levelLabel8);
        ((EditText)rootView.findViewById(R.id.etEtat9)).setText(app.levelLabel9);
        ((EditText)rootView.findViewById(R.id.etEtat10)).setText(app.levelLabel10);

        // The five checkboxes mirror Param1, 2, 4, 5 and 6 of the saved config, and the ten level
        // labels fill etEtat1 to etEtat10 in order.
        return(rootView);
	} 
}
