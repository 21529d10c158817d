/*
 * Shows a map recolored by collection progress, either for all countries when the pays extra is
 * empty or for the single country it names. A header above the map shows a flag, a name and
 * owned/total figures for Global.mapMode. onCreate fills the header, computes each
 * Country.mapColor, picks the selected country, then decodes the base map and rewrites its pixels
 * through recolorMap. onActivityResult repeats the header, colors and map after a dirty reload.
 * The country list and counts are read from Global.
 */
package com.fc.euroscollection;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class maps extends Activity {
    Global app;
    private Resources resources;
    /**
     * recolorMap paints pixels of this color blue; in single-country mode onCreate replaces it
     * with the selected country's key color.
     */
    int highlightColor = Color.rgb(255, 255, 255);
    /**
     * This and the two grays are background pixels that recolorMap always leaves unchanged, and
     * they are checked before highlightColor.
     */
    private int whiteColor = Color.rgb(254, 254, 255);
    private int lightGrayColor = Color.rgb(204, 194, 204);
    private int darkGrayColor = Color.rgb(165, 159, 165);
    /**
     * Set only by onCreate on a code match; updateHeader dereferences it whenever countryName is
     * nonempty.
     */
    Country selectedCountry;
    public int requestCode = 0;
    /**
     * countryCode holds the pays extra; countryName stays empty until onCreate finds a country
     * with that code.
     */
    String countryName = "", countryCode = "";

    // Colors each country from red to green by its owned/total ratio, or gray when a single country is shown
    private void updateCountryColors() {
        // Each entry is cast, so app.countries must hold only Country objects.
        for (int i = 0; i < this.app.countries.size(); i++) {
            Country country = (Country) this.app.countries.get(i);
            // Gradient colors apply only in the all-countries view with manageCollection set.
            // Otherwise, every country gets the fixed color Color.DKGRAY.
            if (this.countryCode.equals("") && this.app.manageCollection) {
                if (this.app.mapMode == 1) {
                    // A country with no coins of this kind gets the same pure green as a full set,
                    // and the division by zero is skipped.
                    if (country.commemoTotal == 0) {
                        country.mapColor = Color.rgb(0, 255, 0);
                    } else {
                        // Example: 3 owned of 4 gives green 765/4 = 191 and red 64.
                        // Integer division truncates. Positions other than 1, 3 and 5 leave
                        // mapColor unchanged.
                        country.mapColor = Color.rgb(255 - ((country.commemoOwned * 255) / country.commemoTotal), (country.commemoOwned * 255) / country.commemoTotal, 0);
                    }
                } else if (this.app.mapMode == 3) {
                    if (country.classicTotal == 0) {
                        country.mapColor = Color.rgb(0, 255, 0);
                    } else {
                        // Classic counts: 1 owned of 3 gives green 85 and red 170.
                        country.mapColor = Color.rgb(255 - ((country.classicOwned * 255) / country.classicTotal), (country.classicOwned * 255) / country.classicTotal, 0);
                    }
                } else if (this.app.mapMode == 5) {
                    if (country.allTotal == 0) {
                        country.mapColor = Color.rgb(0, 255, 0);
                    } else {
                        // All coins: 0 owned gives red 255 and green 0.
                        country.mapColor = Color.rgb(255 - ((country.allOwned * 255) / country.allTotal), (country.allOwned * 255) / country.allTotal, 0);
                    }
                }
            } else {
                country.mapColor = Color.DKGRAY;
            }
        }
    }

    /**
     * Fills the header either for the whole set, with flag_eu and Global's totals, or for
     * selectedCountry; the owned and total numbers chosen by mapMode feed the progress bar and the
     * figures text.
     */
    final void updateHeader() {
        String statText;
        int stat2, stat1, flagResourceId;
        TextView textView = (TextView) findViewById(R.id.tvNomPays);
        ImageView imageView = (ImageView) findViewById(R.id.ivFlagPays);

        // The previous flag bitmap is recycled before a new one is set; the cast needs the view to
        // hold a BitmapDrawable.
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbStatistiqueDetail);
        TextView textView2 = (TextView) findViewById(R.id.tvStatistiqueDetailChiffres);
        // The single-country view hides the bar and the figures; when manageCollection is on, they
        // are hidden again below.
        if (!this.countryCode.equals("")) {
            progressBar.setVisibility(View.INVISIBLE);
            textView2.setVisibility(View.INVISIBLE);
        }
        if (this.countryName.equals("")) {
            textView.setText(getString(R.string.Total));
            flagResourceId = this.app.getResourceId(this.resources, "flag_eu", "drawable", getApplicationContext().getPackageName());
            if (this.app.mapMode == 1) {
                stat1 = this.app.commemoOwned;
                stat2 = this.app.commemoTotal;
            } else if (this.app.mapMode == 3) {
                stat1 = this.app.classicOwned;
                stat2 = this.app.classicTotal;
            } else if (this.app.mapMode == 5) {
                stat1 = this.app.allOwned;
                stat2 = this.app.allTotal;
            } else {
                stat2 = 0;
                stat1 = 0;
            }
        } else {
            textView.setText(this.selectedCountry.getName());
            // The flag name comes from the lowercased code, e.g. code DE looks up flag_de.
            flagResourceId = this.app.getResourceId(this.resources, "flag_" + this.selectedCountry.code.toLowerCase(), "drawable", getApplicationContext().getPackageName());
            if (this.app.mapMode == 1) {
                stat1 = this.selectedCountry.commemoOwned;
                stat2 = this.selectedCountry.commemoTotal;
            } else if (this.app.mapMode == 3) {
                stat1 = this.selectedCountry.classicOwned;
                stat2 = this.selectedCountry.classicTotal;
            } else if (this.app.mapMode == 5) {
                stat1 = this.selectedCountry.allOwned;
                stat2 = this.selectedCountry.allTotal;
            } else {
                stat2 = 0;
                stat1 = 0;
            }
        }
        imageView.setImageBitmap(BitmapFactory.decodeResource(this.resources, flagResourceId));
        // Max is set before progress because ProgressBar clamps progress to the current max.
        progressBar.setMax(stat2);
        progressBar.setProgress(stat1);
        // Without manageCollection, only the total is shown, with no bar or percentage.
        if (!this.app.manageCollection) {
            progressBar.setVisibility(View.INVISIBLE);
            textView2.setText(String.valueOf(stat2));
            return;
        }
        if (!this.countryCode.equals("")) {
            progressBar.setVisibility(View.INVISIBLE);
            textView2.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        // A zero total shows 100% instead of dividing, e.g. 0/0 (100%).
        if (stat2 == 0) {
            statText = stat1 + "/" + stat2 + " (100%)";
        } else {
            // Integer division truncates: 2 of 3 gives 66%.
            statText = stat1 + "/" + stat2 + " (" + Integer.valueOf((stat1 * 100) / stat2) + "%)";
        }
        textView2.setText(statText);
    }

    // Replaces each country's key color on the map with its computed color; the highlight color becomes blue
    public Bitmap recolorMap(Bitmap bitmap1) {
        // A null bitmap, as from a failed decode, returns null.
        if (bitmap1 == null) {
            return null;
        }
        Bitmap bitmap2;
        int width = bitmap1.getWidth();
        int height = bitmap1.getHeight();
        // One int per pixel, so a map of width*height pixels needs that many ints held at once.
        int[] mappedColors = new int[(width * height)];
        bitmap1.getPixels(mappedColors, 0, width, 0, 0, width, height);
        // Checks run in this order for each pixel: the three background colors stay as they are,
        // highlightColor becomes blue, and any other pixel takes the mapColor of the first country
        // whose key color matches. Pixels that match nothing stay unchanged.
        for (int i = 0; i < mappedColors.length; i++) {
            if (!(mappedColors[i] == this.whiteColor || mappedColors[i] == this.lightGrayColor || mappedColors[i] == this.darkGrayColor)) {
                if (mappedColors[i] == this.highlightColor) {
                    mappedColors[i] = Color.rgb(79, 169, 255);
                } else {
                    for (int j = 0; j < this.app.countries.size(); j++) {
                        Country country = (Country) this.app.countries.get(j);
                        // If two countries share a key color, the earlier one in the list wins.
                        if (country.color == mappedColors[i]) {
                            mappedColors[i] = country.mapColor;
                            break;
                        }
                    }
                }
            }
        }
        // Pixels go into a new bitmap of the same size and config; the input bitmap is not
        // modified.
        bitmap2 = Bitmap.createBitmap(width, height, bitmap1.getConfig());
        bitmap2.setPixels(mappedColors, 0, width, 0, 0, width, height);
        return bitmap2;
    }

    /**
     * Reloads only for the stored requestCode (0 by default) when app.dirty is set. Data loads
     * first, then the header and colors, and the map is redrawn in the new colors.
     */
    @Override
    protected void onActivityResult(int requestCode2, int resultCode, Intent data) {
        super.onActivityResult(requestCode2, resultCode, data);
        if (requestCode2 == this.requestCode && this.app.dirty) {
            this.app.resetFlags();
            this.app.loadSection(this.app.viewMode);
            updateHeader();
            updateCountryColors();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inScaled false keeps the stored pixel size, so density scaling cannot blend pixels
            // into colors that match no key exactly.
            options.inScaled = false;
            ((TouchImageView) findViewById(R.id.img)).setImageBitmap(recolorMap(BitmapFactory.decodeResource(getResources(), R.drawable.carte_europe, options)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int flagResourceId;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        this.app = (Global) getApplicationContext();
        // getExtras must be non-null; an empty pays value selects the all-countries view.
        this.countryCode = getIntent().getExtras().getString("pays");
        this.resources = getResources();
        TouchImageView imageView = (TouchImageView) findViewById(R.id.img);
        imageView.setMaxZoom(8.0f);
        ((LinearLayout) findViewById(R.id.llTop)).setOnClickListener(new MapClickListener(this));
        ImageView flagView = (ImageView) findViewById(R.id.ivFlagPays);
        // This runs before the loop below sets countryName, so it builds the total header first;
        // in single-country mode the loop then overwrites the name text.
        updateHeader();
        // A mapMode outside 1, 3 and 5 leaves the default title.
        if (this.countryCode.equals("")) {
            if (this.app.mapMode == 1) {
                setTitle(getString(R.string.commemo_by_country));
            } else if (this.app.mapMode == 3) {
                setTitle(getString(R.string.classic_by_country));
            } else if (this.app.mapMode == 5) {
                setTitle(getString(R.string.all_coins_by_country));
            }
        } else {
            setTitle(getString(R.string.title_activity_activity_pays));
        }
        // Colors must be computed before recolorMap reads country.mapColor.
        updateCountryColors();
        if (this.countryCode.equals("")) {
            flagResourceId = this.app.getResourceId(this.resources, "flag_eu", "drawable", getApplicationContext().getPackageName());
        } else {
            flagResourceId = this.app.getResourceId(this.resources, "flag_" + this.countryCode.toLowerCase(), "drawable", getApplicationContext().getPackageName());
        }
        // The flag is set again here from countryCode, replacing the bitmap that updateHeader set.
        flagView.setImageBitmap(BitmapFactory.decodeResource(this.resources, flagResourceId));
        // In single-country mode, countries before the matching code get the fixed color. The
        // match becomes the selected country, sets highlightColor and ends the loop.
        if (!this.countryCode.equals("") || !this.app.manageCollection) {
            ((LinearLayout) findViewById(R.id.llBottom)).setVisibility(View.INVISIBLE);
            // This block also runs for the all-countries view when manageCollection is off, so the
            // bottom bar is hidden there too.
            TextView textView = (TextView) findViewById(R.id.tvNomPays);
            for (int i = 0; i < this.app.countries.size(); i++) {
                // The match is case-sensitive; with no match, every country becomes DKGRAY, while
                // selectedCountry stays null and countryName stays empty.
                if (((Country) this.app.countries.get(i)).code.equals(this.countryCode)) {
                    this.selectedCountry = (Country) this.app.countries.get(i);
                    this.countryName = this.countryCode;
                    // highlightColor now equals this country's key color, so recolorMap paints it
                    // blue instead of its mapColor.
                    this.highlightColor = ((Country) this.app.countries.get(i)).color;
                    textView.setText(((Country) this.app.countries.get(i)).getName());
                    break;
                }
                ((Country) this.app.countries.get(i)).mapColor = Color.DKGRAY;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        // This runs after every mapColor is final, since recolorMap reads them pixel by pixel.
        imageView.setImageBitmap(recolorMap(BitmapFactory.decodeResource(getResources(), R.drawable.carte_europe, options)));
        imageView.setOnClickListener(new MapClickListener2(this, imageView));
    }
}
