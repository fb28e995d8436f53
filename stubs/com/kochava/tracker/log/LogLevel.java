// Stand-in for the ad-attribution SDK's log levels (see Tracker in this folder).
package com.kochava.tracker.log;

public enum LogLevel {
    /**
     * Only TRACE exists here; the SDK's enum also has other levels.
     */
    TRACE
}
