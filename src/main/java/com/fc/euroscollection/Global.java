/*
 * Holds the app-wide state of a euro coin collection as an Application subclass: the coin, country
 * and list data, the current view mode, the filter values and the counters the screens read.
 * loadSection sets the mode and, for each row of a statistics section, one filter field, then
 * calls refreshCounts. refreshCounts dispatches on the mode to a count method that flags matching
 * coins, fills keys and labels, and leaves ownedCount and totalCount for the caller to copy.
 * rebuildGroups gathers the visible coins that pass the same mode and filter fields into CoinGroup
 * objects through addToGroup. Value helpers turn denominations into amounts and codes, and the
 * total methods sum the owned coins.
 */
package com.fc.euroscollection;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Every field is public and mutable, and the methods read and write them in place, so the results
 * depend on which fields earlier calls left set.
 */
public class Global extends Application {
    public String levelLabel10 = "";
    public EtatsPieces coinStates;
    /**
     * Sorted in place by sortCoins when mode is 99, so it must hold the coins to order before that
     * call.
     */
    public ArrayList<Coin> sortableCoins;
    public String levelLabel2 = "";
    public String levelLabel3 = "";
    /**
     * Sums the face value of the owned coins in list. A coin with no entries counts once at its
     * face value. Otherwise each entry adds its quantity times its estimate, or times the face
     * value when estimate is -1. For example, a "2e" coin with entries (3, -1) and (2, 5.0) adds
     * 6.0 + 10.0 = 16.0.
     */
    public double totalFaceValue(List list) {
        double sum = 0;
        for (int i=0; i < list.size(); i++) {
            Coin coin = (Coin) list.get(i);
            if(coin.owned) {
                if (coin.entries.size() == 0) {
                    sum += coinFaceValue(coin);
                }
                else {
                    for (int j=0; j < coin.entries.size(); j++) {
                        CoinEntry ce = coin.entries.get(j);
                        if(ce.estimate == -1) {
                            sum += ce.quantity * coinFaceValue(coin);
                        }
                        else {
                            sum += ce.quantity * ce.estimate;
                        }
                    }
                }
            }
        }
        return sum;
    }
    /**
     * Elements are cast to CollectionList by loadSection mode 6 and by countByList.
     */
    public ArrayList lists; // listes de pièces
    /**
     * Elements are cast to Country; countryName and findCountry scan it in order and take the
     * first code match.
     */
    public ArrayList countries;
    /**
     * Master coin list that the count, group and total methods scan; every count method except
     * sortCoins overwrites each Coin's flagged and label fields here.
     */
    public ArrayList<Coin> coins;
    /**
     * Maps a three-digit value code back to a display label, the reverse of valueCode:
     * valueCode("50c") gives "050" and codeLabel("050") gives "50c", while "200" gives "2€" rather
     * than "2e". Any other code returns the empty string.
     */
    public String codeLabel(String code) {
        String label = "";
        switch (code) {
            case "200": {
                label = "2€";
                break;
            }
            case "100": {
                label = "1€";
                break;
            }
            case "050": {
                label = "50c";
                break;
            }
            case "020": {
                label = "20c";
                break;
            }
            case "010": {
                label = "10c";
                break;
            }
            case "005": {
                label = "5c";
                break;
            }
            case "002": {
                label = "2c";
                break;
            }
            case "001": {
                label = "1c";
                break;
            }
        }
        return label;
    }
    /**
     * Uses faceValueOverride unless it equals -1.0; otherwise looks up the denomination, so an
     * unknown denomination is worth 0. Example: a "20c" coin without an override gives 0.2, and
     * the same coin with an override of 3.0 gives 3.0.
     */
    public double coinFaceValue(Coin coin) {
        double value;
        if (coin.faceValueOverride != -1.0) {
            value = coin.faceValueOverride;
        } else {
            switch (coin.denomination) {
                case "2e":
                    value = 2.0;
                    break;
                case "1e":
                    value = 1.0;
                    break;
                case "50c":
                    value = .5;
                    break;
                case "20c":
                    value = .2;
                    break;
                case "10c":
                    value = .1;
                    break;
                case "5c":
                    value = .05;
                    break;
                case "2c":
                    value = .02;
                    break;
                case "1c":
                    value = .01;
                    break;
                default:
                    value = 0;
            }
        }
        return value;
    }
    public Integer[] mintages = new Integer[]{10001,10007,10015,10026,10054,10068,10101,10117,10137,10175,10206,10236,10294};
    /**
     * Same denomination table as coinFaceValue, but faceValueOverride is never read, so the result
     * is always the plain face value; unknown denominations give 0.
     */
    public double coinValue(Coin coin) {
        double value;
        switch (coin.denomination) {
            case "2e":
                value = 2;
                break;
            case "1e":
                value = 1;
                break;
            case "50c":
                value = .5;
                break;
            case "20c":
                value = .2;
                break;
            case "10c":
                value = .1;
                break;
            case "5c":
                value = .05;
                break;
            case "2c":
                value = .02;
                break;
            case "1c":
                value = .01;
                break;
            default:
                value = 0;
        }
        return value;
    }
    /**
     * loadSection clears headers and sections together and adds at most one entry to each, so
     * index 0 of one goes with index 0 of the other.
     */
    public ArrayList headers = new ArrayList();
    public Activity activity;
    /**
     * Filled only by rebuildGroups through addToGroup.
     */
    public ArrayList<CoinGroup> groups = new ArrayList<CoinGroup>();
    /**
     * Sums the owned coins of the whole coins list, filtered by the mode field the way
     * rebuildGroups filters: modes 1 and 2 keep coins with idGroup1 0, modes 3 and 4 keep the
     * others, mode 5 keeps all, and any other mode sums nothing and returns 0. Each coin adds the
     * same amount as in totalFaceValue, so estimates replace face value where set. The country,
     * year and value filters are not applied.
     */
    public double totalOwnedFace() {
        double sum = 0.0;
        for (int i=0; i < coins.size(); i++) { // pour toutes les pièces
            Coin coin = coins.get(i);
            // && binds tighter than ||, so the first clause reads as (mode 1 or 2) and idGroup1
            // equal to 0.
            if (coin.owned &&
                    ((mode == 1 || mode == 2) && coin.idGroup1 == 0 ||
                            ((mode == 3 || mode == 4) && coin.idGroup1 != 0) ||
                            (mode == 5))
            ) {// possédée et correspondant à la requête
                if (coin.entries.size() == 0) {
                    sum += coinFaceValue(coin);
                }
                else {
                    for (int j=0; j < coin.entries.size(); j++) {
                        CoinEntry ce = coin.entries.get(j);
                        if (ce.estimate == -1) {
                            sum += ce.quantity * coinFaceValue(coin);
                        }
                        else {
                            sum += ce.quantity * ce.estimate;
                        }
                    }
                }
            }
        }
        return sum;
    }
    /**
     * Same mode filter as totalOwnedFace, but estimates are ignored and each entry adds its
     * quantity times coinValue. For example, a "50c" coin with entries of quantity 2 and 3 adds
     * 2.5, and an owned coin with no entries adds 0.5.
     */
    public double totalOwnedValue() {
        double sum = 0.0;
        for (int i=0; i < coins.size(); i++) { // pour toutes les pièces
            Coin coin = coins.get(i);
            if (coin.owned &&
                    ((mode == 1 || mode == 2) && coin.idGroup1 == 0 ||
                            ((mode == 3 || mode == 4) && coin.idGroup1 != 0) ||
                            (mode == 5))
            ) {// possédée et correspondant à la requête
                if (coin.entries.size() == 0) {
                    sum += coinValue(coin);
                }
               else {
                    for (int j=0; j < coin.entries.size(); j++) {
                        CoinEntry ce = coin.entries.get(j);
                        sum += ce.quantity * coinValue(coin);
                    }
                }
            }
        }
        return sum;
    }
    /**
     * Per-list form of totalOwnedValue with no mode filter: only owned coins count, at the plain
     * denomination value.
     */
    public double totalValue(List list) {
        double sum = 0;
        for (int i=0; i < list.size(); i++) {
            Coin coin = (Coin) list.get(i);
            if(coin.owned) {
                if (coin.entries.size() == 0) {
                    sum += coinValue(coin);
                }
                else {
                    for (int j=0; j < coin.entries.size(); j++) {
                        CoinEntry ce = coin.entries.get(j);
                        sum += ce.quantity * coinValue(coin);
                    }
                }
            }
        }
        return sum;
    }

