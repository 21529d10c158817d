/*
 * A plain settings record with no logic of its own. Every filter starts fully open: each all flag
 * and both checked flags are true and the single-value flags are false, so a new list filters
 * nothing until its fields are changed. All three sort keys start at 0 and disabled.
 */
package com.fc.euroscollection;

/**
 * A saved list: the filters Global.countByList applies, and up to three sort keys (1 to 5, 0 sorts
 * nothing) with their directions.
 */
public class CollectionList {
    public String listName = "";
    public boolean piecesChecked = true;
    public boolean piecesNotChecked = true;
    public boolean classicPiecesYes = true;
    public boolean valuesAll = true;
    public boolean values2e, values1e, values50c, values20c, values10c, values5c, values2c, values1c;
    public boolean seriesAll = true;
    public boolean series1, series2, series3, series4;
    public boolean commemoYes = true;
    public boolean yearAll = true;
    public String selectedYears = ";";
    public boolean countryAll = true;
    public String selectedCountries = ";";
    public boolean sort1Enabled, sort2Enabled, sort3Enabled;
    public int firstSortKey, secondSortKey, thirdSortKey;
}
