/*
 * Plain data for one statistics line: display fields, progress against total, and the type and
 * three keys that the click listeners copy into Global to choose what to open. index defaults to
 * -1, and StatsAdapter styles type 6 rows with an index of 0 or more differently.
 */
package com.fc.euroscollection;

public class StatRow
{
  public String flagCode = "";
  public String coinCode = "";
  public String pictureName = "";
  public String title = "";
  public int progress = 0;
  public int total = 0;
  public double ratio = 0;
  public int type = 0;
  public String key1 = "";
  public String key2 = "";
  public String key3 = "";
  public int index = -1;
  
  public void setIdentifiers(int t, String k1, String k2, String k3)
  {
  	type = t;
  	key1 = k1;
  	key2 = k2;
  	key3 = k3;
  }
}
