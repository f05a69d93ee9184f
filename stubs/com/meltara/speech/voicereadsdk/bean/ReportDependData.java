// Stand-in for the voice-read SDK's ReportDependData: the session its reports are made under.
package com.meltara.speech.voicereadsdk.bean;

public class ReportDependData {

    private final String token;

    public ReportDependData(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
