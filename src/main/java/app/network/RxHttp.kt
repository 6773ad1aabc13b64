/*
 * Builds signed POST calls: postEncryptV makes a fresh instance per request, add collects params,
 * and newCall builds the request, at which point EncryptParam assembles the body with common
 * params and sign.
 */
package app.network

import app.common.ApiConfig
import app.common.ApiHelper
import okhttp3.Call
import okhttp3.RequestBody
import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.FormParam

/**
 * The app's one request entry: a POST of the request name to ApiConfig's base URL with the
 * add(key, value) params, ApiHelper's encrypted common params and the sign over all of them.
 * Awaited with rxhttp.wrapper.param.toAwaitResponse<T>(), which unwraps the server's envelope.
 */
class RxHttp private constructor(private val param: EncryptParam) : BaseRxHttp(), BodyParamFactory {

    fun add(key: String, value: Any?): RxHttp = apply { param.add(key, value) }

    override fun getParam(): EncryptParam = param

    /**
     * The body is assembled when this is called, so every add must come first.
     */
    override fun newCall(): Call = okHttpClient.newCall(param.buildRequest())

    class EncryptParam(private val name: String) : FormParam(ApiConfig.getBaseUrl() + name) {
        override fun getRequestBody(): RequestBody {
            // Works on a copy, so the collected params are not changed and building the body again
            // gives the same result.
            val map = LinkedHashMap(params)
            // Added after the caller's params, so a common param replaces a caller param of the
            // same name.
            map.putAll(ApiHelper.buildRequestParams(name))
            // signed with the request name as prefix, over every param that is sent
            map["sign"] = ApiHelper.signParams(map, name)
            return toBody(map)
        }
    }

    companion object {
        @JvmStatic
        fun postEncryptV(name: String) = RxHttp(EncryptParam(name))
    }
}
