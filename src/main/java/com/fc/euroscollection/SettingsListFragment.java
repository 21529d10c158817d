/*
 * Builds the screen for creating or editing one collection list. It inflates the layout, reads
 * from the launching intent which list to edit, attaches a listener to each control, and prepares
 * the country and year choice dialogs. When editing, it copies the stored list into the controls.
 * Its fields are the state those listener classes share: the choice listeners change the index
 * lists, the tick arrays and selectionText, and the save listener reads them back when it writes
 * the list.
 */
package com.fc.euroscollection;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingsListFragment extends Fragment
{
 /**
  * countryNames and countryCodes are parallel: the same position holds a country's display name
  * and its code.
  */
 CharSequence[] countryNames;
 CharSequence[] yearNames;
 String[] countryCodes;
 /**
  * Tick arrays handed to the dialog builders; listeners reset them in place so the next dialog
  * shows the change.
  */
 boolean[] countryChecked,yearChecked;
 /**
  * Raw lists of Integer positions into the name arrays, filled by the choice listeners and
  * restored from a saved list.
  */
 ArrayList selectedCountries = new ArrayList();
 ArrayList selectedYears = new ArrayList();
 /**
  * -1 for a new list, otherwise the index of the edited list in app.lists.
  */
 int editIndex;
 boolean hasExistingList = false;
 /**
  * Scratch text shared by the open, OK and restore code, each of which clears it before building a
  * comma-joined summary.
  */
 String selectionText = "";

 @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
 {
  View view = inflater.inflate(R.layout.fragment_settings_list, container, false);
  final Global app = (Global) getActivity().getApplicationContext();
  // The intent extra indexList must hold an integer as text, or parsing fails.
  editIndex = Integer.parseInt(getActivity().getIntent().getExtras().getString("indexList"));
  if (editIndex >= 0)
   hasExistingList = true;
  // Keeps the soft keyboard hidden when the screen opens, even though a name field is present.
  getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  final TextView tvNomDeLaListe = (TextView) view.findViewById(R.id.tvNomDeLaListe);
  final CheckBox cbPiecesChecked = (CheckBox) view.findViewById(R.id.cbPiecesChecked);
  final CheckBox cbPiecesNotChecked = (CheckBox) view.findViewById(R.id.cbPiecesNotChecked);
  cbPiecesChecked.setOnClickListener(new PiecesCheckedListener(this, cbPiecesChecked));
  cbPiecesNotChecked.setOnClickListener(new PiecesNotCheckedListener(this, cbPiecesNotChecked));
  final RadioButton rbPiecesClassiquesOui = (RadioButton) view.findViewById(R.id.rbPiecesClassiquesOui);
  final RadioButton rbPiecesClassiquesNon = (RadioButton) view.findViewById(R.id.rbPiecesClassiquesNon);
  // Each radio listener receives the clicked button first and its partner second.
  rbPiecesClassiquesOui.setOnClickListener(new RadioUncheckListener(this,rbPiecesClassiquesOui,rbPiecesClassiquesNon));
  rbPiecesClassiquesNon.setOnClickListener(new RadioUncheckSecondListener(this,rbPiecesClassiquesNon,rbPiecesClassiquesOui));
  final CheckBox cbValeurs2e = (CheckBox) view.findViewById(R.id.cbValeurs2e);
  final CheckBox cbValeurs1e = (CheckBox) view.findViewById(R.id.cbValeurs1e);
  final CheckBox cbValeurs50c = (CheckBox) view.findViewById(R.id.cbValeurs50c);
  final CheckBox cbValeurs20c = (CheckBox) view.findViewById(R.id.cbValeurs20c);
  final CheckBox cbValeurs10c = (CheckBox) view.findViewById(R.id.cbValeurs10c);
  final CheckBox cbValeurs5c = (CheckBox) view.findViewById(R.id.cbValeurs5c);
  final CheckBox cbValeurs2c = (CheckBox) view.findViewById(R.id.cbValeurs2c);
  final CheckBox cbValeurs1c = (CheckBox) view.findViewById(R.id.cbValeurs1c);
  final CheckBox cbValeursAll = (CheckBox) view.findViewById(R.id.cbValeursall);
  cbValeursAll.setOnClickListener(new SelectAllBoxesListener(this,cbValeursAll, cbValeurs2e, cbValeurs1e, cbValeurs50c, cbValeurs20c, cbValeurs10c, cbValeurs5c, cbValeurs2c, cbValeurs1c));
  View.OnClickListener onValeurCheckListener = new AnyBoxUncheckResultListener(this,cbValeurs2e, cbValeurs1e, cbValeurs50c, cbValeurs20c, cbValeurs10c, cbValeurs5c, cbValeurs2c, cbValeurs1c, cbValeursAll);
  cbValeurs2e.setOnClickListener(onValeurCheckListener);
  cbValeurs1e.setOnClickListener(onValeurCheckListener);
  cbValeurs50c.setOnClickListener(onValeurCheckListener);
  cbValeurs20c.setOnClickListener(onValeurCheckListener);
  cbValeurs10c.setOnClickListener(onValeurCheckListener);
  cbValeurs5c.setOnClickListener(onValeurCheckListener);
  cbValeurs2c.setOnClickListener(onValeurCheckListener);
  cbValeurs1c.setOnClickListener(onValeurCheckListener);
  final CheckBox cbSeries1 = (CheckBox) view.findViewById(R.id.cbSeries1);
  final CheckBox cbSeries2 = (CheckBox) view.findViewById(R.id.cbSeries2);
  final CheckBox cbSeries3 = (CheckBox) view.findViewById(R.id.cbSeries3);
  final CheckBox cbSeries4 = (CheckBox) view.findViewById(R.id.cbSeries4);
  final CheckBox cbSeriesAll = (CheckBox) view.findViewById(R.id.cbSeriesAll);
  // The series boxes are wired like the value boxes: one listener on the All box, and one shared
  // listener for the four series boxes.
  cbSeriesAll.setOnClickListener(new MasterBoxesListener(this,cbSeriesAll, cbSeries1, cbSeries2, cbSeries3, cbSeries4));
  View.OnClickListener onSeriesCheckListener = new GroupAnyListener(this,cbSeries1, cbSeries2, cbSeries3, cbSeries4, cbSeriesAll);
  cbSeries1.setOnClickListener(onSeriesCheckListener);
  cbSeries2.setOnClickListener(onSeriesCheckListener);
  cbSeries3.setOnClickListener(onSeriesCheckListener);
  cbSeries4.setOnClickListener(onSeriesCheckListener);
  final RadioButton rbCommemoOui = (RadioButton) view.findViewById(R.id.rbCommemoOui);
  final RadioButton rbCommemoNon = (RadioButton) view.findViewById(R.id.rbCommemoNon);
  rbCommemoOui.setOnClickListener(new RadioPairListener(this,rbCommemoOui,rbCommemoNon));
  rbCommemoNon.setOnClickListener(new CommemoNonClickListener(this,rbCommemoNon,rbCommemoOui));
  final CheckBox cbPaysAll = (CheckBox) view.findViewById(R.id.cbPaysAll);
  final Button btPays = (Button) view.findViewById(R.id.btPays);
  final TextView tvListePays = (TextView) view.findViewById(R.id.tvListePays);
  countryNames = new String[app.countries.size()]; countryCodes = new String[app.countries.size()]; countryChecked = new boolean[app.countries.size()];
  int countryNameIndex = 0;
  for (int i = 0; i < app.countries.size(); i++) {
   Country country = (Country) app.countries.get(i);
   // The EU entry is left out of the choice, so these positions no longer match app.countries;
   // with 5 countries including EU, countryNameIndex ends at 4.
   if (!country.code.equals("EU")) {
    countryNames[countryNameIndex] = country.getName();
    countryCodes[countryNameIndex] = country.code;
    countryNameIndex++;
   }
  }
  // Cut to the countries kept, so no empty slot follows them in the dialog.
  countryNames = java.util.Arrays.copyOf(countryNames, countryNameIndex); countryCodes = java.util.Arrays.copyOf(countryCodes, countryNameIndex); countryChecked = new boolean[countryNameIndex];
  cbPaysAll.setOnClickListener(new CountryAllClickListener(this, cbPaysAll, tvListePays));
  final AlertDialog.Builder alertBuilderPays = new AlertDialog.Builder(getActivity());
  alertBuilderPays.setTitle(getString(R.string.title_activity_activity_pays));
  alertBuilderPays.setCancelable(false);
  // The builder gets the trimmed countryChecked array, so the reassignment above must come first.
  alertBuilderPays.setMultiChoiceItems(countryNames, countryChecked, new CountryChoiceListener(this));
  // With cancel disabled and no other button, the dialog closes through OK, which rebuilds the
  // summary.
  alertBuilderPays.setPositiveButton("OK", new CountryDialogOkListener(this, cbPaysAll, tvListePays));
  btPays.setOnClickListener(new CountryDialogOpenListener(this, alertBuilderPays));
  final CheckBox cbAnneesAll = (CheckBox) view.findViewById(R.id.cbAnneesAll);
  final Button btAnnees = (Button) view.findViewById(R.id.btAnnees);
  final TextView tvAnnees = (TextView) view.findViewById(R.id.tvAnnees);
  // yearNames copies app.years position by position, so saved year strings match these names.
  yearNames = new String[app.years.length]; yearChecked = new boolean[app.years.length];
  for (int i = 0; i < app.years.length; i++) {
   String year = app.years[i];
   yearNames[i] = year;
  }
  cbAnneesAll.setOnClickListener(new YearAllClickListener(this, cbAnneesAll, tvAnnees));
  final AlertDialog.Builder alertBuilderAnnees = new AlertDialog.Builder(getActivity());
  alertBuilderAnnees.setTitle(getString(R.string.title_activity_commemo_years));
  alertBuilderAnnees.setCancelable(false);
  alertBuilderAnnees.setMultiChoiceItems(yearNames, yearChecked, new YearChoiceListener(this));
  alertBuilderAnnees.setPositiveButton("OK", new YearDialogOkListener(this, cbAnneesAll, tvAnnees));
  btAnnees.setOnClickListener(new YearDialogOpenListener(this, alertBuilderAnnees));
  final EditText etNomDeLaListe = (EditText) view.findViewById(R.id.etNomDeLaListe);
  final CheckBox cbTri1 = (CheckBox) view.findViewById(R.id.cbTri1);
  final CheckBox cbTri2 = (CheckBox) view.findViewById(R.id.cbTri2);
  final CheckBox cbTri3 = (CheckBox) view.findViewById(R.id.cbTri3);
  final Spinner spTri1 = (Spinner) view.findViewById(R.id.spTri1);
  final Spinner spTri2 = (Spinner) view.findViewById(R.id.spTri2);
  final Spinner spTri3 = (Spinner) view.findViewById(R.id.spTri3);
  // A one-element array lets SaveClickListener2 and ShowCoinsListener share one mutable flag;
  // false means the save button writes and closes.
  final boolean[] skipSave = new boolean[1];
  skipSave[0]=false;

  final Button btSave = (Button) view.findViewById(R.id.btSave);
  btSave.setOnClickListener(new SaveClickListener2(this, skipSave,app,etNomDeLaListe,cbPiecesChecked,cbPiecesNotChecked,rbPiecesClassiquesOui,cbValeursAll,cbValeurs2e,cbValeurs1e,cbValeurs50c,cbValeurs20c,cbValeurs10c,cbValeurs5c,cbValeurs2c,cbValeurs1c,
    cbSeriesAll,cbSeries1,cbSeries2,cbSeries3,cbSeries4,rbCommemoOui,cbAnneesAll,cbPaysAll,cbTri1,spTri1,cbTri2,spTri2,cbTri3,spTri3));

  final Button btDelete = (Button) view.findViewById(R.id.btDelete);
  btDelete.setOnClickListener(new DeleteClickListener(this, app));
  // Restoring runs only when editing; setChecked does not fire the click listeners, so both
  // buttons of each radio pair are set explicitly.
  if (editIndex!=-1) {
   // editIndex must be a valid position in app.lists, or this lookup throws.
   final CollectionList list = (CollectionList) app.lists.get(editIndex);
   etNomDeLaListe.setText(list.listName);
   cbPiecesChecked.setChecked(list.piecesChecked);
   cbPiecesNotChecked.setChecked(list.piecesNotChecked);
   rbPiecesClassiquesOui.setChecked(list.classicPiecesYes);
   rbPiecesClassiquesNon.setChecked(!list.classicPiecesYes);
   cbValeursAll.setChecked(list.valuesAll);
   cbValeurs2e.setChecked(list.values2e);
   cbValeurs1e.setChecked(list.values1e);
   cbValeurs50c.setChecked(list.values50c);
   cbValeurs20c.setChecked(list.values20c);
   cbValeurs10c.setChecked(list.values10c);
   cbValeurs5c.setChecked(list.values5c);
   cbValeurs2c.setChecked(list.values2c);
   cbValeurs1c.setChecked(list.values1c);
   cbSeriesAll.setChecked(list.seriesAll);
   cbSeries1.setChecked(list.series1);
   cbSeries2.setChecked(list.series2);
   cbSeries3.setChecked(list.series3);
   cbSeries4.setChecked(list.series4);
   rbCommemoOui.setChecked(list.commemoYes);
   rbCommemoNon.setChecked(!list.commemoYes);
   cbAnneesAll.setChecked(list.yearAll);
   selectedYears.clear();
   selectionText = "";
   // Rebuilds selectedYears and yearChecked from the stored string, so the dialog opens with the
   // saved ticks; matching on ;name; avoids hits inside a longer entry.
   for (int i=0; i<yearNames.length; i++)
   {
    yearChecked[i] = false;
    if (list.selectedYears.contains(";"+yearNames[i]+";")) {   
     selectedYears.add(i);
     yearChecked[i] = true;
     selectionText += yearNames[i] + ", ";
    }
   }
   // Drops the final comma and space, e.g. A, B, becomes A, B.
   if (! selectionText.equals("")) selectionText = selectionText.substring(0, selectionText.length() - 2);
   tvAnnees.setText(selectionText);
   cbPaysAll.setChecked(list.countryAll);
   // The country restore mirrors the year restore, matching by code but showing names in the
   // summary.
   selectedCountries.clear();
   selectionText = "";
   for (int i=0; i<countryCodes.length; i++)
   {
    countryChecked[i] = false;
    // Stored codes that are not in countryCodes are not restored.
    if (list.selectedCountries.contains(";"+countryCodes[i]+";")) {
     selectedCountries.add(i);
     countryChecked[i] = true;
     selectionText += countryNames[i] + ", ";
    }
   }
   if (! selectionText.equals("")) selectionText = selectionText.substring(0, selectionText.length() - 2);
   tvListePays.setText(selectionText);
   cbTri1.setChecked(list.sort1Enabled);
   // Spinner positions are restored as saved, which assumes the same item order.
   spTri1.setSelection(list.firstSortKey);
   cbTri2.setChecked(list.sort2Enabled);
   spTri2.setSelection(list.secondSortKey);
   cbTri3.setChecked(list.sort3Enabled);
   spTri3.setSelection(list.thirdSortKey);
  }
  
  final Button btResultats = (Button) view.findViewById(R.id.btResultats);
  // The results button gets the shared skip flag and the save button.
  btResultats.setOnClickListener(new ShowCoinsListener(this, skipSave, btSave,app));
  return view;
  
 }
}
