// Stand-in for RxHttp's rxhttp.wrapper.BodyParamFactory: a CallFactory whose request has a body param.
package rxhttp.wrapper;

import rxhttp.wrapper.param.BodyParam;

public interface BodyParamFactory extends CallFactory {
    BodyParam getParam();
}
