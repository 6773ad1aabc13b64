/*
 * Tests CallObservable over a raw OkHttp call to the local backend in both sync and async modes.
 * Both modes emit the body text parsed from the envelope. Once the server is stopped, a sync call
 * ends with an IOException. post wraps the request in a CallFactory, so every subscription makes a
 * new Call.
 */
package app.observe

import backend.BackendServer
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser

// Robolectric: OkHttp probes Conscrypt, which must first meet android.os.Build inside the sandbox
@RunWith(RobolectricTestRunner::class)
class CallObservableTest {

    private val client = OkHttpClient()
    /**
     * The parser returns the whole response body as text; body `!!` expects a response that has a
     * body.
     */
    private val bodyText = Parser { it.body!!.string() }

    /**
     * Each call is an empty POST to GetVersionData under the given base URL.
     */
    private fun post(url: String) = CallFactory {
        client.newCall(Request.Builder().url(url + "GetVersionData").post(ByteArray(0).toRequestBody()).build())
    }

    @Test
    fun emitsParsedAnswerThenFailsWhenServerIsGone() {
        val server = BackendServer().start()
        val url = server.url
        try {
            val sync = CallObservable(post(url), bodyText).apply { isSync = true }
            // an unsigned request: the stand-in answers with its sign error in the envelope
            assertTrue(sync.blockingFirst().contains("\"code\":4001"))
            assertTrue(CallObservable(post(url), bodyText).blockingFirst().contains("\"code\":4001"))
        } finally {
            server.stop()
        }
        // The URL still points at the stopped server, so the connection fails. test().await()
        // blocks until that error ends the stream.
        val err = CallObservable(post(url), bodyText).apply { isSync = true }.test().await()
        err.assertError(IOException::class.java)
    }
}
