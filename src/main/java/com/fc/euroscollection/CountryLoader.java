/*
 * Reads the asset EurosPays.xml with a pull parser into a list of Country objects sorted by
 * localized name. loadCountries opens the stream, configures the parser and calls parseCountries.
 * parseCountries builds a Country for each record element and keeps it unless its code is EU. On a
 * parse or read error the stack trace is printed and countries is returned unsorted: partly
 * filled, or null if the asset could not be opened.
 */
package com.fc.euroscollection;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CountryLoader
{
	private Global global;
	/**
	 * Stays null until parsing starts. It is replaced by a new list on START_DOCUMENT, so each
	 * load replaces the previous list rather than adding to it.
	 */
	public ArrayList countries = null;
	private Context context;
	
	public CountryLoader(Global app, Context baseContext)
	{
		context = baseContext;
		global = app;
	}

	/**
	 * Walks parser events until END_DOCUMENT. A record start tag creates a fresh Country, child
	 * tags inside it fill fields via nextText, and the record end tag adds it to countries. Tags
	 * before the first record are ignored because currentCountry is still null.
	 */
	private void parseCountries(XmlPullParser parser) throws IOException, XmlPullParserException
	{
	   String record_tag = "";
	   Country currentCountry = null;
	   int currentEvent = parser.getEventType();

     while (currentEvent != XmlPullParser.END_DOCUMENT) 
     {
        switch (currentEvent) 
        {
	        case XmlPullParser.START_DOCUMENT:
	        	countries = new ArrayList();
	        	break;
	        case XmlPullParser.END_TAG:
	          record_tag = parser.getName();
	          if (record_tag.equalsIgnoreCase("record") && currentCountry != null)
	          {
	          	// The EU record is parsed but left out of the list.
	          	if (!currentCountry.code.equals("EU")) countries.add(currentCountry);
	          }
	          break;
	        case XmlPullParser.START_TAG:
	          record_tag = parser.getName();
	          if (record_tag.equals("record")) { currentCountry = new Country(global); }
	          else if (currentCountry != null) 
	          {
	            // nextText leaves the parser on the child's end tag, so the next() at the loop
	            // bottom moves past it. The END_TAG case therefore only sees the end tags of
	            // elements without handled text.
	            if (record_tag.equals("code")) currentCountry.code = parser.nextText();
	            else if (record_tag.equals("lg_fr")) currentCountry.frenchName = parser.nextText();
	            else if (record_tag.equals("lg_gb")) currentCountry.englishName = parser.nextText();
	            else if (record_tag.equals("lg_de")) currentCountry.germanName = parser.nextText();
	            else if (record_tag.equals("lg_es")) currentCountry.spanishName = parser.nextText();
	            else if (record_tag.equals("lg_it")) currentCountry.italianName = parser.nextText();
	            else if (record_tag.equals("lg_nl")) currentCountry.dutchName = parser.nextText();
	            else if (record_tag.equals("lg_pt")) currentCountry.portugueseName = parser.nextText();
	            else if (record_tag.equals("lg_lv")) currentCountry.latvianName = parser.nextText();
	            else if (record_tag.equals("lg_gr")) currentCountry.greekName = parser.nextText();
	            else if (record_tag.equals("lg_ru")) currentCountry.russianName = parser.nextText();
	            else if (record_tag.equals("lg_colorR2")) currentCountry.colorR = Integer.valueOf(parser.nextText());
	            else if (record_tag.equals("lg_colorG2")) currentCountry.colorG = Integer.valueOf(parser.nextText());
	            else if (record_tag.equals("lg_colorB2"))
	            {	
	            	// Integer.valueOf throws NumberFormatException on non-numeric text. Neither
	            	// catch in loadCountries handles it, though the finally still closes the
	            	// stream.
	            	currentCountry.colorB = Integer.valueOf(parser.nextText());
	            	// The color is built only when the blue tag is read, so the red and green tags
	            	// must come before it within a record. Otherwise their default of 0 is used.
	            	currentCountry.color = Color.rgb(currentCountry.colorR, currentCountry.colorG, currentCountry.colorB);
	            }
	          }
	          break;
        }
        currentEvent = parser.next();
     }
	}
	
	public ArrayList loadCountries()
	{
   InputStream source = null;
   try 
     {
     		XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
     	  XmlPullParser parser = parserFactory.newPullParser();
        AssetManager manager = context.getAssets();
        source = manager.open("EurosPays.xml");
        // With namespace processing off, getName returns tag names exactly as written.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser detect the encoding from the document.
        parser.setInput(source, null);
        parseCountries(parser);
        // Sorting uses Country.compareTo, i.e. names in global.dataLanguage at load time.
        Collections.sort(countries);
     }
     catch (XmlPullParserException e) { e.printStackTrace(); }
     catch (IOException e) { e.printStackTrace(); }
     finally { try { if (source != null) source.close(); } catch (IOException e) { } }
     return countries;
	}
}
