/*
 * Builds the detail view of one coin, found by the IdPiece intent extra in the coin list of the
 * Global application object, and stores this fragment in Global.coinInformations. Texts and images
 * come from the Coin and from Global display flags. Clicks on the owned mark and the flag, and the
 * estimate field's edits and focus, go to listener objects that each receive this fragment.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

public class CoinInformations extends Fragment {

	/**
	 * Stays -1 unless the owned-coin estimate is shown, in which case it starts at the coin's face
	 * value.
	 */
	double estimate = -1;
	/**
	 * Same object as this; it is what gets stored in Global.coinInformations.
	 */
	private CoinInformations owner = this;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_coin_informations, container, false);

		// Disable auto popup keyboard
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		//** Récupération des informations complètes pour la pièce
		
	    // Get message
	    Intent intent = getActivity().getIntent();
	    Bundle bundle = intent.getExtras();
	    // Read from the intent that started the host activity; CoinVue2.OnClickCoin puts this key
	    // into the intent it sends. A missing key reads as 0.
	    int idPiece = bundle.getInt("IdPiece");
	    Coin coin = null;
	    
	    // Refresh data
	    Global appState = ((Global)getActivity().getApplicationContext());
	    appState.coinInformations = owner;
	    
	    for (int ii=0; ii<appState.coins.size(); ii++)
	    {
           	coin = appState.coins.get(ii);
           	if (coin.id == idPiece)
           		break;
        }

	    EditText etEstimate = (EditText)view.findViewById(R.id.eMontantEstimation);
	    // Shown only when collection management and amounts are on and the coin is owned;
	    // String.format uses the default locale, so 2.0 shows as 2.00 or 2,00. INVISIBLE keeps the
	    // field's space in the layout.
	    if (appState.manageCollection && coin.owned && appState.showAmounts)
	    {
	    	estimate = coin.getFaceValue();
	    	etEstimate.setText(String.format("%.2f", estimate));
	    	etEstimate.setVisibility(View.VISIBLE);
	    }
	    else
	    	etEstimate.setVisibility(View.INVISIBLE);

	    String pays = appState.countryName(coin.country);
	    if (!coin.period.equals(""))
	    	pays += " ("+coin.period+")";
	    TextView tvCountry = (TextView)view.findViewById(R.id.tvCoinDescPays); 
	    tvCountry.setText(pays);
	    
        // Flag image
	    ImageView igmFlag = (ImageView)view.findViewById(R.id.ivCoinDescPaysFlag);
	    Resources ressources = view.getResources();
	    // The flag drawable name is built from the country code, e.g. FR gives flag_fr.
	    String flag = "flag_" + coin.country.toLowerCase();
	    int id = appState.getResourceId(ressources, flag, "drawable", view.getContext().getPackageName());
	    igmFlag.setImageBitmap(BitmapFactory.decodeResource(ressources, id));
	    
        // Coin image
	    ImageView igmCoin = (ImageView)view.findViewById(R.id.ivCoinDescCoin);
	    Bitmap bmpCoin = null;
	    // From id 10000 the c drawables count from zero, e.g. picture id 10012 gives c12; below
	    // that it is p plus the picture id, e.g. p7.
	    if (coin.id >= 10000)
	    {
		    id = appState.getResourceId(ressources, "c"+String.valueOf(coin.getPictureId()-10000), "drawable", view.getContext().getPackageName());
		    bmpCoin = BitmapFactory.decodeResource(ressources, id);
	    }
	    else
	    	bmpCoin = BitmapFactory.decodeResource(ressources, appState.getResourceId(ressources, "p"+String.valueOf(coin.getPictureId()), "drawable", view.getContext().getPackageName()));

	    // Transparent container
	    Bitmap bmpTransparent;
	    // The container size follows the same 10000 split as the picture: ptransparent below,
	    // ptransparent250 from there. The decoded bitmap is copied as mutable ARGB_8888 because a
	    // Canvas can only draw into a mutable bitmap.
	    if (coin.id < 10000)
		     bmpTransparent = BitmapFactory.decodeResource(getResources(), R.drawable.ptransparent).copy(Bitmap.Config.ARGB_8888, true);
	    else
		     bmpTransparent = BitmapFactory.decodeResource(getResources(), R.drawable.ptransparent250).copy(Bitmap.Config.ARGB_8888, true);
	    
	    // Coin drawed in the container
	    Canvas canvas = new Canvas(bmpTransparent);
	    // Centers the coin with integer offsets, e.g. a 250-wide container and a 200-wide coin
	    // give a left offset of 25; a larger coin gets a negative offset and is clipped.
	    canvas.drawBitmap(bmpCoin, (bmpTransparent.getWidth() - bmpCoin.getWidth())/2, (bmpTransparent.getHeight()-bmpCoin.getHeight())/2, null);
	    
	    igmCoin.setImageBitmap( bmpTransparent );

	    //** Click event handling on Flag to show map
	    igmFlag.setOnClickListener( new OpenMapListener(this, coin) );

	    String value = coin.denomination;
	    // Only the codes 2e and 1e get a euro sign; every other denomination is shown as stored.
	    if (coin.denomination.equals("2e"))
	    	value = "2€";
	    else if (coin.denomination.equals("1e"))
	    	value = "1€";
		((TextView)view.findViewById(R.id.tvCoinValue)).setText(value);
	    
	    // Year
	    String year = coin.year;
	    tvCountry = (TextView)view.findViewById(R.id.tvCoinDescAnnee); 
	    tvCountry.setText(year);

	    boolean isFaceNumber = false; 
	    // Workshop
	    tvCountry = (TextView)view.findViewById(R.id.tvCoinDescAtelier);
	    // The mint shows only when the series filter allows it (showCommemoMints for series C,
	    // showClassicMints for others), europeView is off and the mint is non-empty.
	    if ( (appState.showCommemoMints == false && coin.series.equals("C")) || (appState.showClassicMints == false && !coin.series.equals("C")) || appState.europeView == true || coin.mint.equals(""))
	    {
	    	tvCountry.setText("");
	    }
	    else
	    {
	    	tvCountry.setText("(" + coin.mint + ")");
		    isFaceNumber = true; 
	    }

	    // mintage
	    tvCountry = (TextView)view.findViewById(R.id.tvCoinDescTirage); 
	    String strMintage = coin.mintage;
	    // The alternate mintage2 is used only when the mint is displayed and mintage2 is
	    // non-empty.
	    if ( isFaceNumber && coin.mintage2.equals("") == false)
	    	strMintage = coin.mintage2;
	    // The string must be empty or numeric, since Double.valueOf throws otherwise. From one
	    // million it is divided by a million with up to two decimals plus the Millions label, e.g.
	    // 2500000 gives 2.5; below that it is grouped, e.g. 125000 gives 125,000, with separators
	    // from the default locale.
	    if (strMintage.equals(""))
		    tvCountry.setText("");
	    else if (Double.valueOf(strMintage) >= 1000000)
		    tvCountry.setText(new DecimalFormat("##,###.##").format(Double.valueOf(strMintage)/ 1000000) + " " + getString(R.string.Millions) );
	    else
		    tvCountry.setText(new DecimalFormat("##,###").format(Double.valueOf(strMintage)) );
	    
	    // Quantity
	    TextView tvQte = (TextView)view.findViewById(R.id.tvQte);
	    // findViewById gives null when the inflated layout has no tvQte, and the quantity is then
	    // skipped.
	    if (tvQte != null)
	    {
		    int qte = coin.sumEntryQuantities();
		    if (qte != 0 && appState.manageCollection)
		    {
		    	tvQte.setVisibility(View.VISIBLE);
			    tvQte.setText(String.valueOf(qte));
		    }
		    else
		    {
		    	tvQte.setVisibility(View.INVISIBLE);
		    	tvQte.setText("");
		    }
	    }

	    tvCountry = (TextView)view.findViewById(R.id.tvCoinDescription); 
	    tvCountry.setText(coin.getTitle());

	    tvCountry = (TextView)view.findViewById(R.id.tvCoinDescription2); 
	    tvCountry.setText(coin.getDescription());

	    
	    // Grouped state
        ImageView ivChecked = (ImageView)view.findViewById(R.id.ivChecked);
 	    Resources res = getResources();

 	    // The owned mark image is set in every case, but it is only visible with manageCollection
 	    // on.
 	    if (coin.owned)
		    ivChecked.setImageBitmap( BitmapFactory.decodeResource(res, appState.getResourceId(res, "checked", "drawable", getActivity().getPackageName())) );
		else
		    ivChecked.setImageBitmap( BitmapFactory.decodeResource(res, appState.getResourceId(res, "unchecked", "drawable", getActivity().getPackageName())) );

		if (appState.manageCollection)
			ivChecked.setVisibility(View.VISIBLE);
		else
			ivChecked.setVisibility(View.INVISIBLE);

	    // Estimation
		ivChecked.setOnClickListener( new PriceToggleListener(this, coin, appState, etEstimate) );
	    etEstimate = (EditText)view.findViewById(R.id.eMontantEstimation);
	    // Same view as etEstimate above; the watcher is added after the initial setText, so the
	    // formatted face value does not reach PriceTextWatcher.
	    etEstimate.addTextChangedListener(new PriceTextWatcher(this, coin));
	    etEstimate.setOnFocusChangeListener(new PriceFocusListener(this));
	    return view;
	}

}
