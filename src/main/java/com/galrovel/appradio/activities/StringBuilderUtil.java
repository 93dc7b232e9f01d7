package com.galrovel.appradio.activities;

// Crea un StringBuilder que empieza con el prefijo dado.

public class StringBuilderUtil {

    /**
     * Returns a new mutable builder on each call, so callers may append freely.
     */
    public static StringBuilder withPrefix(String prefix) {
        return new StringBuilder().append(prefix);
    }
}
