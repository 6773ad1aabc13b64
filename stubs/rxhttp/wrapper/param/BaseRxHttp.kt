// Stand-in for the BaseRxHttp that RxHttp's compiler generates: the OkHttp client and the app's response parser
// (app.network.ResponseParser, annotated @Parser(name = "Response") in RxHttp's scheme) as wrapResponseParser/toAwaitResponse.
package rxhttp.wrapper.param

import app.network.ResponseParser
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import okhttp3.OkHttpClient
import rxhttp.toAwait
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser

abstract class BaseRxHttp : CallFactory {
    companion object {
        @JvmStatic
        val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
        }

        @JvmStatic
        fun <T> wrapResponseParser(type: Type): Parser<T> = ResponseParser(type)
    }
}

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> CallFactory.toAwaitResponse(): Await<T> =
    toAwait(BaseRxHttp.wrapResponseParser<T>(typeOf<T>().javaType))
