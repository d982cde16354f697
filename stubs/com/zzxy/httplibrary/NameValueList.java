// Stand-in for com.zzxy.httplibrary (not served): the ordered parameter list of a request.
package com.zzxy.httplibrary;

import java.util.TreeMap;

public class NameValueList {

    private final TreeMap<String, String> map = new TreeMap<>();

    /** Adds a field unless it is already there. */
    public void add(String name, String value) {
        if (!map.containsKey(name)) {
            map.put(name, value);
        }
    }

    /** Sets a field, replacing any earlier value. */
    public void put(String name, String value) {
        map.put(name, value);
    }

    public TreeMap<String, String> toMap() {
        return new TreeMap<>(map);
    }
}
