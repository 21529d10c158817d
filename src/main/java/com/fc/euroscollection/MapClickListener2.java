/*
 * Handles a tap on the map only while countryCode is empty. The tap is mapped back to pixel
 * coordinates, and the pixel's colour on a colour-key map picks the country whose RGB matches. The
 * displayed map is then swapped for a recoloured copy, and the header is refreshed. The results go
 * into fields of the maps activity.
 */
package com.fc.euroscollection;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class MapClickListener2 implements View.OnClickListener
{
 final maps mapActivity;
 final TouchImageView mapView;

 MapClickListener2(maps mapActivity, TouchImageView mapView)
 {
  this.mapActivity = mapActivity;
  this.mapView = mapView;
 }

 @Override
 public void onClick(View v)
 {
  if (mapActivity.countryCode.equals("")) {
   Matrix inverse = new Matrix();
   // The inverted view matrix turns the stored screen touch into coordinates on the unzoomed,
   // unpanned bitmap.
   mapView.matrix.invert(inverse);
   float[] vals = new float[2];
   vals[0] = TouchImageView.lastTouch.x;
   vals[1] = TouchImageView.lastTouch.y;
   inverse.mapPoints(vals);
   BitmapFactory.Options o = new BitmapFactory.Options();
   // inScaled off keeps the bitmap at its raw size, so the mapped coordinates line up with its
   // pixels.
   o.inScaled = false;
   Resources res = mapActivity.getResources();
   int mapResId = mapActivity.app.getResourceId(res, "carte_europe3", "drawable", mapActivity.getPackageName());
   Bitmap bitmap = BitmapFactory.decodeResource(res, mapResId, o);
   mapActivity.selectedCountry = null;
   // White is the fallback for a tap outside the bitmap, where getPixel throws.
   int redValue = 255, blueValue = 255, greenValue = 255;
   try {
    int pixel = bitmap.getPixel((int) vals[0], (int) vals[1]);
    redValue = Color.red(pixel);
    blueValue = Color.blue(pixel);
    greenValue = Color.green(pixel);
   }
   catch (Exception e) {
    // touch outside the color map: look up white
   }
   try {
    mapActivity.highlightColor = Color.rgb(255, 255, 255);
    mapActivity.countryName = "";
    for (int i = 0; i < mapActivity.app.countries.size(); i++) {
     mapActivity.selectedCountry = (Country) mapActivity.app.countries.get(i);
     if (mapActivity.selectedCountry.colorR==redValue && mapActivity.selectedCountry.colorG==greenValue && mapActivity.selectedCountry.colorB==blueValue) {
      mapActivity.highlightColor = Color.rgb(redValue, greenValue, blueValue);
      mapActivity.countryName = mapActivity.selectedCountry.code;
      break;
     }
    }
    // The shown bitmap is recycled to free its pixels, then replaced by a recoloured copy of
    // carte_europe, a different drawable from the colour-key map.
    BitmapDrawable bd=(BitmapDrawable)mapView.getDrawable();
    if (bd!=null) { 
     Bitmap bm=bd.getBitmap(); 
     if (bm!=null) bm.recycle(); 
    }
    Bitmap coloredMap = mapActivity.recolorMap(BitmapFactory.decodeResource(mapActivity.getResources(), R.drawable.carte_europe, o));
    mapView.setImageBitmap(coloredMap);
   }
   catch (Exception e) {
    // Any failure in the lookup or the redraw clears countryCode.
    mapActivity.countryCode = "";
   }
   mapActivity.updateHeader();
  }
 }
}
