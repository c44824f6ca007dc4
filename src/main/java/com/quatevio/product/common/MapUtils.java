/*
 * Reads int and string values from loosely typed hash maps with defaults for missing entries, and
 * flattens an object's own fields into a string map by reflection.
 */
package com.quatevio.product.common;

import java.lang.reflect.Field;
import java.util.HashMap;

public class MapUtils{
    /**
     * Returns 0 for a null map, absent key or null value; otherwise parses the value's text, so
     * "12" gives 12 and "abc" throws NumberFormatException to the caller.
     */
    public static int getInt(HashMap<String, ?> map, String key) {
        int result = 0;
        if (map == null || !map.containsKey(key) || map.get(key) == null) {
            return result;
        }
        result = Integer.parseInt(map.get(key).toString());
        return result;
    }

    /**
     * Returns "" for a null map, absent key or null value, and also when the value's text is the
     * literal "null".
     */
    public static String getString(HashMap<String, ?> map, String key) {
        String result = "";
        if (map == null || !map.containsKey(key) || map.get(key) == null) {
            return result;
        }
        result = map.get(key).toString();
        if ("null".equals(result)) {
            result = "";
        }
        return result;
    }
    /**
     * Copies only fields declared on the object's own class, statics included. A field whose value
     * is null is left out of the map.
     */
    public static HashMap<String,String> toStringMap(Object object){
        if (object == null) return null;
        HashMap<String,String> map = new HashMap<>();
        try{
            Field[] fields = object.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object value = field.get(object);
                if (value != null) {
                    map.put(field.getName(), value.toString());
                }
            }
        } catch (Exception e){

        }
        return map;
    }
}
