package app.ads.topon;

/**
 * Maps a TopOn network firm id to the platform code the server expects, as TobidAdHelper and
 * TtAdManagerHolder do for their SDKs.
 */
public class AdEcpmManager {

    public static volatile AdEcpmManager instance;

    public static AdEcpmManager getInstance() {
        if (instance == null) {
            synchronized (AdEcpmManager.class) {
                if (instance == null) {
                    instance = new AdEcpmManager();
                }
            }
        }
        return instance;
    }

    // 8 GDT, 15 Pangle (CSJ), 22 Baidu, 28 Kuaishou, 29 Sigmob; others report as 10
    public int getPlatformCode(int firmId) {
        if (firmId == 8) {
            return 4;
        } else if (firmId == 15) {
            return 3;
        } else if (firmId == 22) {
            return 9;
        } else if (firmId == 28) {
            return 6;
        } else if (firmId == 29) {
            return 13;
        } else {
            return 10;
        }
    }

    public int getPlatformId(int firmId) {
        return getPlatformCode(firmId);
    }

    public int platformCode(int firmId) {
        return getPlatformCode(firmId);
    }

    public int getFirmEcpm(int firmId) {
        return getPlatformCode(firmId);
    }
}
