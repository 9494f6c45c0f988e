/*
 * Turns product SKU data into selectable property groups and finds the SKU for a chosen pair of
 * values. getData splits each SKU's PropertyNames into one Enty per property position and removes
 * duplicates within each position. getSkus parses a JSON SKU array, keys it by Properties and
 * looks up the key rebuilt from two selected Enty objects.
 */
package com.dormelia.module.shopping.utils;

import com.alibaba.fastjson.JSON;
import com.dormelia.entity.ProductSkus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProFieldUtil {

    /**
     * For fKey 10 with key 3 and fKey 20 with key 7, the lookup key is 10:3;20:7; no match returns
     * null. The JSON is reparsed on every call.
     */
    public static ProSkus getSkus(String data, Enty first, Enty second) {
        Map<String, ProSkus> map = ReadData(data);
        return map.get(first.fKey + ":" + first.entys.key + ";" + second.fKey + ":" + second.entys.key);

    }

    private static Map<String, ProSkus> ReadData(String data) {
        List<ProSkus> list = JSON.parseArray(data, ProSkus.class);
        Map<String, ProSkus> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            // A later SKU with the same Properties replaces an earlier one.
            map.put(list.get(i).Properties, list.get(i));
        }
        return map;
    }


    /**
     * 按属性位置分组，每组内去重
     */
    public static List<List<Enty>> getData(List<ProductSkus> list) {

        // The row count comes from the first SKU's segment count. An empty list therefore throws,
        // a later SKU with more segments overflows the array, and one with fewer leaves null cells
        // that new Enty cannot split.
        String[][] valuesByProperty = new String[list.get(0).getPropertyNames().split(";").length][
                list.size()];

        for (int i = 0; i < list.size(); i++) {
            String[] groupBy = list.get(i).getPropertyNames().split(";");
            for (int j = 0; j < groupBy.length; j++) {
                valuesByProperty[j][i] = groupBy[j];
            }
        }
        List<List<Enty>> superList = new ArrayList<>();

        for (int i = 0; i < valuesByProperty.length; i++) {
            List<Enty> entyList = new ArrayList<>();
            for (int j = 0; j < valuesByProperty[i].length; j++) {
                Enty enty = new Enty(valuesByProperty[i][j]);
                // contains uses Enty.equals, which compares only entys.key and entys.value, so two
                // segments that differ only in fKey or fValue count as one.
                if (!entyList.contains(enty)) {
                    entyList.add(enty);
                }
            }
            superList.add(entyList);
        }
        return superList;
    }


    public static class Enty {
        public String fKey;
        public String fValue;

        public Entys entys;

        @Override
        public boolean equals(Object o) {
            Enty othr = (Enty) o;
            return othr.entys.key.equals(entys.key) && othr.entys.value.equals(entys.value);
        }

        public Enty(String enty) {
            // A segment p:v:Name:Val yields fKey p, entys.key v, fValue Name and entys.value Val;
            // fewer than four parts throws.
            String[] fields = enty.split(":");
            fKey = fields[0];
            fValue = fields[2];
            entys = new Entys(fields);
        }
    }

    public static class Entys {
        public String key;
        public String value;

        public Entys(String[] fields) {
            key = fields[1];
            value = fields[3];
        }
    }

    public static class ProSkus {

        String ID;
        String ProductId;
        int Price;
        int stock;
        String Properties;
        String PropertyNames;

        public ProSkus(String iD, String productId, int price, int stock, String properties,
                       String propertyNames) {
            super();
            ID = iD;
            ProductId = productId;
            Price = price;
            this.stock = stock;
            Properties = properties;
            PropertyNames = propertyNames;
        }

        public ProSkus() {

        }

    }
}
