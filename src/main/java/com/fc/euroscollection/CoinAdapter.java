/*
 * Backs a list of coins: the constructor can reorder the coins, and getView builds one row per
 * coin from Global's settings. Only in mode 6 does the constructor fill each coin's three sort
 * keys from the current CollectionList's key codes and then sort the list in place. getView
 * inflates a row only when it is not given a recycled one, choosing the layout by mode. An entry
 * with an empty denomination is drawn as a cleared slot. Otherwise the row shows the flag, the
 * coin picture, the denomination, mint number, mintage, year, series, title, check mark and
 * quantity, and gets the click listeners.
 */
package com.fc.euroscollection;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class CoinAdapter extends BaseAdapter {
    /**
     * Raw list whose elements getView casts to Coin. Collections.sort reorders this same list
     * object, so in mode 6 the caller's list is reordered too.
     */
    private List coins;
    private int displayMode = 0;
    Context context;
    Fragment owner;
    CoinAdapter self;
    /**
     * Shared settings and helpers: mode, lists, currentListIndex, the display flags and the name
     * and resource lookups.
     */
    Global global;


    // Constructeur
    public CoinAdapter(Context context, List coins, Global global, Fragment owner) {
        this.owner = owner;
        this.context = context;
        this.coins = coins;
        this.global = global;
        self = this;
        // Only mode 6 computes sort keys and sorts; every other mode keeps the caller's order.
        if (global.mode == 6) {
            // The key codes come from the list at currentListIndex, so that index must be valid
            // when the adapter is built in mode 6.
            CollectionList liste = ((CollectionList)global.lists.get(global.currentListIndex));
            for (int i = 0; i < this.coins.size(); i++){
                Coin c = ((Coin)this.coins.get(i));
                // Keys are reset to "" first so that a position whose code is not 1 to 5 compares
                // as empty instead of keeping a value from an earlier adapter.
                c.sortKey1 = "";
                c.sortKey2 = "";
                c.sortKey3 = "";

                // Each position is tested against every code on its own, so one criterion may fill
                // several positions. Code 1 stores the series letter.
                if (liste.firstSortKey == 1) {c.sortKey1 = global.seriesLetter(c.series);}
                if (liste.secondSortKey == 1) {c.sortKey2 = global.seriesLetter(c.series); }
                if (liste.thirdSortKey == 1) {c.sortKey3  = global.seriesLetter(c.series); }

                // Code 2 stores the letter that Global gives for the owned flag.
                if (liste.firstSortKey == 2) {c.sortKey1 = global.ownedLetter(c.owned);}
                if (liste.secondSortKey == 2) {c.sortKey2 = global.ownedLetter(c.owned);}
                if (liste.thirdSortKey == 2) {c.sortKey3  = global.ownedLetter(c.owned);}

                // Code 3 left-justifies the country name to 30 characters, so "France" becomes
                // "France" followed by 24 spaces. Longer names are kept whole, because %-30s pads
                // but does not cut.
                if (liste.firstSortKey == 3) {c.sortKey1 = String.format("%-30s", global.countryName(c.country)); }
                if (liste.secondSortKey == 3) {c.sortKey2 = String.format("%-30s", global.countryName(c.country)); }
                if (liste.thirdSortKey == 3) {c.sortKey3 = String.format("%-30s", global.countryName(c.country)); }
                // Code 4 uses Global's code for the denomination instead of the raw text.
                if (liste.firstSortKey == 4) {c.sortKey1 = global.valueCode(c.denomination); }
                if (liste.secondSortKey == 4) {c.sortKey2 = global.valueCode(c.denomination); }
                if (liste.thirdSortKey == 4) {c.sortKey3  = global.valueCode(c.denomination); }

                // Code 5 pads the year to 4 characters, so "2002" stays as it is and a shorter
                // value gets trailing spaces.
                if (liste.firstSortKey == 5) {c.sortKey1 = String.format("%-4s", c.year); }
                if (liste.secondSortKey == 5) {c.sortKey2 = String.format("%-4s", c.year); }
                if (liste.thirdSortKey == 5) {c.sortKey3 = String.format("%-4s", c.year); }
            }
            // The comparator gets both the adapter and the list, so it can read the same key
            // settings that were used to fill the keys.
            Collections.sort(this.coins, new ItemSortComparator(this, liste));
            if (global.mode  == 99) {
            }
        }
    }

    @Override
    public int getCount() {
        return this.coins.size();
    }

    @Override
    public Object getItem(int position) {
        return this.coins.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after the mode-6 sort it names a different coin than it
        // did in the caller's original order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Coin unCoin = (Coin) this.coins.get(position);
        View rowView = convertView;

        // A recycled row keeps the layout it was first inflated with. Mode 6 and mode 99 use
        // layout_coin_liste, and all other modes use layout_coin.
        if (rowView == null){
            // Récupération du service "inflater"
            LayoutInflater inflater = LayoutInflater.from(context);

            if (global.mode == 6 || global.mode == 99)
                rowView = inflater.inflate(R.layout.layout_coin_liste, null);
            else
                rowView = inflater.inflate(R.layout.layout_coin, null);
        }

        // Both layouts must contain llBorder, tvNomPays, ivFlagPays, ivCoin, tvCoin, tvAtelier,
        // tvAnnee and ivChecked, because these are used without a null check. tvTirage, tvSerie,
        // tvTitre and tvQte are checked before use.
        LinearLayout llBorder = (LinearLayout) rowView.findViewById(R.id.llBorder);

        // Selection.

        if (unCoin.owned) {}

        // An empty denomination selects the empty-slot branch below. Any other value fills a full
        // coin row.
        if (!unCoin.denomination.equals("")) {
            TextView countryNameTxt = (TextView)rowView.findViewById(R.id.tvNomPays);
            countryNameTxt.setText(global.countryName(unCoin.country));

            ImageView flagImg = (ImageView)rowView.findViewById(R.id.ivFlagPays);
            // Before a new bitmap is decoded, the bitmap left in a recycled row is recycled so
            // that its pixel memory is released.
            BitmapDrawable bd = (BitmapDrawable) flagImg.getDrawable();
            if (bd!=null) {
                Bitmap bitmap = bd.getBitmap();
                if(bitmap!=null)
                    bitmap.recycle();
            }
            Resources r = parent.getResources();
            Bitmap main = null;

            // With europeView every coin shows flag_eu. Otherwise the resource name is "flag_" plus
            // the lowercased country code.
            if (global.europeView)
                main = BitmapFactory.decodeResource(r, global.getResourceId(r,"flag_eu", "drawable", parent.getContext().getPackageName()));
            else
                main = BitmapFactory.decodeResource(r, global.getResourceId(r,"flag_" + unCoin.country.toLowerCase(), "drawable", parent.getContext().getPackageName()));
            flagImg.setImageBitmap(main);
            flagImg.setOnClickListener(new NoOpClickListener(this));

            ImageView coinImg = (ImageView)rowView.findViewById(R.id.ivCoin);
            bd = (BitmapDrawable) coinImg.getDrawable();
            if (bd!=null) {
                Bitmap bitmap = bd.getBitmap();
                if(bitmap!=null)
                    bitmap.recycle();
            }
            // The test is on id, the name on getPictureId(). Below 10000 the drawable is
            // "p<pictureId>". From 10000 up it is "c<pictureId-10000>", so 10003 gives "c3".
            main = BitmapFactory.decodeResource(r,
                    unCoin.id < 10000 ?
                            global.getResourceId(r, "p" + String.valueOf(unCoin.getPictureId()), "drawable", parent.getContext().getPackageName())
                            : global.getResourceId(r, "c" + String.valueOf(unCoin.getPictureId()-10000), "drawable", parent.getContext().getPackageName()));

            // A mutable ARGB_8888 copy of the transparent background is needed because a Canvas
            // can only draw into a mutable bitmap. Ids below 10000 get ptransparent and the others
            // get ptransparent250.
            Bitmap ptrans = null;

            if (unCoin.id < 10000)
                ptrans = BitmapFactory.decodeResource(context.getResources(), R.drawable.ptransparent).copy(Bitmap.Config.ARGB_8888, true);
            else
                ptrans = BitmapFactory.decodeResource(context.getResources(), R.drawable.ptransparent250).copy(Bitmap.Config.ARGB_8888, true);

            Canvas comboImage = new Canvas(ptrans);
            // The coin is centred on the background with integer offsets: (background width − coin
            // width) / 2. A 250-wide background with a 200-wide coin gives 25 on each side. A coin
            // larger than the background gets a negative offset and is cropped evenly.
            comboImage.drawBitmap(main, (ptrans.getWidth() -  main.getWidth()) / 2, (ptrans.getHeight() - main.getHeight()) / 2, null);
            coinImg.setImageBitmap(ptrans);
            // A tap anywhere on the row's border opens this coin's description. The empty-slot
            // branch sets this listener to null again.
            llBorder.setOnClickListener(new OpenCoinDescriptionListener(this, unCoin));

            TextView denomTxt = (TextView)rowView.findViewById(R.id.tvCoin);
            String denom = unCoin.denomination;

            // Only "2e" and "1e" are rewritten with the euro sign. Every other denomination is
            // shown as stored.
            if (denom.equals("2e")) denom = "2€";
            if (denom.equals("1e")) denom = "1€";
            denomTxt.setText(denom);

            // atelier becomes true only when the mint number is actually shown. It then decides
            // below whether mintage2 replaces mintage.
            boolean atelier = false;
            TextView atelierTxt = (TextView)rowView.findViewById(R.id.tvAtelier);
            // && binds tighter than ||. Outside mode 99 the number is hidden for series C without
            // showCommemoMints, for other series without showClassicMints, under europeView, or
            // when empty. atelier records that it was shown.
            if ((!global.showCommemoMints && unCoin.series.equals("C") || !global.showClassicMints && !unCoin.series.equals("C") || global.europeView || unCoin.mint.equals("")) && global.mode !=99) {atelierTxt.setText("");}
            else if (unCoin.mint.equals("")) {atelierTxt.setText("");}
            else {atelierTxt.setText("(" + unCoin.mint + ")"); atelier = true;}

            TextView circulatingTxt = (TextView) rowView.findViewById(R.id.tvTirage);
            if (circulatingTxt != null) {
                String mintageTxt = unCoin.mintage;
                // mintage2 is used only when it is non-empty and either the mint number is shown
                // or the mode is 99. Otherwise mintage is used.
                if ((atelier || global.mode == 99) && !unCoin.mintage2.equals("")) mintageTxt = unCoin.mintage2;
                if (mintageTxt.equals("")) {
                    circulatingTxt.setText("");
                } else {
                    // From one million upward the value is shown in millions with up to two
                    // decimals, so "2500000" gives "2.5" plus the Millions string and "12345678"
                    // gives "12.35". Below that the value is shown whole with grouping, so
                    // "750000" gives "750,000" in an English locale. A non-numeric mintage makes
                    // Double.valueOf throw NumberFormatException.
                    if (Double.valueOf(mintageTxt) >= (double)1000000) {
                        DecimalFormat df = new DecimalFormat("##,###.##");
                        circulatingTxt.setText(df.format(Double.valueOf(mintageTxt) / (double)1000000) + " " + context.getString(R.string.Millions));
                    } else {
                        DecimalFormat df = new DecimalFormat("##,###");
                        circulatingTxt.setText(df.format(Double.valueOf(mintageTxt)));
                    }
                }
            }

            TextView anneeTxt = (TextView)rowView.findViewById(R.id.tvAnnee);
            anneeTxt.setText(unCoin.year);

            TextView serieTxt = (TextView)rowView.findViewById(R.id.tvSerie);
            // Without braces, the else pairs with the inner if. Series "C" leaves the text empty,
            // and any other series shows the Face string followed by the series letter.
            if (serieTxt != null)
                if (unCoin.series.equals("C")) serieTxt.setText("");
                else serieTxt.setText(context.getString(R.string.Face) + " " + unCoin.series);

            TextView titreTxt = (TextView)rowView.findViewById(R.id.tvTitre);
            if (titreTxt != null) {
                // A blank title collapses the view to height 0. Otherwise the height is 30 dp
                // converted to pixels and rounded, so density 2.0 gives 30*2+0.5 = 60.5, which
                // truncates to 60 px.
                String titre = unCoin.getTitle().trim();
                if (titre.equals("")) {
                    titreTxt.setHeight(0);
                    titreTxt.setText("");
                } else {
                    int paddingInDp = 30;
                    final float scale = parent.getContext().getResources().getDisplayMetrics().density;
                    int paddingInPx = (int) (paddingInDp * scale + 0.5f);
                    titreTxt.setHeight(paddingInPx);
                    titreTxt.setText(titre);
                }
            }

            ImageView checkImg = (ImageView)rowView.findViewById(R.id.ivChecked);
            bd = (BitmapDrawable) checkImg.getDrawable();
            if (bd!=null) {
                Bitmap bitmap = bd.getBitmap();
                if(bitmap!=null)
                    bitmap.recycle();
            }
            Resources r2 = parent.getResources();

            // INVISIBLE rather than GONE keeps the check mark's space, so row layout does not
            // shift when manageCollection changes.
            if (global.manageCollection) checkImg.setVisibility(View.VISIBLE); else checkImg.setVisibility(View.INVISIBLE);

            // Mode 99 shows the coin's visible flag using the ic_check_32/ic_uncheck_32 images.
            // Other modes show owned using checked/unchecked.
            checkImg.setImageBitmap(BitmapFactory.decodeResource(r2, global.mode == 99 ?
                    (unCoin.visible ?
                            global.getResourceId(r2,"ic_check_32", "drawable", parent.getContext().getPackageName()) :
                            global.getResourceId(r2,"ic_uncheck_32", "drawable", parent.getContext().getPackageName()) ):
                    (unCoin.owned ?
                            global.getResourceId(r2, "checked", "drawable", parent.getContext().getPackageName()) :
                            global.getResourceId(r2, "unchecked", "drawable", parent.getContext().getPackageName()))
            ));
            // Every coin row's check mark gets a new SelectionToggleListener bound to this coin,
            // so a recycled row never keeps the previous coin's listener.
            checkImg.setOnClickListener(new SelectionToggleListener(this, unCoin));

            TextView quantityText = (TextView)rowView.findViewById(R.id.tvQte);
            if (quantityText != null) {
                // The quantity is summed from the coin's entries.
                int quantity = unCoin.sumEntryQuantities();
                // The count is shown only from 2 upward, only with manageCollection, and never in
                // mode 99.
                if (quantity < 2 || (!global.manageCollection) || global.mode == 99) {
                    quantityText.setVisibility(View.INVISIBLE);
                    quantityText.setText("");
                } else {
                    quantityText.setVisibility(View.VISIBLE);
                    quantityText.setText(String.valueOf(quantity));
                }
            }

        } else {
            // Emplacement vide = pas de pièces
            TextView countryNameTxt = (TextView)rowView.findViewById(R.id.tvNomPays);
            // Empty slot: texts and click listeners are cleared, since the row may be a recycled
            // coin's, the flag is flag_none, and the coin and check positions get a blank
            // transparent bitmap.
            countryNameTxt.setText("");
            llBorder.setOnClickListener(null);
            // These views exist only in some layouts, so each one is null-checked before it is
            // cleared.
            for (int id : new int[] {R.id.tvTirage, R.id.tvSerie, R.id.tvTitre, R.id.tvQte}) {
                TextView emptyTxt = (TextView) rowView.findViewById(id);
                if (emptyTxt != null) emptyTxt.setText("");
            }

            ImageView flagImg = (ImageView)rowView.findViewById(R.id.ivFlagPays);
            BitmapDrawable bd = (BitmapDrawable) flagImg.getDrawable();
            if (bd!=null) {
                Bitmap bitmap = bd.getBitmap();
                if(bitmap!=null)
                    bitmap.recycle();
            }
            Resources r = parent.getResources();
            // Empty slots always show flag_none, whatever europeView is set to.
            Bitmap main = BitmapFactory.decodeResource(r, global.getResourceId(r,"flag_none", "drawable", parent.getContext().getPackageName()));

            flagImg.setImageBitmap(main);
            flagImg.setOnClickListener(null);

            ImageView coinImg = (ImageView)rowView.findViewById(R.id.ivCoin);
            bd = (BitmapDrawable) coinImg.getDrawable();
            if (bd!=null) {
                Bitmap bitmap = bd.getBitmap();
                if(bitmap!=null)
                    bitmap.recycle();
            }

            String fileName = "p_none" + String.valueOf(unCoin.id);
            global.getResourceId(r,fileName, "drawable", parent.getContext().getPackageName());
            // The coin position gets the blank transparent background alone, with nothing drawn
            // onto it.
            Bitmap ptrans = BitmapFactory.decodeResource(context.getResources(), R.drawable.ptransparent).copy(Bitmap.Config.ARGB_8888, true);
            Canvas comboImage = new Canvas(ptrans);
            coinImg.setImageBitmap(ptrans);
            TextView denom2Txt = (TextView)rowView.findViewById(R.id.tvCoin);
            denom2Txt.setText("");
            TextView atelier2Txt = (TextView)rowView.findViewById(R.id.tvAtelier);
            atelier2Txt.setText("");
            TextView annee2Txt = (TextView)rowView.findViewById(R.id.tvAnnee);
            annee2Txt.setText("");

            ImageView checkImg = (ImageView)rowView.findViewById(R.id.ivChecked);
            bd = (BitmapDrawable) checkImg.getDrawable();
            if (bd!=null) {
                Bitmap bitmap = bd.getBitmap();
                if(bitmap!=null)
                    bitmap.recycle();
            }
            fileName = "p_none";

            global.getResourceId(r,fileName, "drawable", parent.getContext().getPackageName());
            ptrans = BitmapFactory.decodeResource(context.getResources(), R.drawable.ptransparent).copy(Bitmap.Config.ARGB_8888, true);
            comboImage = new Canvas(ptrans);
            checkImg.setImageBitmap(ptrans);
            // Removing the listener keeps a recycled coin row's check mark from toggling anything
            // on an empty slot.
            checkImg.setOnClickListener(null);
        }

        return rowView;
    }
}