    public CoinAdapter collectionState;
    public CoinInformations coinInformations;
    public Coin selectedCoin;
    public boolean languageChanged = false;
    public boolean dataLanguageChanged = false;
    public boolean optionsChanged = false;
    public Boolean firstFacesOnly = false; // masque les marques d'atelier dans les libellés de séries
    public Boolean europeView = false;
    public Boolean manageCollection = true;
    public Boolean showCommemoMints = true;
    public Boolean showClassicMints = true;
    public Boolean showAmounts = false;
    public String levelLabel1 = "";
    /**
     * loadSection sets this to its argument, separately from the mode field that the count and
     * total methods read.
     */
    public int viewMode = 5; // Vue de la collection
    public int pageCount = 4;
    public String testTag = "test2";
    public String language = "";
    public String dataLanguage = "";
    /**
     * "C" maps to "C"; every other series, including "", gives "A".
     */
    public String seriesLetter(String series) {
        String flag = "A";
        if (series.equals("C")) {
            flag = "C";
        }
        return flag;
    }
    public int coinRequestCode = 10;
/**
 * Gives a one-letter code, "A" when owned and "B" when not; in string order "A" comes before "B".
 */
public String ownedLetter(boolean owned) {
    String flag = "B";
    if (owned) {
        flag = "A";
    }
    return flag;
}
    // Filtres
    public String currentCountry = "";
    /**
     * currentCountry, currentYear and currentValueCode are each read only by their own modes. In
     * rebuildGroups an empty value lets every coin through, but in the count methods it matches
     * only coins whose field is itself empty.
     */
    public String currentYear = "";
    public String currentValueCode = "";
    public String excludedIds = "";
    public int ownedCount = 0; // Pour la position actuelle
    public int totalCount = 0; // Pour la position actuelle
    /**
     * Turns a denomination such as "2e" or "50c" into the zero-padded three-digit amount in cents,
     * "200" or "050"; addToGroup keys mode 4 groups by this code. Unknown input gives the empty
     * string.
     */
    public String valueCode(String code) {
        String valCode = "";
        switch (code) {
            case "2e": {
                valCode = "200";
                break;
            }
            case "1e": {
                valCode = "100";
                break;
            }
            case "50c": {
                valCode = "050";
                break;
            }
            case "20c": {
                valCode = "020";
                break;
            }
            case "10c": {
                valCode = "010";
                break;
            }
            case "5c": {
                valCode = "005";
                break;
            }
            case "2c": {
                valCode = "002";
                break;
            }
            case "1c": {
                valCode = "001";
                break;
            }
        }
        return valCode;
    }
    public int accentColor = Color.rgb(142,225,255);
    /**
     * Makes lang the JVM default locale and applies a new Configuration carrying it to the base
     * context's resources, so later getString calls on this application, such as the section
     * headers in loadSection, resolve in that language.
     */
    public void setLocale(String lang) {

        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }
    public int commemoOwned = 0; // nombre de commémos possédées
    public int commemoTotal = 0; // nombre total de commémos
    public int classicOwned = 0; // nombre de pièces classiques possédées
    public int classicTotal = 0; // nombre total de pièces classiques
    public int allOwned = 0; // nombre de pièces possédées
    public int allTotal = 0; // nombre total de pièces
    public String editAction = "";
    public String ftpHost = "";
    public String ftpLogin = "";
    public String exportString = "";
    public String ftpPassword = "";
    /**
     * Scans countries linearly for the first matching code and returns the empty string when none
     * matches; findCountry does the same scan but returns the Country or null.
     */
    public String countryName(String code) {
        String countryName = "";
        for (int i = 0; i < countries.size(); i++) {
            if (code.equals(((Country) countries.get(i)).code)) {
                countryName = ((Country) countries.get(i)).getName();
                break;
            }
        }
        return countryName;
    }
    public Integer selectedIndex = -1;
    public Boolean dirty = false;
    public String toyear = "";
    /**
     * loadSection mode 2 counts down from the last entry to 2004 and reads no other entry, so
     * appending a year here extends that section.
     */
    public String[] years = new String[]{"2004","2005","2006","2007","2008","2009","2010","2011","2012","2013","2014","2015","2016"};
    /**
     * keys and labels are parallel: the count methods add one label for each new key, so their
     * sizes stay equal and the same index pairs a series with its label.
     */
    public ArrayList keys = new ArrayList();
    public ArrayList labels = new ArrayList();
    /**
     * Clears only dirty and changed; languageChanged, dataLanguageChanged and optionsChanged keep
     * their values.
     */
    public void resetFlags() {
        dirty = false;
        changed = false;
    }
    public String faceLabel = "";
    public Boolean changed = false;
    public int mapMode = 0;
    public ArrayList sections = new ArrayList();
    /**
     * Set by loadSection mode 6 before each count and read by countByList.
     */
    public int currentListIndex = -1;
    /**
     * Maps the three-digit codes that valueCode produces to fixed integers; any other input,
     * including a denomination such as "2e", gives 0.
     */
    public int codeWeight(String code) {
        int cost = 0;
        switch (code) {
            case "200": {
                cost = 48;
                break;
            }
            case "100": {
                cost = 43;
                break;
            }
            case "050": {
                cost = 45;
                break;
            }
            case "020": {
                cost = 41;
                break;
            }
            case "010": {
                cost = 37;
                break;
            }
            case "005": {
                cost = 40;
                break;
            }
            case "002": {
                cost = 35;
                break;
            }
            case "001": {
                cost = 30;
                break;
            }
        }
        return cost;
    }
    /**
     * Rebuilds headers and sections for one statistics view. For every row it points a filter
     * field at that row, calls refreshCounts, copies ownedCount and totalCount into a StatRow, and
     * finally inserts a summary row at index 0. The parameter mode shadows the field, so each
     * branch copies it into this.mode before counting, because refreshCounts dispatches on the
     * field. The filter fields keep the last row's value afterwards. A mode outside 1 to 6 only
     * saves, clears and sets viewMode, and leaves this.mode unchanged.
     */
    public void loadSection(int mode) {
        viewMode = mode;
        // The configuration is saved before any counting, right after viewMode changes.
        ConfigStore config = new ConfigStore(this, this);
        config.saveConfig();
        headers.clear();
        sections.clear();
        ArrayList rows = new ArrayList();
        if(mode==1) { // By country
            headers.add(getString(R.string.commemo_by_country));
            this.mode = mode;
            int testTotal = 0;
            int testOwned = 0;
            // Each pass sets currentCountry, so countByCountry counts that country's coins with
            // idGroup1 0; the results also go onto the Country itself.
            for (int i = 0; i < countries.size(); i++) {
                Country country = (Country) countries.get(i);
                currentCountry = country.code;
                // refreshCounts overwrites ownedCount and totalCount, so they must be copied into
                // the row and the Country before the next pass.
                refreshCounts();
                StatRow group = new StatRow();
                group.flagCode = country.code;
                group.title = country.getName();
                group.progress = ownedCount;
                group.total = totalCount;
                group.setIdentifiers(this.mode, currentCountry,"", "");
                country.commemoOwned = ownedCount;
                country.commemoTotal = totalCount;
                // EU gets its own row but is kept out of the sums, so the total row, commemoOwned
                // and commemoTotal cover only the other countries.
                if(!country.code.equals("EU")) {
                    testOwned += ownedCount;
                    testTotal += totalCount;
                }
                rows.add(group);
            }
            StatRow group = new StatRow();
            group.title = getString(R.string.Total);
            group.progress = testOwned;
            group.total = testTotal;
            group.type = this.mode;
            commemoOwned = testOwned;
            commemoTotal = testTotal;
            // The total row goes in front of the country rows, so row 0 is the summary.
            rows.add(0, group);
            sections.add(rows);
        }
        if (mode == 2) { // By year
            headers.add(getString(R.string.commemo_by_year));
            this.mode = mode;
            ArrayList yearRows = new ArrayList();
            // Starts at the last entry of years and steps down to 2004 inclusive; with years
            // ending at "2016" that makes 13 year rows, newest first, plus the total row at index
            // 0.
            int i = Integer.valueOf(years[(years.length - 1)]);
            int testTotal = 0;
            int testOwned = 0;
            while(i >= 2004) {
                currentYear = String.valueOf(i);
                refreshCounts();
                StatRow group = new StatRow();
                group.coinCode = String.valueOf(i);
                group.title = String.valueOf(i);
                group.progress = ownedCount;
                group.total = totalCount;
                group.setIdentifiers(this.mode, "", currentYear, "");
                // Unlike the country views, every year counts toward the total.
                testOwned += ownedCount;
                testTotal += totalCount;
                yearRows.add(group);
                i-=1;
            }
            StatRow group = new StatRow();
            group.title = getString(R.string.Total);
            group.progress = testOwned;
            group.total = testTotal;
            yearRows.add(0, group);
            sections.add(yearRows);
        }
        if (mode == 3) { // By country (classic)
            headers.add(getString(R.string.classic_by_country));
            this.mode = mode;
            ArrayList classicsRows = new ArrayList();
            int testTotal = 0;
            int testOwned = 0;
            for(int i = 0; i < countries.size(); i++) {
                Country country = (Country) countries.get(i);
                // EU is skipped entirely here and gets no row, unlike in modes 1 and 5.
                if (!country.code.equals("EU")) {
                    currentCountry = country.code;
                    refreshCounts();
                    StatRow group = new StatRow();
                    group.flagCode = country.code;
                    group.title = country.getName();
                    group.progress = ownedCount;
                    group.total = totalCount;
                    group.setIdentifiers(this.mode, currentCountry, "", "");
                    country.classicOwned = ownedCount;
                    country.classicTotal = totalCount;
                    testOwned += ownedCount;
                    testTotal += totalCount;
                    classicsRows.add(group);
                }
            }
            StatRow group = new StatRow();
            group.title = getString(R.string.Total);
            group.progress = testOwned;
            group.total = testTotal;
            group.type = this.mode;
            classicOwned = testOwned;
            classicTotal = testTotal;
            classicsRows.add(0, group);
            sections.add(classicsRows);
        }
        if (mode == 4) { // By value code (classic only)
            headers.add(getString(R.string.classic_by_value));
            this.mode = mode;
            ArrayList valueCodeRows = new ArrayList();
            int testTotal = 0;
            int testOwned = 0;
            // Eight passes, one for each denomination from "2e" down to "1c". currentValueCode
            // receives the denomination form, which is what countByValueCode compares against, not
            // the three-digit code.
            for (int i = 0; i <= 7; i++) {
                String code = "";
                switch (i) {
                    case 0: {
                        code = "2e";
                        break;
                    }
                    case 1: {
                        code = "1e";
                        break;
                    }
                    case 2: {
                        code = "50c";
                        break;
                    }
                    case 3: {
                        code = "20c";
                        break;
                    }
                    case 4: {
                        code = "10c";
                        break;
                    }
                    case 5: {
                        code = "5c";
                        break;
                    }
                    case 6: {
                        code = "2c";
                        break;
                    }
                    case 7: {
                        code = "1c";
                        break;
                    }
                }
                currentValueCode = code;
                refreshCounts();
                StatRow s = new StatRow();
                s.pictureName = code;
                s.title = code;
                s.progress = ownedCount;
                s.total = totalCount;
                s.setIdentifiers(this.mode, "", "", currentValueCode);
                testOwned += ownedCount;
                testTotal += totalCount;
                valueCodeRows.add(s);
            }
            StatRow group = new StatRow();
            group.title = getString(R.string.Total);
            group.progress = testOwned;
            group.total = testTotal;
            valueCodeRows.add(0, group);
            sections.add(valueCodeRows);
        }
        if (mode == 5) { // By country (all coins)
            headers.add(getString(R.string.all_coins_by_country));
            this.mode = mode;
            ArrayList allCountryRows = new ArrayList();
            int testTotal = 0;
            int testOwned = 0;
            for (int i = 0; i < countries.size(); i++) {
                Country country = (Country) countries.get(i);
                currentCountry = country.code;
                refreshCounts();
                StatRow group = new StatRow();
                group.flagCode = country.code;
                group.title = country.getName();
                group.progress = ownedCount;
                group.total = totalCount;
                group.setIdentifiers(this.mode, currentCountry,"", "");
                country.allOwned = ownedCount;
                country.allTotal = totalCount;
                // As in mode 1, EU has a row but no share in the total, allOwned or allTotal.
                if(!country.code.equals("EU")) {
                    testOwned += ownedCount;
                    testTotal += totalCount;
                }
                allCountryRows.add(group);
            }
            StatRow group = new StatRow();
            group.title = getString(R.string.Total);
            group.progress = testOwned;
            group.total = testTotal;
            group.type = this.mode;
            allOwned = testOwned;
            allTotal = testTotal;
            allCountryRows.add(0, group);
            sections.add(allCountryRows);
        }
        if (mode == 6) { // By list
            headers.add(getString(R.string.listes));
            this.mode = mode;
            ArrayList listRows = new ArrayList();
            // No owned count is copied, because countByList leaves ownedCount at 0. With no lists,
            // refreshCounts is never called and only the create-list row is added.
            for (int i = 0; i < lists.size(); i++) {
                CollectionList list= (CollectionList) lists.get(i);
                StatRow group = new StatRow();
                group.title = list.listName;
                group.type = this.mode;
                group.index = i;
                currentListIndex = i;
                refreshCounts();
                group.total = totalCount;
                listRows.add(group);
            }
            // Row 0 here is a create-list entry without counts, in place of a total row.
            StatRow group = new StatRow();
            group.title = getString(R.string.CreerListe);
            group.type = this.mode;
            listRows.add(0, group);
            sections.add(listRows);
        }
    }
    public String levelLabel4 = "";
    public String levelLabel5 = "";
    public String levelLabel6 = "";
    public String levelLabel7 = "";
    public String levelLabel8 = "";
    public String levelLabel9 = "";
    /**
     * Clears groups and regroups every visible coin that fits the current mode: idGroup1 0 for
     * modes 1 and 2, nonzero for 3 and 4, any for 5. Each mode then tests only its own filter
     * field, and an empty value lets all coins through; for example, mode 2 with currentYear ""
     * groups every year. Any other mode leaves groups empty.
     */
    public void rebuildGroups() {
        groups.clear();
        for (int i = 0; i < coins.size(); i++) {
            Coin coin = coins.get(i);
            // Hidden coins are never grouped, matching the visible test in the count methods.
            if (coin.visible) {
                if ((
                        (mode == 1 && coin.idGroup1 == 0) || // By country (commemos)
                        (mode == 2 && coin.idGroup1 == 0) || // By year
                        (mode == 3 && coin.idGroup1 != 0) || // By country (classic)
                        (mode == 4 && coin.idGroup1 != 0) || // By value code (classic)
                        (mode == 5) // All by country
                )) {
                    if ((
                            mode == 1 || // By country
                            mode == 3 || // By country (classic)
                            mode == 5 // By country (all)
                    )) {
                        if (
                                (coin.country.equals(currentCountry)) || currentCountry.equals("")
                        ) {
                            addToGroup(coin);
                        }
                    }
                    if (mode == 2) {// Par année
                        if (
                                (coin.year.equals(currentYear)) || currentYear.equals("")
                        ) {
                            addToGroup(coin);
                        }
                    }
                    if (mode == 4) { // Par code valeur
                        if (
                                coin.denomination.equals(currentValueCode) || currentValueCode.equals("")
                        ) {
                            addToGroup(coin);
                        }
                    }
                }
            }
        }
    }
    /**
     * Finds the coin's group by a linear scan, creates and appends a group when none matches, then
     * adds the coin to that group's counts and to its coin list or denomination slot.
     */
    public void addToGroup(Coin coin) {
        Boolean found = false;
        CoinGroup currentGroup = null;
        for (int i=0; i < groups.size(); i++) {
            currentGroup = groups.get(i);
            // Match keys: modes 1, 3 and 5 need country, series and mint all equal. Mode
            // 2 compares name. Mode 4 compares the three-digit value code, e.g. a "50c" coin
            // against "050".
            if (
                    (
                            (mode == 1 || mode == 3 || mode == 5) && ( // By country, By country (classic)
                                    currentGroup.country.equals(coin.country) &&
                                            currentGroup.series.equals(coin.series) &&
                                            currentGroup.mint.equals(coin.mint)
                            )
                    ) ||
                            (
                                    mode == 2 && ( // By year
                                            (
                                                    currentGroup.name.equals(coin.year)
                                            )
                                    )
                            ) ||
                            (
                                    mode == 4 && ( // By value code
                                            (
                                                    currentGroup.valueCode.equals(valueCode(coin.denomination))
                                            )
                                    )
                            )
            ) {
                found = true;
                break;
            }
        }
        if (!found) {
            if ((mode == 1 || mode == 3 || mode == 5)) { // By country, by country (classic), by country (all)
                // findCountry returns null when the coin's country code is absent from countries,
                // and that null is what the constructor receives.
                currentGroup = new CoinGroup(findCountry(coin.country), coin.series, coin.period, coin.mint);
            }
            if (mode == 2) { // By year
                currentGroup = new CoinGroup(coin.year, coin.mint);
            }
            if (mode == 4) { // By value code
                currentGroup = new CoinGroup(valueCode(coin.denomination), coin.mint);
            }
            groups.add(currentGroup);
        }
        // total counts every coin added; ownedCount counts only owned ones.
        currentGroup.total+=1;
        if (coin.owned) {
            currentGroup.ownedCount += 1;
        }
        // Modes 1, 2 and 4 append to coins. Mode 5 sends coins with nonzero idGroup1 to
        // commemorativeCoins and the rest to coins. Mode 3 appends nothing and uses the
        // denomination slots below.
        if (mode == 1 || mode == 2 || mode == 4 || mode == 5) { // By country, By year, By value code, By country (all)
            if (mode == 5) {
                if (coin.idGroup1 != 0) {
                    currentGroup.commemorativeCoins.add(coin);
                }
                else {
                    currentGroup.coins.add(coin);
                }
            }
            else {
                currentGroup.coins.add(coin);
            }
        }
        // Each group has one slot for each denomination, so a second coin of the same denomination
        // in the same group replaces the first in that slot while total still counts both. An
        // unknown denomination fills no slot.
        if (mode == 3) { // By country (classic)
            switch (coin.denomination) {
                case "2e": {
                    currentGroup.twoEuro = coin;
                    break;
                }
                case "1e": {
                    currentGroup.oneEuro = coin;
                    break;
                }
                case "50c": {
                    currentGroup.fiftyCent = coin;
                    break;
                }
                case "20c": {
                    currentGroup.twentyCent = coin;
                    break;
                }
                case "10c": {
                    currentGroup.tenCent = coin;
                    break;
                }
                case "5c": {
                    currentGroup.fiveCent = coin;
                    break;
                }
                case "2c": {
                    currentGroup.twoCent = coin;
                    break;
                }
                case "1c": {
                    currentGroup.oneCent = coin;
                    break;
                }
            }
        }
    }
    /**
     * Returns the first Country whose code equals code, or null when none does; code must not be
     * null because equals is called on it.
     */
    public Country findCountry(String code) {
        Country country = null;
        for (int i = 0; i < countries.size(); i++) {
            if(code.equals(((Country) countries.get(i)).code)) {
                country = ((Country) countries.get(i));
                break;
            }
        }
        return country;
    }
    /**
     * Starts at 0, which refreshCounts and the total methods treat as no view, so nothing is
     * counted or summed. loadSection sets 1 to 6, and 99 selects sortCoins.
     */
    public int mode = 0;
    /**
     * Returns 0 both when getIdentifier finds nothing and when it throws; only the throwing case
     * shows a long toast naming the resource.
     */
    public int getResourceId(Resources res, String pVariableName, String pResourcename, String pPackageName) {
        int id=0;
        try {
            id = res.getIdentifier(pVariableName, pResourcename, pPackageName);
        }
        catch (Exception e) {
            Toast.makeText(getApplicationContext(), pVariableName+" non trouvé", Toast.LENGTH_LONG).show();
        }
        return id ;
    }
    /**
     * Runs the count method for the current mode and returns how many keys it produced: one for
     * each distinct series among matching coins in modes 1 to 5, and always 1 in modes 6 and 99.
     * Any other mode returns 0 and leaves the counters, keys, labels and coin flags untouched.
     * Callers read the counts from ownedCount and totalCount afterwards.
     */
    public int refreshCounts() {
        int nbGroups = 0;
        if(mode == 1) {
            nbGroups = countByCountry();
        }
        if(mode == 2) {
            nbGroups = countByYear();
        }
        if(mode == 3) {
            nbGroups = countClassicByCountry();
        }
        if(mode == 4) {
            nbGroups = countByValueCode();
        }
        if(mode == 5) {
            nbGroups = countAllByCountry();
        }
        if(mode == 6) {
            nbGroups = countByList();
        }
        if(mode == 99) {
            nbGroups = sortCoins();
        }
        return nbGroups;
    }

