package com.fc.euroscollection;

public class Country implements Comparable
{
	public String code = "";
	public String frenchName = "", englishName = "", germanName = "", spanishName = "", italianName = "", dutchName = "", portugueseName = "", latvianName = "", greekName = "", russianName = "";
	public Integer year = 0;
	public Integer denomination = 0;
	public Integer mintage = 0;
	public Integer colorR = 0, colorG = 0, colorB = 0, color = 0;
	public Integer frequency = 0;
	public Integer weight = 0;
	public Integer diameter = 0;
	public Integer thickness = 0;
	public Integer edge = 0;
	public Integer obverse = 0;
	public Integer reverse = 0;
	
	public Global global;
	
	public Country(Global app)
	{
		global = app;
	}
	
	public String getName()
	{
		String countryName = "";
		if (global.suffix.equals("fr")) countryName = frenchName;
		else if (global.suffix.equals("gb")) countryName = englishName;
		else if (global.suffix.equals("de")) countryName = germanName;
		else if (global.suffix.equals("es")) countryName = spanishName;
		else if (global.suffix.equals("it")) countryName = italianName;
		else if (global.suffix.equals("nl")) countryName = dutchName;
		else if (global.suffix.equals("pt")) countryName = portugueseName;
		else if (global.suffix.equals("lv")) countryName = latvianName;
		else if (global.suffix.equals("gr")) countryName = greekName;
		else if (global.suffix.equals("ru")) countryName = russianName;
		return countryName;		
	};
	
	@Override
	public int compareTo(Object other) {
    Country compared = (Country) other;
    return this.getName().compareTo(compared.getName());
	}	
}
