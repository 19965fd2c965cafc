// Stand-in for the Adjust SDK: not served by the registry; does nothing but let the app's code run.
package com.adjust.sdk;

public class AdjustEvent {
    public AdjustEvent(String eventToken) {}
    public void addPartnerParameter(String key, String value) {}
    public void setRevenue(double revenue, String currency) {}
}
