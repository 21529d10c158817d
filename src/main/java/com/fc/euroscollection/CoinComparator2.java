/*
 * Orders coins by their series strings using String.compareTo, which is case-sensitive;
 * CoinAdapter2 sorts the commemorative coins with it in mode 5.
 */
package com.fc.euroscollection;

import java.util.Comparator;

class CoinComparator2 implements Comparator
	{

	    final CoinAdapter2 adapter;
	    CoinComparator2(CoinAdapter2 outer) {
	            adapter = outer; 
	    	}

		
	    public int compare(Object o1, Object o2) 
	    {
	        return compareByLabel((Coin)o1, (Coin)o2);
	    }
	
	    public int compareByLabel(Coin p1, Coin p2) 
	    {
	        return p1.series.compareTo(p2.series);
	    }
}
