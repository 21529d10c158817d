/*
 * Holds one country record loaded by CountryLoader: its code, one name per data language, an RGB
 * color and owned/total counters. getName picks the name that matches global.dataLanguage, and
 * compareTo orders countries by that name. Sort order therefore depends on the language that is
 * set when the sort runs.
 */
package com.fc.euroscollection;

public class Country implements Comparable
{
	public String code = "";
	public String frenchName = "", englishName = "", germanName = "", spanishName = "", italianName = "", dutchName = "", portugueseName = "", latvianName = "", greekName = "", russianName = "";
	public Integer year = 0;
	public Integer denomination = 0;
	public Integer mintage = 0;
	/**
	 * color is the packed value that CountryLoader builds from colorR, colorG and colorB when the
	 * blue component is read.
	 */
	public Integer colorR = 0, colorG = 0, colorB = 0, color = 0;
	public Integer commemoOwned = 0;
	public Integer commemoTotal = 0;
	public Integer classicOwned = 0;
	public Integer classicTotal = 0;
	public Integer allOwned = 0;
	public Integer allTotal = 0;
	public Integer mapColor = 0;
	
	public Global global;
	
	public Country(Global app)
	{
		global = app;
	}
	
	/**
	 * Returns an empty string when dataLanguage matches none of the ten codes. "gb" selects the
	 * English name and "gr" the Greek one.
	 */
	public String getName()
	{
		String countryName = "";
		if (global.dataLanguage.equals("fr")) countryName = frenchName;
		else if (global.dataLanguage.equals("gb")) countryName = englishName;
		else if (global.dataLanguage.equals("de")) countryName = germanName;
		else if (global.dataLanguage.equals("es")) countryName = spanishName;
		else if (global.dataLanguage.equals("it")) countryName = italianName;
		else if (global.dataLanguage.equals("nl")) countryName = dutchName;
		else if (global.dataLanguage.equals("pt")) countryName = portugueseName;
		else if (global.dataLanguage.equals("lv")) countryName = latvianName;
		else if (global.dataLanguage.equals("gr")) countryName = greekName;
		else if (global.dataLanguage.equals("ru")) countryName = russianName;
		return countryName;		
	};
	
	@Override
	public int compareTo(Object other) {
    Country compared = (Country) other;
    return this.getName().compareTo(compared.getName());
	}	
}
