/*
 * Light and dark themes, each carrying a lowercase label readable through the public value field
 * or getValue().
 */
package com.greedygame.core.models.general;

import org.jetbrains.annotations.NotNull;

public enum ThemeData {
    LIGHT("light"),
    DARK("dark")
    ;

    /**
     * Each constant keeps its label in a final field set here.
     */
    ThemeData(String value) {
        this.value = value;
    }

    @NotNull
    public final String value;

    @NotNull
    public final String getValue() {
        return value;
    }

    public static final ThemeData[] all() {
        return new ThemeData[]{
                LIGHT,
                DARK
        };
    }
}
