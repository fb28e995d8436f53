// Stand-in for the ad-attribution SDK's install attribution (see Tracker in this folder).
package com.kochava.tracker.attribution;

import org.json.JSONObject;

public interface InstallAttributionApi {
    JSONObject toJson();
}
