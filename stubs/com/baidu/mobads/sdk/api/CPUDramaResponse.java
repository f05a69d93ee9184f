// Stand-in for the Baidu content SDK's CPUDramaResponse: the drama episode an event is about.
package com.baidu.mobads.sdk.api;

public class CPUDramaResponse {

    private final String dramaSubVideoId;

    public CPUDramaResponse(String dramaSubVideoId) {
        this.dramaSubVideoId = dramaSubVideoId;
    }

    public String getDramaSubVideoId() {
        return dramaSubVideoId;
    }
}
