package com.dormelia.module.account.utils;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class AccountUtils {

    /**
     * Parses text such as ["1:a","2:b"] into IdName(1,a), IdName(2,b). Every entry must contain ':',
     * and a name must not contain ','.
     */
    public static List<IdName> parseIdNames(String box)
    {

        // All double quotes are removed, including any inside names.
        String replace = box.replace("\"","");
        if(replace.startsWith("[")){
            replace = replace.substring(1);
        }
        if(replace.endsWith("]")){
            replace = replace.substring(0,replace.length()-1);
        }
        if(replace.isEmpty()){
            return new ArrayList<IdName>();
        }
        String[] split = replace.split(",");

        List<IdName> temps = new ArrayList<IdName>();
        for (String s : split) {
            // The id ends at the first ':', so the name may contain further colons.
            String id=s.substring(0,s.indexOf(":"));
            String name=s.substring(s.indexOf(":")+1);
            IdName temp = new IdName(id, name);
            temps.add(temp);
        }
        return temps;
    }

    /**
     * This reverses parseIdNames, writing each entry as "id:name".
     */
    public static JSONArray listToJsonArr(List<IdName> temps){
        JSONArray arr=new JSONArray();
        for (IdName temp : temps) {
           arr.add(temp.getId()+":"+temp.getName());
        }
        return arr;
    }

}
