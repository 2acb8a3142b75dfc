// Stands in for Firebase Remote Config's ConfigContainer (shrunk name): d holds the A/B testing experiments.
package li;

import org.json.JSONArray;

public final class d_2 {
    public final JSONArray d;

    public d_2(JSONArray abtExperiments) {
        this.d = abtExperiments;
    }
}
