package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics service (Firebase Analytics), which can't be had here: its client keeps
 * the user properties and events it is given.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public final Client client = new Client();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static final class Client {
        public final Map<String, String> userProperties = new HashMap<>();
        public final List<String> eventNames = new ArrayList<>();
        public final List<Bundle> eventParams = new ArrayList<>();

        /** Runs an operation on the client, such as setting a user property. */
        public void c(Runnable operation) {
            operation.run();
        }

        public void logEvent(String origin, String name, Bundle params, boolean isUserAction) {
            eventNames.add(name);
            eventParams.add(params);
        }
    }
}
