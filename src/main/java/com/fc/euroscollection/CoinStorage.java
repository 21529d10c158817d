/*
 * Saves and restores the owned state and entries of app.coins as XML in the app-private file
 * CoinsUser.xml. saveCoins rewrites the whole file with one coin element per entry of each owned
 * coin. loadCoins reads the file with a pull parser, and parseCoins collects each element's child
 * values and applies them when that element closes. Child tag names must match on both sides,
 * because the parser compares them exactly; only the closing coin tag is matched ignoring case.
 * Coins absent from the file are left unchanged, so loading only adds ownership and entries.
 */
package com.fc.euroscollection;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class CoinStorage {

    /**
     * File name in app-private storage, shared by saveCoins and loadCoins.
     */
    public String fileName="CoinsUser.xml";
    private Global app;
    private Context context;

	public CoinStorage (Global app,Context context)
    {
		this.app = app;
        this.context = context;
    }

	/**
	 * Walks the events once, gathering child values in the locals below and applying them at the
	 * coin end tag. Only element names are checked, not the nesting under coins.
	 */
	private void parseCoins(XmlPullParser parser) throws IOException, XmlPullParserException
    {

        // -1 means no IdPiece has been read yet; a coin element that ends with the value still at
        // -1 is skipped.
        Integer   pIdPiece= -1;

        String cAnnee="";
        Integer cQte=1;
        Integer cstate=1;
        String cType = "";
        String cComments="";
        double cEstimate=-1;
        double cEstimateAverage=-1;
        
        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name=null;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equals("coin")){
	                    // Id, year, quantity and level are reset at each coin start. The level
	                    // reset here is 1, while CoinEntry defaults to 0.
	                    pIdPiece=-1;
	                    cAnnee = "";
	                	cQte = 1;
	                	cstate=1;
                    } else if (name.equals("IdPiece"))
                    {
                    	// Here and for qte and niveau, non-numeric text throws
                    	// NumberFormatException, which neither this method nor loadCoins catches.
                    	pIdPiece = Integer.parseInt(parser.nextText());
                    }
                    else if (name.equals("annee")) {
                        cAnnee = parser.nextText();
                    }
                    else if (name.equals("qte")) {
                        cQte = Integer.parseInt(parser.nextText());
                    }
                    else if (name.equals("niveau")) {
                        cstate = Integer.parseInt(parser.nextText());
                    }
                    else if (name.equals("typeab")) {
                        cType = parser.nextText();
                    }
                    else if (name.equals("commentaires")) {
                        cComments = parser.nextText();
                    }
                    else if (name.equals("estimation")) {
                        // Text that does not parse as a double leaves -1, the same value CoinEntry
                        // uses for an estimate that has not been set.
                        cEstimate = -1;
                        try
                        {
                        	cEstimate= Double.parseDouble(parser.nextText());
                        }
                        catch(Exception e)
                        {
                        	
                        }
                    }
                    else if (name.equals("estimationMoy")) {
                        cEstimateAverage = -1;
                        try
                        {
                        	cEstimateAverage= Double.parseDouble(parser.nextText());
                        }
                        catch(Exception e)
                        {
                        	
                        }
                    }
                    
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    // Only elements with a known id are applied, and every coin in app.coins with
                    // that id is marked owned.
                    if (name.equalsIgnoreCase("coin") && pIdPiece!=-1) {
                    	
                        // Scans the whole coin list once for each coin element read.
                        for (int i = 0; i < app.coins.size(); i++)
                        	if (app.coins.get(i).id == pIdPiece)
                        	{
                        		app.coins.get(i).owned=true;
                        		// Year "0" is the placeholder saveCoins writes for an owned coin
                        		// without entries. Such a coin stays owned and gets the average
                        		// estimate but no entry. Any other year adds the entry to the
                        		// first matching coin only.
                        		if (!cAnnee.equals("0"))
                        		{
                                    CoinEntry e = new CoinEntry();
                                    e.year=cAnnee;
                                    e.quantity=cQte;
                                    e.level=cstate;
                                    e.type=cType;
                                    e.comments=cComments;
                                    e.estimate=cEstimate;
                                    app.coins.get(i).faceValueOverride=cEstimateAverage;
                                    app.coins.get(i).entries.add(e);
                                    break;
                        		}
                        		app.coins.get(i).faceValueOverride=cEstimateAverage;
                        	}
                    }
                    break;
            }
            eventType = parser.next();
        }
        

    }	
	public void saveCoins()
	{

		// Deleting the old file first means append mode starts from an empty file, so the new
		// output replaces the previous contents.
		context.deleteFile(fileName);
        FileOutputStream fos=null;
		try {
			fos = context.openFileOutput(fileName, Context.MODE_APPEND);
			XmlSerializer xmlSerializer = Xml.newSerializer();
			// Written as UTF-8, with a standalone declaration.
			xmlSerializer.setOutput(fos, "UTF-8");
            xmlSerializer.startDocument("UTF-8", true);
            
            
            xmlSerializer.startTag("", "coins");
          
            // Only owned coins are written, one coin element per entry, each repeating IdPiece
            // and estimationMoy. An owned coin without entries gets one placeholder with year 0.
            for (int i = 0; i < app.coins.size(); i++)
            {
            	Coin p = app.coins.get(i);
            	if (p.owned){
            		if (p.entries.size()==0)
            		{
			            xmlSerializer.startTag("", "coin");
			            xmlSerializer.startTag("", "IdPiece");
			            xmlSerializer.text(String.valueOf(p.id));
			            xmlSerializer.endTag("", "IdPiece");
			            xmlSerializer.startTag("", "annee");
			            xmlSerializer.text("0");
			            xmlSerializer.endTag("", "annee");
			            xmlSerializer.startTag("", "qte");
			            xmlSerializer.text("1");
			            xmlSerializer.endTag("", "qte");
		            	xmlSerializer.startTag("", "niveau");
		            	xmlSerializer.text("0");
		            	xmlSerializer.endTag("", "niveau");
		            	xmlSerializer.startTag("", "commentaires");
		            	xmlSerializer.text("");
		            	xmlSerializer.endTag("", "commentaires");
	            		xmlSerializer.startTag("", "estimationMoy");
	            		// Double.toString writes text such as -1.0, which Double.parseDouble in
	            		// parseCoins reads back.
	            		xmlSerializer.text(Double.toString(p.faceValueOverride));
	            		xmlSerializer.endTag("", "estimationMoy");
	            		xmlSerializer.text(Boolean.toString(app.manageCollection));
	            		xmlSerializer.endTag("", "coin");
            		}
            		else
            		{
	            		for (int j = 0; j < p.entries.size(); j++)
	            		{
	            			xmlSerializer.startTag("", "coin");
	            			xmlSerializer.startTag("", "IdPiece");
	            			xmlSerializer.text(String.valueOf(p.id));
	            			xmlSerializer.endTag("", "IdPiece");
			            	xmlSerializer.startTag("", "annee");
			            	// An entry whose year is the string 0 reads back as the placeholder
			            	// and adds no entry.
			            	xmlSerializer.text((p.entries.get(j)).year);
			            	xmlSerializer.endTag("", "annee");
	
		                    xmlSerializer.startTag("", "qte");
		                    xmlSerializer.text(String.valueOf((p.entries.get(j)).quantity));
		                    xmlSerializer.endTag("", "qte");
		                    
			            	xmlSerializer.startTag("", "niveau");
			            	xmlSerializer.text(String.valueOf(p.entries.get(j).level));
			            	xmlSerializer.endTag("", "niveau");
			            	xmlSerializer.startTag("", "typeab");
			            	xmlSerializer.text((p.entries.get(j)).type);
			            	xmlSerializer.endTag("", "typeab");
			            	xmlSerializer.startTag("", "commentaires");
			            	xmlSerializer.text((p.entries.get(j)).comments);
			            	
		            		xmlSerializer.endTag("", "commentaires");
		            		xmlSerializer.startTag("", "estimation");
		            		xmlSerializer.text(Double.toString((p.entries.get(j)).estimate));
		            		xmlSerializer.endTag("", "estimation");
		            		xmlSerializer.startTag("", "estimationMoy");
		            		xmlSerializer.text(Double.toString(p.faceValueOverride));
		            		xmlSerializer.endTag("", "estimationMoy");
		            		xmlSerializer.endTag("", "coin");
	            		}
            		}
            	}
            	
            }
            xmlSerializer.endTag("", "coins");
            
            xmlSerializer.endDocument();
            // Pushes any buffered serializer output to the stream before it is closed.
            xmlSerializer.flush();
            fos.close();	
        } 
		catch (IOException e) 
		{
        	// A failure is only logged; the caller is not told.
        	e.printStackTrace();
        }
		
	}
	
	/**
	 * Reads the file into app.coins. A missing file raises FileNotFoundException, an IOException,
	 * which is logged and leaves the coins as they were. Entries are appended to whatever each
	 * coin already holds.
	 */
	public void loadCoins()
	{
		FileInputStream fis = null;
        try
        {
	        XmlPullParserFactory factory;
		
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser;
			parser = factory.newPullParser();
	
			fis = context.openFileInput(fileName);
			// With namespace processing off, getName returns tag names exactly as written.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser read it from the XML declaration, which saveCoins
			// writes as UTF-8.
			parser.setInput(fis, null);
	
	        parseCoins(parser);
		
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
			// Closed in every case; an error while closing is ignored.
			try { if (fis != null) fis.close(); } catch (IOException e) { }
		}

	}
	
}
