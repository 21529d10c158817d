package com.fc.euroscollection;

import java.util.ArrayList;

/**
 * Editable coin record; entries holds CoinEntry items.
 */
public class Coin {

    public ArrayList<CoinEntry> entries;
    public int year = 0;
    public int quantity;
    public String yearText;
    public int quantityOverride = 0;
    public int copies = 0;
    public String country = "";
    public String denomination = "";
    public String name = "";
    public String series = "";
    public String catalogNumber = "";
    public double faceValueOverride = -1;
    public String imageName = "";
    public String thumbnail = "";
    public String notes = "";
    public String comment = "";
    public String mintMark = "";
    public String mintCode;
    public String stateCode;
    public String label;
    public Boolean grouped = false;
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

    public String getImageName() {
        return imageName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Always sets global.dirty. Entries are kept when the coin is grouped and cleared otherwise.
     */
    public void markDirtyAndClear() {
        global.dirty = true;
        if (!grouped) {
            entries.clear();
        }
    }

    /**
     * A quantityOverride of 0 means none, so an override of 0 copies cannot be stored.
     */
    public int getCopies() {
        if (quantityOverride == 0) {
            return quantity;
        } else {
            return quantityOverride;
        }
    }

    /**
     * Exact, case-sensitive match on the denomination; for example "50c" gives 0.5. Anything else,
     * including "", gives 0.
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

    // A grouped coin counts at least 1
    public int sumEntryQuantities() {
        int nb = 0;
        if (grouped) {
            for (int i = 0; i < entries.size(); i++) {
                CoinEntry coinEntry = (CoinEntry) entries.get(i);
                nb += coinEntry.quantity;
            }
            if (nb == 0) {
                nb = 1;
            }
        }
        return nb;
    }
}
