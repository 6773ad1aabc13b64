// Stand-in for RxHttp's coroutine extensions (package rxhttp): toAwait, retry, delay.
package rxhttp

import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Runs the call on OkHttp's dispatcher and parses the response; cancelling the coroutine cancels the call.
 * The caller goes on through its own dispatcher, as after a network's delay, even when a loopback answer
 * comes back before the coroutine has suspended.
 */
fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = try {
        suspendCancellableCoroutine { cont ->
            val call = newCall()
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

                override fun onResponse(call: Call, response: Response) {
                    val result = response.use { runCatching { parser.onParse(it) } }
                    result.onSuccess { cont.resume(it) }.onFailure { cont.resumeWithException(it) }
                }
            })
        }
    } finally {
        kotlinx.coroutines.yield()
    }
}

/** Awaits again up to [times] more times, [period] ms apart, while [test] accepts the failure. */
fun <T> Await<T>.retry(
    times: Long = Long.MAX_VALUE,
    period: Long = 0,
    test: (suspend (Throwable) -> Boolean)? = null
): Await<T> = object : Await<T> {
    override suspend fun await(): T {
        var left = times
        while (true) {
            try {
                return this@retry.await()
            } catch (t: Throwable) {
                if (left-- <= 0 || (test != null && !test(t))) throw t
                kotlinx.coroutines.delay(period)
            }
        }
    }
}

/** Hands the result over [time] ms after it arrived. */
fun <T> Await<T>.delay(time: Long): Await<T> = object : Await<T> {
    override suspend fun await(): T {
        val t = this@delay.await()
        kotlinx.coroutines.delay(time)
        return t
    }
}
