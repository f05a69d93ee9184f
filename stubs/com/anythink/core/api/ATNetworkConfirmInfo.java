// Stand-in for TopOn's ATNetworkConfirmInfo (a network's download-confirm data; the stand-in serves no downloads).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
