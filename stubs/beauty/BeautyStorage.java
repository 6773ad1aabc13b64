package beauty;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.myapplication.mvvm.view.beauty.FaceBeautyData;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the FaceUnity demo's beauty storage copied into the app: the beauty panel's
 * settings (each parameter, the filter, the style) saved as JSON in the app's preferences and
 * read back into a face beauty model.
 */
public class BeautyStorage {
    private static final String KEY = "face_beauty_settings";

    public static void saveFaceBeauty(FaceBeautyData data, FaceBeauty faceBeauty, List<String> filters, int styleIndex) {
        try {
            JSONObject o = new JSONObject();
            JSONObject params = new JSONObject();
            for (Map.Entry<String, Double> e : faceBeauty.getParams().entrySet()) params.put(e.getKey(), e.getValue());
            o.put("params", params);
            o.put("filters", new JSONArray(filters));
            o.put("filter", data == null ? null : data.filterName);
            o.put("style", styleIndex);
            SPStaticUtils.put(KEY, o.toString());
        } catch (JSONException ignored) {
        }
    }

    /** Puts the saved parameters into the model; returns the saved style index (0 when none). */
    public static int loadFaceBeauty(FaceBeauty faceBeauty) {
        try {
            JSONObject o = new JSONObject(SPStaticUtils.getString(KEY, "{}"));
            JSONObject params = o.optJSONObject("params");
            if (params != null) {
                for (java.util.Iterator<String> it = params.keys(); it.hasNext(); ) {
                    String k = it.next();
                    faceBeauty.setParam(k, params.getDouble(k));
                }
            }
            return o.optInt("style", 0);
        } catch (JSONException e) {
            return 0;
        }
    }
}
