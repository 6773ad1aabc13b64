// Stand-in for RxHttp's rxhttp.wrapper.param.FormParam: a form-encoded POST built from add(key, value).
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FormParam extends BodyParam {
    /**
     * A repeated key overwrites the earlier value in this stub, whereas RxHttp keeps every added
     * pair.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public FormParam(String url) {
        super(url);
    }

    public FormParam add(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public Map<String, String> getParams() { return params; }

    @Override
    public RequestBody getRequestBody() {
        return toBody(params);
    }

    protected static RequestBody toBody(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : map.entrySet()) builder.add(e.getKey(), e.getValue());
        return builder.build();
    }
}
