/*
 * Persists the settings held in the shared Global object as a flat XML file in app-private
 * storage. saveConfig writes every field under one config element. loadConfig reads the file back
 * through parseConfig, which copies each known element's text into the matching Global field. The
 * element names written by saveConfig and matched by parseConfig must stay identical, or a saved
 * value is ignored on load.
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

public class ConfigStore 
{ 
    /**
     * Name of the file in the app's private files directory, used by both save and load.
     */
    public String fileName = "Config.xml";
	private Context context;
	private Global app;

    public ConfigStore(Global global, Context ctx)
    {
    	this.app = global;
    	this.context = ctx;
    }
    
    private void parseConfig(XmlPullParser pullParser) throws IOException, XmlPullParserException 
    {
    	int eventType = pullParser.getEventType();
		
		while (eventType != XmlPullParser.END_DOCUMENT) 
		{
			switch(eventType)
			{
				// Only start tags are handled and matching is by name. Element order does not
				// matter, unknown elements are skipped, and a repeated name keeps the last value.
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// Text is taken as is through nextText. Param values pass through
					// Boolean.valueOf, which gives true only for "true" in any letter case, and
					// MenuEnCours passes through Integer.valueOf, whose NumberFormatException the
					// catches in loadConfig do not handle.
					if (name.equals("Langue1"))
						app.language         = pullParser.nextText();
					else if (name.equals("Langue2"))
						app.dataLanguage     = pullParser.nextText();
					else if (name.equals("Param1"))
						app.manageCollection = Boolean.valueOf(pullParser.nextText());
					else if (name.equals("Param2"))
						app.firstFacesOnly   = Boolean.valueOf(pullParser.nextText());
					else if (name.equals("Param3"))
						app.europeView       = Boolean.valueOf(pullParser.nextText());
					else if (name.equals("Param4"))
						app.showCommemoMints = Boolean.valueOf(pullParser.nextText());
					else if (name.equals("Param5"))
						app.showClassicMints = Boolean.valueOf(pullParser.nextText());
					else if (name.equals("Param6"))
						app.showAmounts      = Boolean.valueOf(pullParser.nextText());

					else if (name.equals("Etat1"))
						app.levelLabel1      = pullParser.nextText();
					else if (name.equals("Etat2"))
						app.levelLabel2      = pullParser.nextText();
					else if (name.equals("Etat3"))
						app.levelLabel3      = pullParser.nextText();
					else if (name.equals("Etat4"))
						app.levelLabel4      = pullParser.nextText();
					else if (name.equals("Etat5"))
						app.levelLabel5      = pullParser.nextText();
					else if (name.equals("Etat6"))
						app.levelLabel6      = pullParser.nextText();
					else if (name.equals("Etat7"))
						app.levelLabel7      = pullParser.nextText();
					else if (name.equals("Etat8"))
						app.levelLabel8      = pullParser.nextText();
					else if (name.equals("Etat9"))
						app.levelLabel9      = pullParser.nextText();
					else if (name.equals("Etat10"))
						app.levelLabel10     = pullParser.nextText();
					
					else if (name.equals("PasPourCollection"))
						app.excludedIds      = pullParser.nextText();
					else if (name.equals("MenuEnCours"))
						app.viewMode         = Integer.valueOf(pullParser.nextText());
					else if (name.equals("FTPHost"))
						app.ftpHost          = pullParser.nextText();
					else if (name.equals("FTPLogin"))
						app.ftpLogin         = pullParser.nextText();
					else if (name.equals("FTPPassword"))
						app.ftpPassword      = pullParser.nextText();
					break;					
				default:
			}
			// nextText leaves the parser on the element's end tag, so next() moves on to the
			// following event.
			eventType = pullParser.next();
		}
    }
    
    public void saveConfig()
    {
    	// The old file is deleted first, so although openFileOutput uses MODE_APPEND, the new XML
    	// goes into an empty file instead of after the previous document.
    	this.context.deleteFile(fileName);

    	try 
    	{
    		FileOutputStream out = this.context.openFileOutput(fileName, Context.MODE_APPEND);  

    		XmlSerializer serializer = Xml.newSerializer();
			// Output is UTF-8, and startDocument writes a standalone declaration. The element
			// names below are the ones parseConfig matches.
			serializer.setOutput(out, "UTF-8");
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "config");
			serializer.startTag("", "Langue1");
			serializer.text(app.language);
			serializer.endTag("", "Langue1");
			serializer.startTag("", "Langue2");
			serializer.text(app.dataLanguage);
			serializer.endTag("", "Langue2");
			serializer.startTag("", "Param1");
			serializer.text(Boolean.toString(app.manageCollection));
			serializer.endTag("", "Param1");
			serializer.startTag("", "Param2");
			serializer.text(Boolean.toString(app.firstFacesOnly));
			serializer.endTag("", "Param2");
			serializer.startTag("", "Param3");
			serializer.text(Boolean.toString(app.europeView));
			serializer.endTag("", "Param3");
			serializer.startTag("", "Param4");
			serializer.text(Boolean.toString(app.showCommemoMints));
			serializer.endTag("", "Param4");
			serializer.startTag("", "Param5");
			serializer.text(Boolean.toString(app.showClassicMints));
			serializer.endTag("", "Param5");
			serializer.startTag("", "Param6");
			serializer.text(Boolean.toString(app.showAmounts));
			serializer.endTag("", "Param6");
			serializer.startTag("", "Etat1");
			serializer.text(app.levelLabel1);
			serializer.endTag("", "Etat1");
			serializer.startTag("", "Etat2");
			serializer.text(app.levelLabel2);
			serializer.endTag("", "Etat2");
			serializer.startTag("", "Etat3");
			serializer.text(app.levelLabel3);
			serializer.endTag("", "Etat3");
			serializer.startTag("", "Etat4");
			serializer.text(app.levelLabel4);
			serializer.endTag("", "Etat4");
			serializer.startTag("", "Etat5");
			serializer.text(app.levelLabel5);
			serializer.endTag("", "Etat5");
			serializer.startTag("", "Etat6");
			serializer.text(app.levelLabel6);
			serializer.endTag("", "Etat6");
			serializer.startTag("", "Etat7");
			serializer.text(app.levelLabel7);
			serializer.endTag("", "Etat7");
			serializer.startTag("", "Etat8");
			serializer.text(app.levelLabel8);
			serializer.endTag("", "Etat8");
			serializer.startTag("", "Etat9");
			serializer.text(app.levelLabel9);
			serializer.endTag("", "Etat9");
			serializer.startTag("", "Etat10");
			serializer.text(app.levelLabel10);
			serializer.endTag("", "Etat10");
			serializer.startTag("", "PasPourCollection");
			serializer.text(app.excludedIds);
			serializer.endTag("", "PasPourCollection");
			serializer.startTag("", "MenuEnCours");
			// viewMode is written as decimal text so Integer.valueOf can read it back.
			serializer.text(String.valueOf(app.viewMode));
			serializer.endTag("", "MenuEnCours");
			serializer.startTag("", "FTPHost");
			serializer.text(app.ftpHost);
			serializer.endTag("", "FTPHost");
			serializer.startTag("", "FTPLogin");
			serializer.text(app.ftpLogin);
			serializer.endTag("", "FTPLogin");
			serializer.startTag("", "FTPPassword");
			serializer.text(app.ftpPassword);
			serializer.endTag("", "FTPPassword");
			serializer.endTag("", "config");
            serializer.endDocument();
            // flush pushes any buffered XML out before the stream is closed. An IOException
            // anywhere in this block is printed, and the method returns without rethrowing.
            serializer.flush();
            out.close();
        } 
    	catch (IOException e) 
    	{
            e.printStackTrace();
        }
    }
    
    public void loadConfig()
    {
    	XmlPullParserFactory xmlFactoryObject  = null;
    	XmlPullParser parser = null;
    	FileInputStream stream = null;
		try 
		{
			xmlFactoryObject = XmlPullParserFactory.newInstance();
			parser = xmlFactoryObject.newPullParser();
			// A missing file throws FileNotFoundException, which is an IOException, so the Global
			// fields keep the values they already had.
			stream = this.context.openFileInput(fileName);
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false); 
			parser.setInput(stream, null);
	        this.parseConfig(parser);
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
			// Closing in finally releases the file whether parsing ended normally or through one
			// of the caught exceptions.
			try { if (stream != null) stream.close(); } catch (IOException e) { }
		}
    }
}
