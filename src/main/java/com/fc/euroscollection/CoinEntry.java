/*
 * Holds one recorded item of a coin. Quantity defaults to 1, level to 0 and the estimate to -1,
 * and entries sort by year as strings, so "999" sorts after "2010".
 */
package com.fc.euroscollection;

public class CoinEntry implements  Comparable {

    public String   year  = "";
    public Integer  quantity  = 1;
    public Integer 	level = 0;
    public String   type="";
    public String   comments="";
    public double  estimate=-1;
    
    public CoinEntry()
    {

    }
    
    
    @Override
    public int compareTo(Object plopi) {
        String comparestr = ((CoinEntry) plopi).year; 
        return this.year.compareTo(comparestr);
    }
    
}
