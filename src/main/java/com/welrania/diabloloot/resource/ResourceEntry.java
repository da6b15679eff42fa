/*
 * Holds six arrays of item ids, one per item level band from 0-15 up to 80-100, and hands them out
 * either by band number or as one flattened list of strings carrying each band's bounds. Gson
 * fills the private fields by name from the JSON file, so renaming a field changes the key it
 * expects.
 */
package com.welrania.diabloloot.resource;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ResourceEntry {

    @Expose
    private String[] itemslevel0_15 = new String[0];

    @Expose
    private String[] itemslevel15_30 = new String[0];

    @Expose
    private String[] itemslevel30_45 = new String[0];

    @Expose
    private String[] itemslevel45_60 = new String[0];

    @Expose
    private String[] itemslevel60_80 = new String[0];

    @Expose
    private String[] itemslevel80_100 = new String[0];


    /**
     * Arguments are stored as given, lowest band first, without copying.
     */
    public ResourceEntry(String[] items1, String[] items2, String[] items3, String[] items4, String[] items5, String[] items6) {
        this.itemslevel0_15 = items1;
        this.itemslevel15_30 = items2;
        this.itemslevel30_45 = items3;
        this.itemslevel45_60 = items4;
        this.itemslevel60_80 = items5;
        this.itemslevel80_100 = items6;
    }

    /**
     * Bands are numbered 1 to 6 in field order; any other number gives a new empty array, while a
     * band the JSON file omitted comes back null.
     */
    public String[] getItemList(int listNumber){
        if(listNumber == 1){
            return itemslevel0_15;
        }else if(listNumber == 2){
            return itemslevel15_30;
        }else if(listNumber == 3){
            return itemslevel30_45;
        }else if(listNumber == 4){
            return itemslevel45_60;
        }else if(listNumber == 5){
            return itemslevel60_80;
        }else if(listNumber == 6){
            return itemslevel80_100;
        }
        return new String[0];
    }

    /**
     * Every item of the six bands as "itemId;min;max" with its band's bounds, for example
     * "minecraft:iron_sword;45;60". MethodHandler reads the three parts back.
     */
    public String[] getItemList(){
        // Band n spans bounds[n-1] to bounds[n], so band 1 gives 0 and 15 and band 2 gives 15 and
        // 30; neighbouring bands share their boundary value.
        int[] bounds = {0, 15, 30, 45, 60, 80, 100};
        List<String> list = new ArrayList<>();
        for(int band = 1; band <= 6; band++){
            String[] items = getItemList(band);
            // Gson leaves a band missing from the file null.
            if(items != null){
                for(String item : items){
                    list.add(item + ";" + bounds[band - 1] + ";" + bounds[band]);
                }
            }
        }
        return list.toArray(new String[0]);
    }

}
