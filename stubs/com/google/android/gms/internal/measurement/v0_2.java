package com.google.android.gms.internal.measurement;

import analytics.Analytics;

/** Stand-in for the analytics service's set-user-property operation: it stores the value on the client. */
public final class v0_2 implements Runnable {
    private final Analytics.Client client;
    private final String name;
    private final String value;

    public v0_2(Analytics.Client client, String origin, String name, String value, boolean isUserAction) {
        this.client = client;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        client.userProperties.put(name, value);
    }
}
