/*
 * Builds one list row for each entry of app.groups and picks the row layout and its content by
 * app.mode. Modes 1, 2, 4 and 5 fill a grid of coin images sized to the screen width, and mode 5
 * also adds a row of eight commemorative slots running from 2 euro to 1 cent. Mode 3 fills eight
 * fixed denomination images. setCoinImage picks each coin's drawable and, for coins with several
 * copies, paints a count badge onto a bitmap copy. getView stores the parent's Resources in a
 * field that setCoinImage reads, so setCoinImage depends on getView having run first.
 */
package com.fc.euroscollection;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

public class CoinAdapter2 extends BaseAdapter {
	/**
	 * Shared application state: the groups, the mode, the display flags and the resource lookups
	 * all come from here.
	 */
	Global app;
	private Context context;
	private Fragment fragment;
	private int selectedIndex = 0;
    /**
     * Group of the row being built; each getView call overwrites it, so it only ever holds the
     * last bound row's group.
     */
    private CoinGroup currentGroup;
    private Resources          resources;

  
    /**
     * Stores references only; the rows are read from app.groups each time getCount, getItem or
     * getView runs.
     */
    public CoinAdapter2(Context context,Global app,Fragment fragment) {
    	
        this.fragment = fragment;
        this.context = context;
        this.app = app;
        
         
    }
    
    
    /**
     * Shows coin p in iv; a null or invisible coin gets the ptransparent250 drawable. nbEntry, the
     * value of sumEntryQuantities(), stays 0 for a null coin and decides between the bitmap path
     * and setting the resource id directly.
     */
    private void setCoinImage(ImageView iv,Coin p,ViewGroup parent)
    {
    	    int resId;
	        int nbEntry=0;
	        if (p!=null) nbEntry = p.sumEntryQuantities();
	        // Above 1 the drawable is decoded so a count badge can be drawn on it; 0 and 1 take
	        // the plain path further down.
	        if (nbEntry>1)
	        {
	        	   if (p!=null)
	        	   {
		        	   if (p.visible)
		        	   {
		        		   // A quantity of 10000 or more selects the "c" drawable family, named
		        		   // from getPictureId() minus 10000, so 10005 gives "c5". Below that it is
		        		   // "p" plus getPictureId().
		        		   if (p.id<10000) resId = app.getResourceId(resources, "p" + String.valueOf(p.getPictureId()) ,"drawable",parent.getContext().getPackageName());
		        		   else       	    	resId = app.getResourceId(resources, "c" + String.valueOf(p.getPictureId() - 10000) ,"drawable",parent.getContext().getPackageName());
		        	   }
		        	   else resId = app.getResourceId(resources, "ptransparent250","drawable",parent.getContext().getPackageName());
	        	   }
	        	   else resId = app.getResourceId(resources, "ptransparent250","drawable",parent.getContext().getPackageName());

	     	   
	               Bitmap bmpBase = BitmapFactory.decodeResource(resources, resId);

	               // Canvas needs a mutable bitmap, so the decoded image is copied as ARGB_8888
	               // with the mutable flag set, and the badge is painted onto this copy.
	               Bitmap bmpOverlay = BitmapFactory.decodeResource(context.getResources(), resId).copy(Bitmap.Config.ARGB_8888, true);

	  
	              // Overlay BM
	              Canvas canvas = new Canvas(bmpOverlay);
	              Bitmap bmp = bmpBase;

	              // When both decodes give the same size, both offsets are 0 and the base image
	              // lands at the top-left corner.
	              canvas.drawBitmap(bmp, (bmpOverlay.getWidth()-bmpBase.getWidth())/2, (bmpOverlay.getHeight()-bmpBase.getHeight())/2, null);

	              

	     		  if (nbEntry<1 && app.manageCollection) iv.setAlpha(0.5f);
	     		  else iv.setAlpha(1f);
	    		   
	    		  if (p!=null)
	    	        	if (p.visible && nbEntry>1 && app.manageCollection)
	    	        		{
	    	        			// Draw the number of copies in the bottom right corner
	    	        			Paint paint = new Paint();
	    	                    paint.setColor(Color.parseColor("#c9ffbf"));
	    	                    paint.setStyle(Paint.Style.FILL);
	    	                    // The badge box is 25 by 35 dp converted to pixels with rounding:
	    	                    // at density 2.0, 25*2+0.5 = 50.5 truncates to 50 px wide, and 35
	    	                    // dp gives 70 px tall.
	    	                    int width = (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
	                            int height = (int) (35 * context.getResources().getDisplayMetrics().density + 0.5f);

	    	                    // The pale green box fills the bottom-right corner and stops one
	    	                    // pixel inside the bitmap edge.
	    	                    canvas.drawRect(bmpOverlay.getWidth()-width, bmpOverlay.getHeight()-height, bmpOverlay.getWidth() - 1, bmpOverlay.getHeight() - 1, paint);
	    	                    paint.setColor(Color.BLACK);
	    	                	paint.setTextAlign(Paint.Align.RIGHT);
	    	                    // The text is 40 dp, or 80 px at density 2.0. Right alignment puts
	    	                    // the number's right edge 5 px from the bitmap's right side, with
	    	                    // its baseline 5 px above the bottom.
	    	                    int textSize = (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
	    	                    paint.setTextSize(textSize);
	    	                    canvas.drawText(String.valueOf(p.sumEntryQuantities()), bmpOverlay.getWidth()-5, bmpOverlay.getHeight()-5, paint);
	    	
	    	        		}
	    		  
	    		  
	     		  iv.setImageBitmap(bmpOverlay);
	        	   
	        	   
	        }
	        else
	        {
		        // Plain path for 0 or 1 copies: the drawable is chosen by the same rules as above
		        // and set by id, with no decoding.
		        if (p!=null)
		        {
			        if (p.visible)
			        {
			        	if (p.id<10000)
			        	{
			            	resId = app.getResourceId(resources, "p" + String.valueOf(p.getPictureId()) ,"drawable",parent.getContext().getPackageName());
			    	    }
			    	    else
			    	    {
			    	    	resId = app.getResourceId(resources, "c" + String.valueOf(p.getPictureId() - 10000) ,"drawable",parent.getContext().getPackageName());
			    	    		
			    	    }
			        }
			        else resId = app.getResourceId(resources, "ptransparent250","drawable",parent.getContext().getPackageName());
		        }
		        else  resId = app.getResourceId(resources, "ptransparent250","drawable",parent.getContext().getPackageName());
		        
		        // When the collection is managed, a coin with a count below 1 is drawn at half
		        // opacity; in every other case it is drawn at full opacity.
		        if (nbEntry<1 && app.manageCollection) iv.setAlpha(0.5f);
       		    else iv.setAlpha(1f);
       		    
		        iv.setImageResource(resId);
		        
	        }
        
    }

   
    @Override
    public int getCount() {
        // One row per group; getItem uses the same index into app.groups.
        return app.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return app.groups.get(position);
    }
    

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the position and not the group if
        // app.groups is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentGroup = app.groups.get(position);

       // A recycled row is reused as it is, and its layout is the one chosen by the mode when it
       // was inflated. With a mode outside 1 to 5 nothing is inflated here.
       if (convertView == null) {
    	   LayoutInflater li = LayoutInflater.from(context);
   
        
	        if (app.mode == 1 || app.mode == 2 || app.mode == 4 || app.mode == 5)
	        	convertView = li.inflate(R.layout.vue2_item_comm, null);
	         
	        if (app.mode == 3)  
	        	convertView = li.inflate(R.layout.vue2_item_class, null);
             
       }
       

	   if (app.mode == 3)  
	   {
		    // Stores the row position as the tag of the group layout.
		    LinearLayout ll = (LinearLayout)convertView.findViewById(R.id.llGroup);
		    ll.setTag(position);
	   }        	
    
       // Refreshed on every call; each setCoinImage call below reads this field.
       resources = parent.getResources();
       
       
       

       // flag
       ImageView im = (ImageView) convertView.findViewById(R.id.ivFlag);
       // Modes 2 and 4 hide the flag. The other modes show the drawable named flag_ plus the
       // lower-cased country, so country FR gives flag_fr.
       if (app.mode ==2 || app.mode == 4)
       {
    	   im.setVisibility(View.GONE);	   
       }
       else
       {
    	   im.setImageResource(app.getResourceId(resources, "flag_" + currentGroup.country.toLowerCase(),"drawable",parent.getContext().getPackageName()));
    	   // Set explicitly so that a recycled view that was hidden shows again.
    	   im.setVisibility(View.VISIBLE);
       }
       
       // texte
	   TextView tv;
	   String countryName="";
	   // The mint is added in parentheses, for example (A), only when a mint option is on, the
	   // group has a mint and the mode is not 2.
	   if( (app.showClassicMints || app.showCommemoMints) && !currentGroup.mint.equals("") && app.mode != 2 ) countryName = "(" + currentGroup.mint + ")";
	   tv = (TextView) convertView.findViewById(R.id.tvNomPays);

	   // The heading depends on the mode: title plus mint suffix in modes 1, 3 and 5, the group
	   // name in mode 2, and app.codeLabel of the value code in mode 4.
	   if (app.mode == 1 || app.mode == 3 || app.mode == 5)
	   {
	       tv.setText(currentGroup.title + " " + countryName);
	
	   }
	
	   if (app.mode == 2)
	   {
		   tv.setText(currentGroup.name);
	   }
	   
	   if (app.mode == 4)
	   {
		   tv.setText(app.codeLabel(currentGroup.valueCode));
	   }

	   // Serie
	   
	   
	   
	   tv = (TextView) convertView.findViewById(R.id.tvSerieAtelier);
       // Reset to normal first, because a recycled row may still be italic from a series label.
       tv.setTypeface(null,Typeface.NORMAL);
       if (app.mode == 1 || app.mode == 2 || app.mode == 4 || app.mode==5)
       {
    	   if (app.mode == 5)
    	   {
    	   	   // In mode 5 a non-empty series replaces the owned/total count and is shown in
    	   	   // italics; otherwise 3 owned out of 8 reads 3/8.
    	   	   if (!currentGroup.series.equals(""))
    	   	   {
    	           tv.setTypeface(null,Typeface.ITALIC);    		   
    	           tv.setText(currentGroup.series);
    	   	   }
    	   	   else
    	   	   {
    	           tv.setText(String.valueOf(currentGroup.ownedCount) + "/" + String.valueOf(currentGroup.total));
    	       }	   	 
    	   }
    	   else
    	   {
	           tv.setText(String.valueOf(currentGroup.ownedCount) + "/" + String.valueOf(currentGroup.total));
    	   }
    	   
           LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.llGroupTotal);
           
		   // The first child is kept. Every later child, meaning rows added by earlier binds of
		   // this recycled view, is removed before the new rows go in.
		   int nbv =layout.getChildCount()-1;
		   if (nbv>=1) layout.removeViews(1,layout.getChildCount()-1);
   
		   if (app.mode==5)
		   {
				 // Sorts currentGroup.commemorativeCoins in place by series, which changes the list order for
				 // every other user of it.
				 Collections.sort(currentGroup.commemorativeCoins,new CoinComparator2(this));

				 LinearLayout.LayoutParams param;
				   // Slots 0 to 7 stand for 2e, 1e, 50c, 20c, 10c, 5c, 2c and 1c, both in the size
				   // switch and in the denomination match below.
				   ImageView[] pieceViews = new ImageView[8];
				   LinearLayout r;
				   
				   // With no commemorative coins, no slot row is added.
				   if (currentGroup.commemorativeCoins.size()>=1)
				   {
					      r = new LinearLayout(context);
					      r.setOrientation(LinearLayout.HORIZONTAL);
					      r.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					      r.setGravity(Gravity.CENTER_HORIZONTAL);
					      
					      for (int i=0;i<=7;i++)
					      {
							   
							   pieceViews[i] = new ImageView(context);
							   int size = 48;
							   switch (i)
							   {
								   case 0:size = app.codeWeight("200");break;
								   case 1:size = app.codeWeight("100");break;
								   case 2:size = app.codeWeight("050");break;
								   case 3:size = app.codeWeight("020");break;
								   case 4:size = app.codeWeight("010");break;
								   case 5:size = app.codeWeight("005");break;
								   case 6:size = app.codeWeight("002");break;
								   case 7:size = app.codeWeight("001");break;
							   }
							   // Slot side in pixels, truncated: a weight of 25 at density 1.5
							   // gives 37.
							   int width = (int) (size * context.getResources().getDisplayMetrics().density);
	
							   param = new LinearLayout.LayoutParams(width,width);
							   param.gravity = Gravity.CENTER_VERTICAL;
							   pieceViews[i].setLayoutParams(param);
							   
						       boolean display = false; 
							   int j; 
							   // The loop stops at the first coin of the slot's denomination and
							   // leaves j on it. If none matches, display stays false and the slot
							   // stays empty with a null tag, so clicking it does nothing.
							   for (j=0;j<currentGroup.commemorativeCoins.size();j++)
							   {
								   	
									   switch (i)
									   {
									   	   case 0:display = currentGroup.commemorativeCoins.get(j).denomination.equals("2e");break;
									   	   case 1:display = currentGroup.commemorativeCoins.get(j).denomination.equals("1e");break;
									   	   case 2:display = currentGroup.commemorativeCoins.get(j).denomination.equals("50c");break;
									   	   case 3:display = currentGroup.commemorativeCoins.get(j).denomination.equals("20c");break;
									   	   case 4:display = currentGroup.commemorativeCoins.get(j).denomination.equals("10c");break;
									   	   case 5:display = currentGroup.commemorativeCoins.get(j).denomination.equals("5c");break;
									   	   case 6:display = currentGroup.commemorativeCoins.get(j).denomination.equals("2c");break;
									   	   case 7:display = currentGroup.commemorativeCoins.get(j).denomination.equals("1c");break;
									   }
									   if (display) break; 
								   
							   }
							   if (display)
							   {
								   // setBackground exists from API 16 on; older releases use
								   // setBackgroundDrawable.
								   if (Build.VERSION.SDK_INT < 16) pieceViews[i].setBackgroundDrawable(resources.getDrawable(R.drawable.textview_backgroundcolor));
								   else pieceViews[i].setBackground(resources.getDrawable(R.drawable.textview_backgroundcolor));
								   pieceViews[i].setTag(currentGroup.commemorativeCoins.get(j));
								   setCoinImage(pieceViews[i],currentGroup.commemorativeCoins.get(j),parent);
							   }
		                       pieceViews[i].setOnClickListener(new CoinClickListener(this));
		                       
						       r.addView(pieceViews[i]);
						       // Zero-width spacers of weight 1 go between the slots but not after
						       // the last, so they share the free width equally across the row.
						       if (i != 7)
						       {
			                       View v = new View(context);
			                       LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0,width);
			                       params2.weight=1;
			                       v.setLayoutParams(params2);
			                       r.addView(v);
						       }
					      }
					   
					   layout.addView(r);
				   }
		   }   
    	   // Cell side in dp: the weight of the group's value code in mode 4, and 48 in every
    	   // other mode.
    	   int width;
    	   if (app.mode==4)
    		   width = app.codeWeight(currentGroup.valueCode);
    	   else width = 48;
    	   
		   WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	       Display display = wm.getDefaultDisplay();
	       // Screen width in pixels, taken from the default display.
	       int screenWidth = display.getWidth();
	
	       int supw = (int) (width * context.getResources().getDisplayMetrics().density);
	       
	       // Example: a 1080 px screen with 48 dp cells at density 3.0 gives supw 144 and nbc 7.
	       // Ten coins then give nbl = (10+6)/7+1 = 3, and the loop builds nbl-1 = 2 rows.
	       int nbc = screenWidth / supw;
	       
	       int nbl = (currentGroup.coins.size()+(nbc-1))/nbc+1;
	       
		   int ind = 0;
		   for (int i = 0; i < nbl-1; i++) {
			   
		       LinearLayout r = new LinearLayout(context);
		       r.setOrientation(LinearLayout.HORIZONTAL);
		       r.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		       r.setGravity(Gravity.CENTER_HORIZONTAL);
		
		       for (int j = 0; j <= nbc-1; j++)
		       {
		    	   // ind counts cells from 1 across all rows, so coins.get(ind-1) walks the coin
		    	   // list in order.
		    	   ind++;
		    	   ImageView iv = new ImageView(context);
		  	       iv.setLayoutParams(new LinearLayout.LayoutParams(supw,(int) (width * context.getResources().getDisplayMetrics().density)));
		  	       // Cells past the last coin get the transparent drawable and no tag or listener,
		  	       // which keeps the columns of the last row lined up with the rows above.
		  	       if (ind <= currentGroup.coins.size())
		  	       {
		  	    	       if (Build.VERSION.SDK_INT < 16) iv.setBackgroundDrawable(resources.getDrawable(R.drawable.textview_backgroundcolor));
		                   else                     iv.setBackground(resources.getDrawable(R.drawable.textview_backgroundcolor));
		                   iv.setTag(currentGroup.coins.get(ind-1));
		                   iv.setOnClickListener(new PieceClickListener(this));
		  	    	   setCoinImage(iv, currentGroup.coins.get(ind-1),parent);
		  	       }
		  	       else
		  	       {
	              		   iv.setImageResource(R.drawable.ptransparent250);
		  	       }
		  	       r.addView(iv);
		  	       if (j != nbc-1)
		  	       {
		                 View v = new View(context);
		                 LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, (int) (width * context.getResources().getDisplayMetrics().density));
		                 param.weight=1;
		                 v.setLayoutParams(param);
		                 r.addView(v);
		  	       }
		       }
		       
		       layout.addView(r);
		   }
       }

       
       
       // Mode 3 uses the fixed layout: the series text plus one image per denomination. A null
       // coin shows the transparent drawable.
       if (app.mode==3)
       {
	       
		    // serie
		    tv = (TextView) convertView.findViewById(R.id.tvSerieAtelier);
		    tv.setText(currentGroup.series);
	
		    ImageView iv;
		    iv = (ImageView) convertView.findViewById(R.id.ivPiece2e);
		    setCoinImage(iv,currentGroup.twoEuro,parent);
		    
		    iv = (ImageView) convertView.findViewById(R.id.ivPiece1e);
		    setCoinImage(iv,currentGroup.oneEuro,parent);
		    
		    iv = (ImageView) convertView.findViewById(R.id.ivPiece50c);
		    setCoinImage(iv,currentGroup.fiftyCent,parent);
		    
		    iv = (ImageView) convertView.findViewById(R.id.ivPiece20c);
		    setCoinImage(iv,currentGroup.twentyCent,parent);
		    
		    iv = (ImageView) convertView.findViewById(R.id.ivPiece10c);
		    setCoinImage(iv,currentGroup.tenCent,parent);
		    
		    iv = (ImageView) convertView.findViewById(R.id.ivPiece5c);
		    setCoinImage(iv,currentGroup.fiveCent,parent);
		    
		    iv = (ImageView) convertView.findViewById(R.id.ivPiece2c);
		    setCoinImage(iv,currentGroup.twoCent,parent);
		    
		    iv = (ImageView) convertView.findViewById(R.id.ivPiece1c);
		    setCoinImage(iv,currentGroup.oneCent,parent);
       }		  
	            

       return convertView;
    }


}
