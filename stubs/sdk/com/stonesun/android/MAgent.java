// Stand-in for the Stonesun analytics SDK (MAgent): only the debug switch the app sets.
package com.stonesun.android;

public class MAgent {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
