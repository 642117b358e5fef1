/*
 * Callback interface for ad clicks that takes any number of string arguments.
 */
package com.ixrivan.randomvideocall.customads.ui;

public interface AdsClick {
    public void onClick(String... strings);
}
