/*
 * Builds the coin list in two passes over bundled XML assets. A per-language description file is
 * read first into the parallel labels and notes lists. The coin catalogue is then read record by
 * record, and each record takes the title and description at its own position. Settings in the
 * shared Global object decide which records reach the returned list, while every record also goes
 * into Global's sortableCoins.
 */
package com.fc.euroscollection;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CoinLoader 
{ 
	public ArrayList<Coin> coins = null;
	/**
	 * labels and notes are parallel: index n holds the title and description for the nth record of
	 * the catalogue.
	 */
	public ArrayList<String> labels = new ArrayList<String>();
	public ArrayList<String> notes = new ArrayList<String>();
	private Context context;
	private Global app;

    public CoinLoader(Global global, Context ctx)
    {
    	this.context = ctx;
		this.app = global;
    }
    
    private void parseCoins(XmlPullParser pullParser) throws IOException, XmlPullParserException 
    {
    	int eventType = pullParser.getEventType();
		Coin coin = null;
		Boolean add = false;		
		// Index of the current record, starting at -1 so the first record gets 0, which is its
		// position in labels and notes.
		int count = -1;
		
		while (eventType != XmlPullParser.END_DOCUMENT) 
		{
			switch(eventType)
			{
				case XmlPullParser.START_DOCUMENT:
					// Both lists are replaced rather than appended to, so a second load starts
					// from empty.
					this.coins = new ArrayList<Coin>();
					this.app.sortableCoins = new ArrayList<Coin>();
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					if (name.equals("record"))
					{
						// Each record resets add to true, and only the filters at its end tag can
						// turn it off.
						count++;
						add = true;	
						coin = new Coin(this.app);
					} 
					else if (coin != null) 
					{	
						// Tags outside a record are skipped by the null check, and parseInt throws
						// NumberFormatException on a non-numeric id.
						if (name.equals("id"))			
							coin.id = Integer.parseInt(pullParser.nextText());	
						else if (name.equals("id_g1"))	
							coin.idGroup1 = Integer.parseInt(pullParser.nextText());
						else if (name.equals("id_g2"))
							coin.idGroup2 = Integer.parseInt(pullParser.nextText());
						else if (name.equals("id_g3"))
							coin.idGroup3 = Integer.parseInt(pullParser.nextText());
						else if (name.equals("pays"))
							coin.country = pullParser.nextText();
						else if (name.equals("valeur"))
							coin.denomination = pullParser.nextText();
						else if (name.equals("annee"))
							coin.year = pullParser.nextText();
						else if (name.equals("serie")) 
							coin.series = pullParser.nextText();
						else if (name.equals("atelier"))
							coin.mint = pullParser.nextText();
						else if (name.equals("tirage"))
							coin.mintage = pullParser.nextText();
						else if (name.equals("tirage2"))
							coin.mintage2 = pullParser.nextText();
						else if (name.equals("periode"))
						{
							coin.period = pullParser.nextText();
	  					    // A period ending in a dash is open-ended, so the last element of
	  					    // Global's years array is appended to close it.
	  					    if (coin.period.endsWith("-"))
							    coin.period = coin.period + this.app.years[this.app.years.length-1];
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if (pullParser.getName().equalsIgnoreCase("record") && coin != null)
					{
						// Display filters from the settings
						if (app.firstFacesOnly && !coin.series.equals("1") && !coin.series.equals("C"))
							add = false;
						// A grouped coin survives only if it is its group's own id: with
						// europeView on, id 10 with idGroup3 10 stays but id 12 with idGroup3 10
						// is dropped. The next two checks apply the same rule to idGroup2, split
						// between series "C" and the rest.
						if (app.europeView && coin.idGroup3 != 0 && coin.idGroup3 != coin.id)
							add = false;		
						if (!app.showCommemoMints && coin.series.equals("C") && coin.idGroup2 != 0 && coin.idGroup2 != coin.id)
						    add = false;
						if (!app.showClassicMints && !coin.series.equals("C") && coin.idGroup2 != 0 && coin.idGroup2 != coin.id)
						    add = false;							
						if (add)
						{
							this.coins.add(coin);
							// Titles are looked up by record position, not by id, so both files
							// must list their entries in the same order.
							coin.title = labels.get(count);
							coin.description = notes.get(count);
						}
						// Every completed record goes into sortableCoins whether filtered or not.
						// Only records that pass the filters get a title and a description.
						this.app.sortableCoins.add(coin);
					}
					break;
				default:
			}
			eventType = pullParser.next();
		}
    }
    private void parseLabels(XmlPullParser pullParser) throws IOException, XmlPullParserException 
    {
    	labels.clear();
    	notes.clear();
    	int eventType = pullParser.getEventType();
		
		int count = -1;
		
		while (eventType != XmlPullParser.END_DOCUMENT) 
		{
			switch(eventType)
			{
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					if (name.equals("d"))
					{
						// Empty placeholders are added for each d, so a d missing d1 or d2 still
						// keeps later indexes aligned with the catalogue.
						count++;
						labels.add("");
						notes.add("");
					} 
					else if (name.equals("d1"))
						labels.set(count, pullParser.nextText());
					else if (name.equals("d2"))
						notes.set(count, pullParser.nextText());
					break;
					
				default:
			}
			eventType = pullParser.next();
		}
    }
    
	public ArrayList<Coin> loadCoins()
    {
    	XmlPullParserFactory xmlFactoryObject  = null;
    	XmlPullParser parser = null;
    	InputStream stream = null;

		try 
		{
			xmlFactoryObject = XmlPullParserFactory.newInstance();
			parser = xmlFactoryObject.newPullParser();
			// The file name follows the data language, so "fr" opens CoinDesc_fr.xml. The null
			// encoding below lets the parser read it from the XML declaration.
			stream = this.context.getAssets().open("CoinDesc_" + this.app.dataLanguage + ".xml");
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false); 
			parser.setInput(stream, null);
	        this.parseLabels(parser);
		} 
		catch (XmlPullParserException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		finally
		{
			try { if (stream != null) stream.close(); } catch (IOException e) { }
		}
		
		// This pass must run after the labels pass because parseCoins reads labels and notes. If
		// the catalogue can't be opened, coins keeps its earlier value, which is null on a fresh
		// loader.
		try 
		{
			xmlFactoryObject = XmlPullParserFactory.newInstance();
			parser = xmlFactoryObject.newPullParser();
			stream = this.context.getAssets().open("EurosCoins.xml");
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false); 
			parser.setInput(stream, null);
			this.parseCoins(parser);
		} 
		catch (XmlPullParserException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		finally
		{
			try { if (stream != null) stream.close(); } catch (IOException e) { }
		}
		// Each kept coin already holds its own title and description, so the lists are emptied
		// once parsing ends.
		labels.clear();
		notes.clear();
		return(this.coins);
    }
}
