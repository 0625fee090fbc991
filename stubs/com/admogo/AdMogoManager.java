package com.admogo;

/**
 * Stand-in for the AdMogo SDK's manager. No ad is fetched and nothing is sent, so there is
 * nothing to clear.
 */
public class AdMogoManager {

    public static void clear() {
    }
}
