package com.wxiwei.office.res;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the office engine's string table: the texts that the stand-in shows, by key. */
public class ResKit {
    private static final ResKit KIT = new ResKit();
    private final Map<String, String> strings = Collections.singletonMap("DIALOG_FORMAT_ERROR",
            "This file can't be opened: it is damaged or not of its kind.");

    public static ResKit instance() {
        return KIT;
    }

    /** The text under key, or the key itself when there is none. */
    public String getLocalString(String key) {
        String text = strings.get(key);
        return text != null ? text : key;
    }
}
