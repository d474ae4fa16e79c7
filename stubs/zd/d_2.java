package zd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

/** Stand-in for the remote-config service's config container: the key-value configs it holds. */
public final class d_2 {
    /** Fetch time given to default configs. */
    public static final Date g = new Date(0L);

    public final JSONObject configs;

    public d_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization, long templateVersion) {
        this.configs = configs;
    }
}
