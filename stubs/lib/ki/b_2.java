// Stands in for FirebaseRemoteConfig (shrunk name): its activated-config cache and A/B testing hook.
package ki;

import com.google.firebase.abt.FirebaseABTesting;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class b_2 {
    public final li.c_2 d;
    public final FirebaseABTesting b;

    public b_2(li.c_2 activatedConfigsCache, FirebaseABTesting abTesting) {
        this.d = activatedConfigsCache;
        this.b = abTesting;
    }

    /** toExperimentsList: each JSON object of the array as a string map. */
    public static ArrayList c(JSONArray array) throws JSONException {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Map<String, String> map = new HashMap<>();
            org.json.JSONObject object = array.getJSONObject(i);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
