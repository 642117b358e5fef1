// Stand-in for the Yodo1 MAS SDK for local runs and tests: an empty view that reports loaded, without network.
package com.yodo1.mas.banner;

public enum Yodo1MasBannerAdSize {
    Banner
}
