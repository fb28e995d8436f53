// Stand-in for the ad-attribution SDK's tracker, which no registry here serves. Only the members
// that MainViewModel calls; it reports no attribution unless a test has given it one.
package com.kochava.tracker;

import android.content.Context;
import com.kochava.tracker.attribution.InstallAttributionApi;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;
import com.kochava.tracker.log.LogLevel;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.json.JSONObject;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private final List<RetrievedInstallAttributionListener> waiting = new ArrayList<>();
    private JSONObject attribution = new JSONObject();
    private boolean started;
    private String deviceId = "";

    public static Tracker getInstance() {
        return INSTANCE;
    }

    // Logging, consent and ad-tracking settings change nothing in this stand-in, which sends nothing.
    public void setLogLevel(LogLevel logLevel) {
    }

    public void setIntelligentConsentGranted(boolean granted) {
    }

    public void setAppLimitAdTracking(boolean limit) {
    }

    /** Starts the tracker with a new device id and answers the attribution requests made before. */
    public void startWithAppGuid(Context context, String appGuid) {
        // The context and app GUID are ignored here, whereas the real tracker uses the GUID to
        // identify the app to its server.
        if (started) {
            return;
        }
        started = true;
        deviceId = "KA" + UUID.randomUUID().toString().replace("-", "");
        for (RetrievedInstallAttributionListener listener : waiting) {
            answer(listener);
        }
        waiting.clear();
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** Answers at once once started; before that, when the tracker starts. */
    public void retrieveInstallAttribution(RetrievedInstallAttributionListener listener) {
        if (started) {
            answer(listener);
        } else {
            waiting.add(listener);
        }
    }

    /** For tests: the install attribution that the next answers carry, as the attribution server sends it. */
    public void setInstallAttribution(JSONObject attribution) {
        this.attribution = attribution;
    }

    private void answer(RetrievedInstallAttributionListener listener) {
        final JSONObject json = attribution;
        listener.onRetrievedInstallAttribution(() -> json);
    }
}
