// Stand-in for the voice-read SDK's AdSlot: which voice task resource to load.
package com.meltara.speech.voicereadsdk.bean;

public class AdSlot {

    private final String resourceId;

    private AdSlot(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public static class Builder {

        private String resourceId;

        public Builder resourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(resourceId);
        }
    }
}
