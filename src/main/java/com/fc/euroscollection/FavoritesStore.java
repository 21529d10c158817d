/*
 * Persists favorites list settings as XML in a private app file and reads them back into
 * CollectionList objects. save writes global.lists as one favoritelist element per list, with one
 * child element per setting, through small per-type helpers. load opens the file, lets parseLists
 * walk it with a pull parser, and returns the lists field that parsing replaces. Booleans are
 * stored as "true" or "false" and the three sort codes as decimal text, which are the forms
 * Boolean.parseBoolean and Integer.valueOf read back.
 */
package com.fc.euroscollection;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class FavoritesStore {

    /**
     * Filled by load and returned from it. The constructor starts it empty, and each parse that
     * reaches the document start replaces it with a new list rather than adding to the old one.
     */
    public ArrayList lists;
    /**
     * Name of the file in the app's private storage, used by both save and load.
     */
    public String fileName = "FavoritesLists.xml";
    private Global global;
    private Context context;

    public FavoritesStore(Global global, Context context) {
        this.global = global;
        this.context = context;
        lists = new ArrayList();
    }

    /**
     * Walks events until END_DOCUMENT, building one CollectionList per favoritelist element.
     * Opening tag names are compared case-sensitively and unknown child tags are ignored. A file
     * with extra or missing settings therefore still loads, and absent settings are left as
     * CollectionList sets them.
     */
    private void parseLists(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        CollectionList current = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tagName = null;
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    // Resets the result so lists from an earlier load are not mixed with this
                    // file's.
                    lists = new ArrayList();
                    break;
                case XmlPullParser.START_TAG:
                    tagName = parser.getName();
                    if (tagName.equals("favoritelist")) {
                        // A new opening tag starts a fresh object. Settings outside any
                        // favoritelist are skipped because current is still null.
                        current = new CollectionList();
                    } else if (current != null) {
                        if (tagName.equals("NomDeLaListe")) {
                            // nextText reads the element's text and leaves the parser on its
                            // closing tag. The parser.next() at the end of the loop then moves
                            // past it, so the END_TAG case never sees these child tags.
                            current.listName = parser.nextText();
                        } else if (tagName.equals("Cochees")) {
                            // parseBoolean gives true only for "true" in any letter case. Empty or
                            // other text gives false.
                            current.piecesChecked = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("NonCochees")) {
                            current.piecesNotChecked = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("Classiques")) {
                            current.classicPiecesYes = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesValeursToutes")) {
                            current.valuesAll = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesValeurs2e")) {
                            current.values2e = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesValeurs1e")) {
                            current.values1e = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesValeurs50c")) {
                            current.values50c = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesValeurs20c")) {
                            current.values20c = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesValeurs10c")) {
                            current.values10c = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesValeurs5c")) {
                            current.values5c = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesValeurs2c")) {
                            current.values2c = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesValeurs1c")) {
                            current.values1c = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesSeriesToutes")) {
                            current.seriesAll = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesSerie1")) {
                            current.series1 = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesSerie2")) {
                            current.series2 = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesSerie3")) {
                            current.series3 = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("ClassiquesSerie4")) {
                            current.series4 = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("Commemoratives")) {
                            current.commemoYes = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("CommemorativesAnneesToutes")) {
                            current.yearAll = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("CommemorativesAnnees")) {
                            current.selectedYears = parser.nextText();
                        } else if (tagName.equals("PaysTous")) {
                            current.countryAll = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("Pays")) {
                            current.selectedCountries = parser.nextText();
                        } else if (tagName.equals("Tri1Sort")) {
                            current.sort1Enabled = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("Tri1SortCode")) {
                            // Integer.valueOf throws NumberFormatException on empty or non-numeric
                            // text, for example "null". load catches neither that nor other
                            // runtime exceptions, so the exception leaves load.
                            current.firstSortKey = Integer.valueOf(parser.nextText());
                        } else if (tagName.equals("Tri2Sort")) {
                            current.sort2Enabled = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("Tri2SortCode")) {
                            current.secondSortKey = Integer.valueOf(parser.nextText());
                        } else if (tagName.equals("Tri3Sort")) {
                            current.sort3Enabled = Boolean.parseBoolean(parser.nextText());
                        } else if (tagName.equals("Tri3SortCode")) {
                            current.thirdSortKey = Integer.valueOf(parser.nextText());
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String lastTag = parser.getName();
                    // A closing favoritelist, matched here ignoring case unlike the opening tag,
                    // adds the object built since the last opening one. current is not reset
                    // afterwards, so it stays the target for child tags until the next opening
                    // favoritelist.
                    if (lastTag.equalsIgnoreCase("favoritelist") && current != null) {
                        lists.add(current);
                    }
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * String.valueOf on the Integer writes "null" when the value is null, and load's
     * Integer.valueOf then rejects that text.
     */
    private void writeIntegerTag(XmlSerializer xmlSerializer, String tag, Integer value) {
        // Each helper catches its own IOException and only prints it, so save goes on with the
        // next tag after a failed one.
        try {
            xmlSerializer.startTag("", tag);
            xmlSerializer.text(String.valueOf(value));
            xmlSerializer.endTag("", tag);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void writeStringTag(XmlSerializer xmlSerializer, String tag, String value) {
        try {
            xmlSerializer.startTag("", tag);
            xmlSerializer.text(value);
            xmlSerializer.endTag("", tag);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes "true" or "false", the exact forms Boolean.parseBoolean reads back as the same value.
     */
    private void writeBooleanTag(XmlSerializer xmlSerializer, String tag, boolean value) {
        try {
            xmlSerializer.startTag("", tag);
            xmlSerializer.text(String.valueOf(value));
            xmlSerializer.endTag("", tag);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes global.lists, not this store's lists field. What load last returned is saved only if
     * it has been placed in global.lists.
     */
    public void save() {
        // Deleting first means that opening in MODE_APPEND starts an empty file. If an IOException
        // stops the write midway, the file holds only what was written before it, and the previous
        // contents are gone.
        context.deleteFile(fileName);
        FileOutputStream fileos;
        try {
            fileos = context.openFileOutput(fileName, Context.MODE_APPEND);
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(fileos, "UTF-8");
            // The second argument writes standalone="yes" in the XML declaration.
            xmlSerializer.startDocument("UTF-8", true);
            // Tag order here does not matter to parseLists, which dispatches on each tag name.
            for (int i = 0; i < global.lists.size(); i++) {
                CollectionList collectionList = (CollectionList) global.lists.get(i);
                xmlSerializer.startTag("", "favoritelist");
                writeStringTag(xmlSerializer, "NomDeLaListe", collectionList.listName);
                writeBooleanTag(xmlSerializer, "Cochees", collectionList.piecesChecked);
                writeBooleanTag(xmlSerializer, "NonCochees", collectionList.piecesNotChecked);
                writeBooleanTag(xmlSerializer, "Classiques", collectionList.classicPiecesYes);
                writeBooleanTag(xmlSerializer, "ClassiquesValeursToutes", collectionList.valuesAll);
                writeBooleanTag(xmlSerializer, "ClassiquesValeurs2e", collectionList.values2e);
                writeBooleanTag(xmlSerializer, "ClassiquesValeurs1e", collectionList.values1e);
                writeBooleanTag(xmlSerializer, "ClassiquesValeurs50c", collectionList.values50c);
                writeBooleanTag(xmlSerializer, "ClassiquesValeurs20c", collectionList.values20c);
                writeBooleanTag(xmlSerializer, "ClassiquesValeurs10c", collectionList.values10c);
                writeBooleanTag(xmlSerializer, "ClassiquesValeurs5c", collectionList.values5c);
                writeBooleanTag(xmlSerializer, "ClassiquesValeurs2c", collectionList.values2c);
                writeBooleanTag(xmlSerializer, "ClassiquesValeurs1c", collectionList.values1c);
                writeBooleanTag(xmlSerializer, "ClassiquesSeriesToutes", collectionList.seriesAll);
                writeBooleanTag(xmlSerializer, "ClassiquesSerie1", collectionList.series1);
                writeBooleanTag(xmlSerializer, "ClassiquesSerie2", collectionList.series2);
                writeBooleanTag(xmlSerializer, "ClassiquesSerie3", collectionList.series3);
                writeBooleanTag(xmlSerializer, "ClassiquesSerie4", collectionList.series4);
                writeBooleanTag(xmlSerializer, "Commemoratives", collectionList.commemoYes);
                writeBooleanTag(xmlSerializer, "CommemorativesAnneesToutes", collectionList.yearAll);
                writeStringTag(xmlSerializer, "CommemorativesAnnees", collectionList.selectedYears);
                writeBooleanTag(xmlSerializer, "PaysTous", collectionList.countryAll);
                writeStringTag(xmlSerializer, "Pays", collectionList.selectedCountries);
                writeBooleanTag(xmlSerializer, "Tri1Sort", collectionList.sort1Enabled);
                writeIntegerTag(xmlSerializer, "Tri1SortCode", collectionList.firstSortKey);
                writeBooleanTag(xmlSerializer, "Tri2Sort", collectionList.sort2Enabled);
                writeIntegerTag(xmlSerializer, "Tri2SortCode", collectionList.secondSortKey);
                writeBooleanTag(xmlSerializer, "Tri3Sort", collectionList.sort3Enabled);
                writeIntegerTag(xmlSerializer, "Tri3SortCode", collectionList.thirdSortKey);
                xmlSerializer.endTag("", "favoritelist");
            }
            xmlSerializer.endDocument();
            // flush pushes buffered output into the stream before it is closed.
            xmlSerializer.flush();
            fileos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the lists field in every case. After a parse error or a missing file
     * (FileNotFoundException is an IOException), it returns whatever the field already held, such
     * as the constructor's empty list. If the error came midway through the file, it returns the
     * lists parsed up to that point.
     */
    public ArrayList load() {
        FileInputStream fis = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            fis = context.openFileInput(fileName);
            // With namespace processing off, tag names are matched exactly as written, prefixes
            // included.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser take the encoding from the XML declaration, which
            // save writes as UTF-8.
            parser.setInput(fis, null);
            parseLists(parser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether parsing succeeded or not, and an error on close is
            // ignored.
            try { if (fis != null) fis.close(); } catch (IOException e) { }
        }
        return lists;
    }
}
