/*
 * Builds the form for one coin entry from the shared Global object and gives each control a small
 * listener that holds a reference back to this fragment. The level and tranche radio listeners
 * write the user's choice into this fragment's level and tranche fields. The plus and minus
 * buttons change the year and quantity text in place. OkListener and DeleteListener later read
 * those fields and texts, save through CoinStorage and close the activity. In modify mode the form
 * is filled from the selected entry only after every listener is attached.
 */
package com.fc.euroscollection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Screen for adding or modifying one entry of application.selectedCoin. The mode comes from
 * application.editAction: "A" adds a new entry, and "M" edits the entry at
 * application.selectedIndex. level and tranche hold the current choices, which OkListener saves.
 */
public class EditCoinFragment extends Fragment {
    /**
     * The defaults, level 1 and an empty tranche, match the buttons checked in add mode. So
     * pressing OK without touching the radios saves level 1 with no tranche.
     */
    Integer level = 1;
	String tranche = "";

	/**
	 * An empty label becomes "-" so that no button shows blank. Any other label is kept as is,
	 * even one made only of spaces, and a null label throws NullPointerException on the equals
	 * call.
	 */
	private String replaceWithDash(String s)
	{
		if (s.equals("") == true)
			return "-";
		else
			return s;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because a fragment returns its view and the framework adds it to
		// the container.
		final View view = inflater.inflate(R.layout.fragment_edit_coin, container, false);
		
		// Keeps the soft keyboard hidden when the screen opens, so it does not cover the form
		// before the user taps a text field.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The application context must be a Global, or this cast throws ClassCastException. It
        // holds the shared selection, the edit mode, the level labels and the display flags used
        // below.
        final Global application = (Global)getActivity().getApplicationContext();

        TextView textViewEstimation = (TextView)view.findViewById(R.id.tvEstimation);
        EditText editEstimation = (EditText)view.findViewById(R.id.eMontantEstimation);

        // The estimate row appears only when both flags are true. For example, manageCollection
        // true with showAmounts false hides it. GONE also frees its space. OkListener still reads
        // this field when it is hidden, and an empty field saves as -1.
        if (application.manageCollection == true && application.showAmounts == true)
        {
            textViewEstimation.setVisibility(View.VISIBLE);
            editEstimation.setVisibility(View.VISIBLE);
        }
        else
        {
            textViewEstimation.setVisibility(View.GONE);
            editEstimation.setVisibility(View.GONE);
        }

		// The year stays free text; its minus button stops at 1999 and its plus button has no
		// limit.
		final EditText editTextYear = (EditText)view.findViewById(R.id.edtAnnee);

        final EditText editTextComments = (EditText)view.findViewById(R.id.edtCommentaires);

		ImageView imageViewMoins = (ImageView)view.findViewById(R.id.ivAnneeMoins);

		imageViewMoins.setOnClickListener(new YearMinusListener(this, editTextYear));

		ImageView imageViewPlus = (ImageView)view.findViewById(R.id.ivAnneePlus);

		TextView textViewAnnee = (TextView)view.findViewById(R.id.tvAnnee);
		LinearLayout linearLayoutAnnee = (LinearLayout)view.findViewById(R.id.llAnnee);

        // A coin with idGroup1 equal to 0 hides the year label and row. The year text is still
        // saved on OK, so it is empty in add mode and keeps the old value in modify mode.
        if (application.selectedCoin.idGroup1 == 0)
        {
            textViewAnnee.setVisibility(View.GONE);
            linearLayoutAnnee.setVisibility(View.GONE);
        }

		imageViewPlus.setOnClickListener(new YearPlusListener(this, editTextYear));



		// The ten level buttons take their labels from levelLabel1 to levelLabel10 in order.
		RadioButton rbLevel1 = (RadioButton)view.findViewById(R.id.rbLevel1);
		rbLevel1.setText(replaceWithDash(application.levelLabel1));

		RadioButton rbLevel2 = (RadioButton)view.findViewById(R.id.rbLevel2);
		rbLevel2.setText(replaceWithDash(application.levelLabel2));

		RadioButton rbLevel3 = (RadioButton)view.findViewById(R.id.rbLevel3);
		rbLevel3.setText(replaceWithDash(application.levelLabel3));

		RadioButton rbLevel4 = (RadioButton)view.findViewById(R.id.rbLevel4);
		rbLevel4.setText(replaceWithDash(application.levelLabel4));

		RadioButton rbLevel5 = (RadioButton)view.findViewById(R.id.rbLevel5);
		rbLevel5.setText(replaceWithDash(application.levelLabel5));

		RadioButton rbLevel6 = (RadioButton)view.findViewById(R.id.rbLevel6);
		rbLevel6.setText(replaceWithDash(application.levelLabel6));

		RadioButton rbLevel7 = (RadioButton)view.findViewById(R.id.rbLevel7);
		rbLevel7.setText(replaceWithDash(application.levelLabel7));

		RadioButton rbLevel8 = (RadioButton)view.findViewById(R.id.rbLevel8);
		rbLevel8.setText(replaceWithDash(application.levelLabel8));

		RadioButton rbLevel9 = (RadioButton)view.findViewById(R.id.rbLevel9);
		rbLevel9.setText(replaceWithDash(application.levelLabel9));

		RadioButton rbLevel10 = (RadioButton)view.findViewById(R.id.rbLevel10);
		rbLevel10.setText(replaceWithDash(application.levelLabel10));

        // Each tranche listener gets all four buttons so it can uncheck the other three itself
        // when its own button is tapped.
        RadioButton rbTranche = (RadioButton)view.findViewById(R.id.rbTranche);
        RadioButton rbTrancheA = (RadioButton)view.findViewById(R.id.rbTrancheA);
        RadioButton rbTrancheB = (RadioButton)view.findViewById(R.id.rbTrancheB);
        RadioButton rbTrancheAB = (RadioButton)view.findViewById(R.id.rbTrancheAB);

        rbTranche.setOnClickListener(new TrancheNoneListener(this, rbTranche, rbTrancheA, rbTrancheB, rbTrancheAB));

        rbTrancheA.setOnClickListener(new TrancheAListener(this, rbTranche, rbTrancheA, rbTrancheB, rbTrancheAB));

        rbTrancheB.setOnClickListener(new TrancheBListener(this, rbTranche, rbTrancheA, rbTrancheB, rbTrancheAB));

        rbTrancheAB.setOnClickListener(new TrancheABListener(this, rbTranche, rbTrancheA, rbTrancheB, rbTrancheAB));

		// Each level button gets its own listener along with references to all ten buttons. The
		// listeners shown for levels 4 to 10 set level and leave only their own button checked.
		rbLevel1.setOnClickListener(new ModeOneClickListener(this, rbLevel1, rbLevel2, rbLevel3, rbLevel4, rbLevel5, rbLevel6, rbLevel7, rbLevel8, rbLevel9, rbLevel10));

		rbLevel2.setOnClickListener(new ModeTwoClickListener(this, rbLevel1, rbLevel2, rbLevel3, rbLevel4, rbLevel5, rbLevel6, rbLevel7, rbLevel8, rbLevel9, rbLevel10));

		rbLevel3.setOnClickListener(new ModeThreeClickListener(this, rbLevel1, rbLevel2, rbLevel3, rbLevel4, rbLevel5, rbLevel6, rbLevel7, rbLevel8, rbLevel9, rbLevel10));

		rbLevel4.setOnClickListener(new LevelFourListener(this, rbLevel1, rbLevel2, rbLevel3, rbLevel4, rbLevel5, rbLevel6, rbLevel7, rbLevel8, rbLevel9, rbLevel10));

		rbLevel5.setOnClickListener(new LevelFiveListener(this, rbLevel1, rbLevel2, rbLevel3, rbLevel4, rbLevel5, rbLevel6, rbLevel7, rbLevel8, rbLevel9, rbLevel10));

		rbLevel6.setOnClickListener(new LevelSixListener(this, rbLevel1, rbLevel2, rbLevel3, rbLevel4, rbLevel5, rbLevel6, rbLevel7, rbLevel8, rbLevel9, rbLevel10));

		rbLevel7.setOnClickListener(new LevelSevenListener(this, rbLevel1, rbLevel2, rbLevel3, rbLevel4, rbLevel5, rbLevel6, rbLevel7, rbLevel8, rbLevel9, rbLevel10));

		rbLevel8.setOnClickListener(new LevelEightListener(this, rbLevel1, rbLevel2, rbLevel3, rbLevel4, rbLevel5, rbLevel6, rbLevel7, rbLevel8, rbLevel9, rbLevel10));

		rbLevel9.setOnClickListener(new LevelNineListener(this, rbLevel1, rbLevel2, rbLevel3, rbLevel4, rbLevel5, rbLevel6, rbLevel7, rbLevel8, rbLevel9, rbLevel10));

		rbLevel10.setOnClickListener(new LevelTenListener(this, rbLevel1, rbLevel2, rbLevel3, rbLevel4, rbLevel5, rbLevel6, rbLevel7, rbLevel8, rbLevel9, rbLevel10));

		// The quantity minus button never goes below 1, while the plus button has no limit.
		final EditText editTextQuantity = (EditText)view.findViewById(R.id.edtQuantite);

		ImageView imageViewQuantitedMoins = (ImageView)view.findViewById(R.id.ivQuantiteMoins);

		imageViewQuantitedMoins.setOnClickListener(new QuantityMinusListener(this, editTextQuantity));

		ImageView imageViewQuantitePlus = (ImageView)view.findViewById(R.id.ivQuantitePlus);

		imageViewQuantitePlus.setOnClickListener(new QuantityPlusListener(this, editTextQuantity));

		ImageView imageViewDelete = (ImageView)view.findViewById(R.id.ivDelete);

		// Add mode checks the buttons that match the default field values. INVISIBLE hides the
		// delete button but keeps its space in the layout, so the row does not shift.
		if (application.editAction.equals("A") == true) // Ajout
		{
			rbLevel1.setChecked(true);
            rbTranche.setChecked(true);
			imageViewDelete.setVisibility(View.INVISIBLE);
		}

		// The delete listener is attached in every mode, including add mode where the button is
		// hidden.
		imageViewDelete.setOnClickListener(new DeleteListener(this, application));

		ImageView imageViewOk = (ImageView)view.findViewById(R.id.ivOk);

		// OkListener reads the four text fields when it is clicked, not now. So the values filled
		// in below are what it saves if the user leaves them unchanged.
		imageViewOk.setOnClickListener(new OkListener(this, application, editTextYear, editTextQuantity, editTextComments, editEstimation));

		// Modify mode needs application.selectedIndex to point at an existing entry of
		// selectedCoin.entries, because every line below reads that entry.
		if (application.editAction.equals("M") == true) // Modification
		{
			editTextYear.setText(application.selectedCoin.entries.get(application.selectedIndex).year);
			// String.valueOf turns the number into text. TextView.setText with an int argument
			// would treat it as a resource id instead.
			editTextQuantity.setText(String.valueOf(application.selectedCoin.entries.get(application.selectedIndex).quantity));
            editTextComments.setText(application.selectedCoin.entries.get(application.selectedIndex).comments);
			// An estimate of -1 means none was stored, so the field stays empty. For example, 12.5
			// shows as "12.5". OkListener writes -1 again when this field cannot be parsed.
			if (application.selectedCoin.entries.get(application.selectedIndex).estimate != -1)
			{
				editEstimation.setText(Double.toString(application.selectedCoin.entries.get(application.selectedIndex).estimate));
			}

			// A stored level outside 1 to 10 checks no button, but the value is still copied into
			// level below, so saving keeps it.
			switch (application.selectedCoin.entries.get(application.selectedIndex).level)
			{
				case 1:
					rbLevel1.setChecked(true);
					break;
				case 2:
					rbLevel2.setChecked(true);
					break;
				case 3:
					rbLevel3.setChecked(true);
					break;
				case 4:
					rbLevel4.setChecked(true);
					break;
				case 5:
					rbLevel5.setChecked(true);
					break;
				case 6:
					rbLevel6.setChecked(true);
					break;
				case 7:
					rbLevel7.setChecked(true);
					break;
				case 8:
					rbLevel8.setChecked(true);
					break;
				case 9:
					rbLevel9.setChecked(true);
					break;
				case 10:
					rbLevel10.setChecked(true);
					break;
				default:
					break;
			}

            // The four type strings "", "A", "B" and "A/B" are the values the four tranche
            // listeners write. Any other type checks none of the buttons but is still carried over
            // into tranche.
            if (application.selectedCoin.entries.get(application.selectedIndex).type.equals("") == true)
                rbTranche.setChecked(true);
            if (application.selectedCoin.entries.get(application.selectedIndex).type.equals("A") == true)
                rbTrancheA.setChecked(true);
            if (application.selectedCoin.entries.get(application.selectedIndex).type.equals("B") == true)
                rbTrancheB.setChecked(true);
			if (application.selectedCoin.entries.get(application.selectedIndex).type.equals("A/B") == true)
                rbTrancheAB.setChecked(true);

            // Keep the current selection so saving without touching the radio buttons does not reset it
            level = application.selectedCoin.entries.get(application.selectedIndex).level;
            tranche = application.selectedCoin.entries.get(application.selectedIndex).type;
		}

		return view;
	}
}
