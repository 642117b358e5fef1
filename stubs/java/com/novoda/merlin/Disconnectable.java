// Stand-in for Novoda Merlin (com.novoda.merlin) for local runs and tests: driven by the platform ConnectivityManager.
package com.novoda.merlin;

public interface Disconnectable {
    void onDisconnect();
}
