// Stand-in for the maker's ad client, an ad service that is not rebuilt here: no ad is ever ready.
package com.dexati.adclient;

import android.content.Context;

public class AdMobManager {
    public static boolean isReady(Context context) {
        return false;
    }

    public static void show() {
    }
}
