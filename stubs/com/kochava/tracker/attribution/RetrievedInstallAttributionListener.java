// Stand-in for the ad-attribution SDK's attribution callback (see Tracker in this folder).
package com.kochava.tracker.attribution;

public interface RetrievedInstallAttributionListener {
    void onRetrievedInstallAttribution(InstallAttributionApi installAttribution);
}
