/*
 * Feeds an expandable statistics list in which each group is a title string and its children are
 * the StatRows at the same index in children. getChildView fills a row with its title, an image, a
 * progress bar and a count, and styles it by row type and global.manageCollection. It wires
 * DetailClickListener to the side icon and RowClickListener to the whole row. setContext must be
 * called before any view is built, because both view methods use inflater.
 */
package com.fc.euroscollection;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class StatsAdapter extends BaseExpandableListAdapter 
{
  private Activity activity;
  private ArrayList<ArrayList<StatRow>> children;
  /**
   * Rows of the group drawn last; it is reassigned on every getChildView call.
   */
  private ArrayList<StatRow> childLists;
  private ArrayList groups;
  private LayoutInflater inflater;
  
  /**
   * Package-visible so the click listeners can update the selection and launch screens from
   * mainActivity.
   */
  Global global;
  MainActivity mainActivity;
    
  public StatsAdapter(ArrayList<String> sGroups, ArrayList<ArrayList<StatRow>> statChildren, Global app, MainActivity a) 
  {
    groups = sGroups;
    children = statChildren;
    global = app;
    mainActivity = a;
  }
    
  public void setContext(LayoutInflater i, Activity a)
  {
    inflater = i;
    activity = a;
  }
    
  public Object getChild(int groupPosition, int childPosition) {
    return null;
  }
    
  public long getChildId(int groupPosition, int childPosition) {
    return 0;
  }

  public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
    childLists = children.get(groupPosition);

    // Views are recycled, and a reused convertView keeps the previous row's image, visibilities
    // and widths. That is why every branch below sets them again.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.statistiques_child, null);
    }
        
    /** Style de la ligne */
    Resources r = parent.getResources();
    final StatRow row = childLists.get(childPosition);
      
    /** Texte */
    TextView tv = (TextView) convertView.findViewById(R.id.textViewChild);
    tv.setText(row.title);

    /** Image de l'entité du groupe */
    ImageView img1 = (ImageView) convertView.findViewById(R.id.ivStatistiqueDetail);
    
    /** Libération de la mémoire */
    BitmapDrawable bitmapDrawable1 = (BitmapDrawable)img1.getDrawable();
    // The previous bitmap of a reused view is recycled before a new one is decoded, to free its
    // memory. The cast above assumes the image view holds a BitmapDrawable or nothing.
    if (bitmapDrawable1 != null) 
    {
      Bitmap bitmap1 = bitmapDrawable1.getBitmap();
      if (bitmap1 != null) bitmap1.recycle();
    }
    
    // The image is chosen in priority order: flag code, then picture name, then coin code, then a
    // map icon for types 1, 3 and 5. If none applies, the id stays 0.
    Integer idEntite1 = 0;
    // Flag resources are named flag_ plus the lower-cased code, so FR gives flag_fr.
    if (!row.flagCode.equals("")) idEntite1 = global.getResourceId(r, "flag_"+row.flagCode.toLowerCase(), "drawable", parent.getContext().getPackageName());
    else if (!row.pictureName.equals("")) idEntite1 = global.getResourceId(r, "p_"+row.pictureName, "drawable", parent.getContext().getPackageName());
    else if (!row.coinCode.equals(""))
    {
    	int mintage = 0;
      // Finds the coin code in global.years and takes the mintage at the same index. The last
      // match wins, and mintage stays 0 if nothing matches.
      for (int i = 0; i < global.years.length; i++) 
      	if (global.years[i].equals(row.coinCode)) mintage = global.mintages[i];
      // The resource name is c followed by mintage minus 10000, so a mintage of 10050 gives c50.
      idEntite1 = global.getResourceId(r, "c"+String.valueOf(mintage - 10000), "drawable", parent.getContext().getPackageName());
    }
    else if ((row.type == 1) || (row.type == 3) || (row.type == 5)) idEntite1 = global.getResourceId(r, "carte_europe_icon", "drawable", parent.getContext().getPackageName());
    img1.setImageBitmap(BitmapFactory.decodeResource(r, idEntite1));

    /** Progress */
    ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.pbStatistiqueDetail);
    // Max is set before progress so a reused bar's older, smaller max cannot clamp the new
    // progress. For example, an old max of 5 would cut a progress of 8 out of 10 down to 5.
    pb.setMax(row.total);
    pb.setProgress(row.progress);
    
    /** Texte */
    TextView textViewChiffres = (TextView) convertView.findViewById(R.id.tvStatistiqueDetailChiffres);
    
    /** Affichage du nombre dans le format "2/10" si noms affichés, et format "10" sinon */
    if ((row.type == 6) || (!global.manageCollection)) textViewChiffres.setText(String.valueOf(row.total));
    else
    {
      // A zero total shows 0/0. Otherwise the text is progress/total, for example 3/10.
      if (row.total == 0) textViewChiffres.setText("0/0");
      else  textViewChiffres.setText(String.valueOf(row.progress) + "/" + String.valueOf(row.total));
    }
    
    /** Personnalisation de la vue si liste */
    if (row.type == 6)
    {
	    // Type 6 rows with an index of 0 or more are shown italic with their count. Those with a
	    // negative index show neither count nor bar.
	    if (row.index >= 0)
	    {
	      tv.setTypeface(null, Typeface.ITALIC);
	      textViewChiffres.setVisibility(TextView.VISIBLE);
	      pb.setVisibility(ProgressBar.INVISIBLE);
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        // 190 dp converted to pixels with rounding: at density 2 that is 380.5, truncated to 380.
        layoutParams.width = (int)(190 * parent.getContext().getResources().getDisplayMetrics().density + 0.5f);
        tv.setLayoutParams(layoutParams);
	    }
	    else
	    {
	      tv.setTypeface(null, Typeface.NORMAL);
	      textViewChiffres.setVisibility(TextView.INVISIBLE); 
	      pb.setVisibility(ProgressBar.INVISIBLE);
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        layoutParams.width = (int)(110 * parent.getContext().getResources().getDisplayMetrics().density + 0.5f);
        tv.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutTextParams = tv.getLayoutParams();
        layoutTextParams.width = (int)(250 * parent.getContext().getResources().getDisplayMetrics().density + 0.5f);
        tv.setLayoutParams(layoutTextParams);
	    }
    } 
    /** Personnalisation de la vue si noms affichés */
    else if (global.manageCollection)
    {
      // When the collection is managed, both the bar and the count are visible, and the title
      // narrows to 110 dp to make room.
      tv.setTypeface(null, Typeface.NORMAL);
      textViewChiffres.setVisibility(TextView.VISIBLE);
      pb.setVisibility(ProgressBar.VISIBLE);
      ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
      layoutParams.width = (int)(110 * parent.getContext().getResources().getDisplayMetrics().density + 0.5f);
      tv.setLayoutParams(layoutParams);
    }
    /** Personnalisation de la vue si noms non affichés */
    else
    {
      // Without collection management only the total is shown, so the bar is hidden and the title
      // widens to 190 dp.
      textViewChiffres.setVisibility(TextView.VISIBLE);
      pb.setVisibility(ProgressBar.INVISIBLE);
      ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
      layoutParams.width = (int)(190 * parent.getContext().getResources().getDisplayMetrics().density + 0.5f);
      tv.setLayoutParams(layoutParams);
    }
    
    /** Bouton permettant d'afficher l'autre vue */
		ImageView ivAutreVue = (ImageView) convertView.findViewById(R.id.ivAutreVue);
    // The side icon is visible only when global.mode is 1 to 5, but its listener is attached
    // either way.
    if ((global.mode != 1) && (global.mode != 2) && (global.mode != 3) && (global.mode != 4) && (global.mode != 5)) ivAutreVue.setVisibility(ImageView.GONE);
    else ivAutreVue.setVisibility(ImageView.VISIBLE);
		ivAutreVue.setOnClickListener(new DetailClickListener(this, row));
		
		/** Action sur la ligne (voir autre vue ou liste) */
    convertView.setOnClickListener(new RowClickListener(this, row, parent));

    return convertView;
  }

  public int getChildrenCount(int groupPosition) {
        // Number of StatRows in the group; throws if groupPosition is outside children.
        return ((ArrayList) children.get(groupPosition)).size();
  }

    
  public Object getGroup(int groupPosition) {
        return null;
  }

  public int getGroupCount() {
    return groups.size();
  }
    
  public long getGroupId(int groupPosition) {
    return 0;
  }

  /**
   * The inflated group layout's root must be a CheckedTextView, and its checked state follows the
   * group's expanded state.
   */
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    if (convertView == null) {
        convertView = inflater.inflate(R.layout.statistiques_parent, null);
    }
        
    /** Remplissage */
    ((CheckedTextView) convertView).setText((String) groups.get(groupPosition));
    ((CheckedTextView) convertView).setChecked(isExpanded);
        
    /** Affichage */
    return convertView;
  }

  public boolean hasStableIds() {
    return false;
  }

  /**
   * Children are reported as selectable for every position.
   */
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
    
  public void onGroupCollapsed (int groupPosition)
  {
    super.onGroupCollapsed(groupPosition);
  }
    
  public void onGroupExpanded (int groupPosition)
  {
    super.onGroupExpanded(groupPosition);
  }

}
