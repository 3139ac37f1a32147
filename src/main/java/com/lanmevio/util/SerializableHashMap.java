package com.lanmevio.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A String map that travels in an Intent or Bundle as one Serializable extra.
 */
public class SerializableHashMap implements Serializable {

    private HashMap<String, String> map = new HashMap<>();

    public Map<String, String> getMap() {
        return map;
    }
}