    /**
     * Every coin's flagged and label are reset here, not just the matches, so marks from an
     * earlier filter never survive. Only coins with year 0 of the current country are counted, and
     * owned ones are also counted as such.
     */
    private int countByCountry() { // By country (commemos)
        ownedCount = 0;
        totalCount = 0;
        keys.clear();
        labels.clear();
        for (int i=0; i < coins.size(); i++) {
            Coin coin = coins.get(i);
            coin.flagged = false;
            coin.label = "";
            if(coin.idGroup1 == 0 && coin.visible && coin.country.equals(currentCountry)) { // filtre
                coin.flagged = true;
                coin.label = coin.series;
                totalCount+=1;
                if(coin.owned) {
                    ownedCount+=1;
                }
                // keys gets each series once, in the order first met, with an empty label added
                // beside it.
                if(!keys.contains(String.valueOf(coin.series))) {
                    keys.add(String.valueOf(coin.series));
                    labels.add("");
                }
            }
        }
        return keys.size();
    }
    /**
     * Like countByCountry but without the idGroup1 test, so every visible coin of currentCountry
     * is flagged and counted.
     */
    private int countAllByCountry() { //By country (all coins)
        ownedCount = 0;
        totalCount = 0;
        keys.clear();
        labels.clear();
        for (int i=0; i < coins.size(); i++) {
            Coin coin = coins.get(i);
            coin.flagged = false;
            coin.label = "";
            if(coin.visible && coin.country.equals(currentCountry)) {
                coin.flagged = true;
                coin.label = coin.series;
                totalCount+=1;
                if(coin.owned) {
                    ownedCount += 1;
                }
                if(!keys.contains(String.valueOf(coin.series))) {
                    keys.add(String.valueOf(coin.series));
                    // For the first coin of each series, the label is "series=period" only when
                    // firstFacesOnly is off and the coin's idGroup1 is not 0. Otherwise it is empty.
                    if (firstFacesOnly || coin.idGroup1 == 0) {
                        labels.add("");
                    }
                    else {
                        labels.add(coin.series + "=" + coin.period);
                    }
                }
            }
        }
        return keys.size();
    }
    /**
     * currentValueCode is compared with the denomination itself, such as "50c", so a three-digit
     * code like "050" would match nothing. Only visible coins with nonzero idGroup1 count.
     */
    private int countByValueCode() { // By value code (classic only)
        ownedCount = 0;
        totalCount = 0;
        keys.clear();
        labels.clear();
        for (int i=0; i < coins.size(); i++) {
            Coin coin = coins.get(i);
            coin.flagged = false;
            coin.label = "";
            if(
                    coin.denomination.equals(currentValueCode) &&
                            coin.visible &&
                            coin.idGroup1!=0
            ) {
                    coin.flagged = true;
                    coin.label = coin.series;
                    totalCount+=1;
                    if(coin.owned) {
                        ownedCount+=1;
                    }
                    if(!keys.contains(String.valueOf(coin.series))) {
                        keys.add(String.valueOf(coin.series));
                        labels.add("");
                    }
            }
        }
        return keys.size();
    }
    /**
     * Counterpart of countByCountry for visible coins of currentCountry whose idGroup1 is not 0.
     */
    private int countClassicByCountry() { // By country (classic)
        ownedCount = 0;
        totalCount = 0;
        keys.clear();
        labels.clear();
        for (int i=0; i < coins.size(); i++) {
            Coin coin = coins.get(i);
            coin.flagged = false;
            coin.label = "";
            if(coin.country.equals(currentCountry) && coin.visible && coin.idGroup1!=0) { // filtre
                coin.flagged = true;
                coin.label = coin.series;
                totalCount+=1;
                if(coin.owned) {
                    ownedCount+=1;
                }
                if(!keys.contains(String.valueOf(coin.series))) {
                    keys.add(String.valueOf(coin.series));
                    // Same label rule, but without the idGroup1 test: "series=period" unless
                    // firstFacesOnly is set.
                    if (!firstFacesOnly) {
                        labels.add(coin.series + "=" + coin.period);
                    }
                    else {
                        labels.add("");
                    }
                }
            }
        }
        return keys.size();
    }
    /**
     * year is compared as text, so currentYear must match it exactly; loadSection builds it with
     * String.valueOf, for example "2010".
     */
    private int countByYear() { // By year
        ownedCount = 0;
        totalCount = 0;
        keys.clear();
        labels.clear();
        for (int i=0; i < coins.size(); i++) {
            Coin coin = coins.get(i);
            coin.flagged = false;
            coin.label = "";
            if (
                    coin.year.equals(currentYear) &&
                            coin.visible &&
                            coin.idGroup1==0
            ) {// filtre
                coin.flagged = true;
                coin.label = coin.series;
                totalCount+=1; // increment counter
                if(coin.owned) {
                    ownedCount+=1;
                }
                if(!keys.contains(String.valueOf(coin.series))) {
                    keys.add(String.valueOf(coin.series));
                    labels.add("");
                }
            }
        }
        return keys.size();
    }
    /**
     * Used for mode 99: sorts sortableCoins in place with a CoinComparator built on this object,
     * then clears flagged and sets the label "P" on each of them, matching the single key "P".
     * ownedCount and totalCount stay 0, and coins outside sortableCoins keep their old marks.
     * Returns 1.
     */
    private int sortCoins() {
        ownedCount = 0;
        totalCount = 0;
        keys.clear();
        keys.add("P");
        labels.clear();
        labels.add("");
            Collections.sort(sortableCoins, new CoinComparator(this));
            for (int i = 0; i < sortableCoins.size(); i++) {
                Coin coin = sortableCoins.get(i);
                coin.flagged = false;
                coin.label = "P";
            }
        return keys.size();
    }
    /**
     * Starts every coin flagged and lets each list rule clear it. No rule sets it back, so the
     * order of the tests does not change the result. Coins still flagged get the label "L" and
     * count in totalCount, while ownedCount stays 0. Always returns 1, for the single key "L".
     */
    private int countByList() { // Par liste
        ownedCount = 0;
        totalCount = 0;
        keys.clear();
        keys.add("L");
        labels.clear();
        labels.add("");
        // currentListIndex must already point at a list, because the initial -1 would make get
        // throw.
        CollectionList list = (CollectionList) lists.get(currentListIndex);
        for (int i = 0; i < coins.size(); i++) {
            Coin coin = coins.get(i);
            coin.flagged = true;
            coin.label = "";
            if (!coin.visible) {
                coin.flagged = false;
            }
            // piecesChecked keeps owned coins and piecesNotChecked keeps coins not owned, so with
            // both false no coin survives.
            if (!list.piecesChecked && coin.owned) {
                coin.flagged = false;
            }
            if (!list.piecesNotChecked && !coin.owned) {
                coin.flagged = false;
            }
            // With classicPiecesYes false, every coin whose series is not "C" is cleared. With it
            // true, those coins go through the value and series filters below, and "C" coins are
            // left to the later test.
            if (!list.classicPiecesYes) { // non € classiques
                if (!coin.series.equals("C")) {
                    coin.flagged = false;
                }
            } else { // € classiques
                if (!coin.series.equals("C")) {    // classic coins
                    // valuesAll skips the per-denomination flags; otherwise a coin is cleared when
                    // the flag for its denomination is off. A denomination outside the eight
                    // listed is never cleared here.
                    if (!list.valuesAll) { // filtre par valeur faciale
                        if (!list.values2e && coin.denomination.equals("2e")) {
                            coin.flagged = false;
                        }
                        if (!list.values1e && coin.denomination.equals("1e")) {
                            coin.flagged = false;
                        }
                        if (!list.values50c && coin.denomination.equals("50c")) {
                            coin.flagged = false;
                        }
                        if (!list.values20c && coin.denomination.equals("20c")) {
                            coin.flagged = false;
                        }
                        if (!list.values10c && coin.denomination.equals("10c")) {
                            coin.flagged = false;
                        }
                        if (!list.values5c && coin.denomination.equals("5c")) {
                            coin.flagged = false;
                        }
                        if (!list.values2c && coin.denomination.equals("2c")) {
                            coin.flagged = false;
                        }
                        if (!list.values1c && coin.denomination.equals("1c")) {
                            coin.flagged = false;
                        }
                    }
                    // Same scheme for series "1" to "4"; any other series passes when seriesAll is
                    // false.
                    if (!list.seriesAll) { // filtre par série
                        if (!list.series1 && coin.series.equals("1")) {
                            coin.flagged = false;
                        }
                        if (!list.series2 && coin.series.equals("2")) {
                            coin.flagged = false;
                        }
                        if (!list.series3 && coin.series.equals("3")) {
                            coin.flagged = false;
                        }
                        if (!list.series4 && coin.series.equals("4")) {
                            coin.flagged = false;
                        }
                    }
                }
            }
            // HIDE COMMÉMOS
            if (!list.commemoYes) {
                if (coin.series.equals("C")) {
                    coin.flagged = false;
                }
            } else { // commémos affichées
                if (coin.series.equals("C")) {
                    // selectedYears is searched for the year wrapped in semicolons, so the stored
                    // string needs a semicolon before and after every year: with ";2004;2010;" a
                    // coin of "2010" stays, while "201" matches nothing.
                    if (!list.yearAll && !list.selectedYears.contains(";" + coin.year + ";")) { // affichage sélectif
                        coin.flagged = false;
                    }
                }
            }
            // HIDE COUNTRIES
            if (!list.countryAll && !list.selectedCountries.contains(";" + coin.country + ";")) {
                // Same semicolon-wrapped lookup as for the years, on the country code, applied to
                // all coins whatever their series.
                coin.flagged = false;
            }
            if(coin.flagged) {
                coin.label = "L";
                totalCount++;
            }
        }
        return keys.size();
    }
    public boolean loading = false;
    /**
     * Turns a flag into a factor: 1 when signed is true, -1 otherwise.
     */
    public int orderSign(boolean signed) {
        int sign = -1;
        if(signed) {
            sign = 1;
        }
        return sign;
    }
}
