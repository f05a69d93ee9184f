/*
 * Holds two stateless conversions that the ad managers apply to each impression's ad info: a
 * network id becomes the app's ad type code, and a price string becomes a decimal string.
 */
package ad.tobid;

import android.text.TextUtils;

import app.helper.Logger;

public class TobidAdHelper {

    public static volatile TobidAdHelper instance;

    /**
     * Lazy singleton: the volatile field and the second null check inside the lock stop callers
     * racing on first use from building two instances.
     */
    public static TobidAdHelper getInstance() {
        if (instance == null) {
            synchronized (TobidAdHelper.class) {
                if (instance == null) {
                    instance = new TobidAdHelper();
                }
            }
        }
        return instance;
    }

    // Maps a ToBid network id to the app's own ad type code
    public int toAdType(int tobidSdkId) {
        Logger.debug("TobidAdManagerHolder", "getAdTypeByTobid type = " + tobidSdkId);
        // For example, 16 gives 4 and 9 gives 13, and any id not listed gives 10.
        if (tobidSdkId == 16) {
            return 4;
        } else if (tobidSdkId == 30) {
            return 3;
        } else if (tobidSdkId == 21) {
            return 9;
        } else if (tobidSdkId == 19) {
            return 6;
        } else if (tobidSdkId == 9) {
            return 13;
        } else {
            return 10;
        }
    }

    // Divides the price by 100; empty or unparsable input gives "0"
    public String centsToYuan(String stringPrice) {
        try {
            if (stringPrice == null || TextUtils.isEmpty(stringPrice)) {
                return "0";
            }
            String dollar = "0";
            try {
                // Only whole numbers parse: "150" gives 1.5 and so "1.5", and "100" gives "1.0".
                // "12.5" throws, so the result stays "0".
                int priceInt = Integer.parseInt(stringPrice);
                double money =(double) priceInt / (double) 100;
                dollar = "" + money;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return dollar;
        } catch (Throwable e) {
            return "0";
        }
    }

}
