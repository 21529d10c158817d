/*
 * Models one coin as public descriptive fields plus a list of CoinEntry records, and derives three
 * values from them. The face value comes from an explicit override or from the denomination code,
 * the picture id prefers idGroup2, and the total quantity is counted only for owned coins. The
 * Global given to the constructor is shared state. markDirtyAndClear sets its dirty flag, and
 * AddCoinListener and EditCoinListener call it before starting EditCoin.
 */
package com.fc.euroscollection;

import java.util.ArrayList;

public class Coin {

    public ArrayList<CoinEntry> entries;
    public int idGroup1 = 0;
    public int id;
    public String sortKey3;
    public int idGroup2 = 0;
    public int idGroup3 = 0;
    public String country = "";
    public String denomination = "";
    public String year = "";
    public String series = "";
    public String mint = "";
    public double faceValueOverride = -1;
    public String title = "";
    public String description = "";
    public String mintage = "";
    public String mintage2 = "";
    public String period = "";
    public String sortKey2;
    public String sortKey1;
    public String label;
    public Boolean owned = false;
    public Boolean visible = true;
    public int rank = 0;
    public int weight = 0;
    public Boolean flagged;
    private Global global;

    public Coin(Global global) {
        this.global = global;
        entries = new ArrayList<CoinEntry>();
    }

    // -1 means no explicit value: derive it from the denomination
    public double getFaceValue() {
        if (faceValueOverride == -1) {
            return computeFaceValue();
        } else {
            return faceValueOverride;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Always sets global.dirty. Entries are kept when the coin is owned and cleared otherwise.
     */
    public void markDirtyAndClear() {
        global.dirty = true;
        if (!owned) {
            entries.clear();
        }
    }

    /**
     * An idGroup2 of 0 means none, so the picture is then the coin's own.
     */
    public int getPictureId() {
        if (idGroup2 == 0) {
            return id;
        } else {
            return idGroup2;
        }
    }

    /**
     * Matches denomination exactly and case-sensitively against the eight codes from "2e" down to
     * "1c". Any other string, including "", yields 0. Example: "20c" gives 0.2.
     */
    public double computeFaceValue() {
        double faceValue = 0;
        if (denomination.equals("2e")) {
            faceValue = 2;
        } else if (denomination.equals("1e")) {
            faceValue = 1;
        } else if (denomination.equals("50c")) {
            faceValue = 0.5;
        } else if (denomination.equals("20c")) {
            faceValue = 0.2;
        } else if (denomination.equals("10c")) {
            faceValue = 0.1;
        } else if (denomination.equals("5c")) {
            faceValue = 0.05;
        } else if (denomination.equals("2c")) {
            faceValue = 0.02;
        } else if (denomination.equals("1c")) {
            faceValue = 0.01;
        }
        return faceValue;
    }

    // An owned coin counts at least 1
    public int sumEntryQuantities() {
        // A coin that isn't owned returns 0 whatever its entries hold. Owned with quantities 2 and
        // 3 gives 5. Owned with no entries, or with quantities summing to 0, gives 1.
        int nb = 0;
        if (owned) {
            for (int i = 0; i < entries.size(); i++) {
                CoinEntry coinEntry = entries.get(i);
                nb += coinEntry.quantity;
            }
            if (nb == 0) {
                nb = 1;
            }
        }
        return nb;
    }
}
