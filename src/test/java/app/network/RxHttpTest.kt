/*
 * Tests RxHttp's signed postEncryptV requests against a local BackendServer. Before each test,
 * BASE_URL points at the server and user 10001 is signed in with its sign key. After each test,
 * the server stops and the identity is cleared. One test updates the profile and reads it back
 * unwrapped into UserData; the other checks that server error codes surface through getErrorCode.
 */
package app.network

import app.common.ApiConfig
import app.common.getErrorCode
import backend.BackendServer
import com.example.myapplication.mvvm.model.UserData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.wrapper.param.toAwaitResponse
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class RxHttpTest {
    /**
     * JUnit makes one instance per test method, so each test gets a fresh server.
     */
    private val server = BackendServer().start()

    @Before
    fun signIn() {
        ApiConfig.BASE_URL = server.url
        UserManager.setUserId("10001")
        UserManager.setSignKey("k-10001")
    }

    @After
    fun stop() {
        server.stop()
        UserManager.setUserId("")
        UserManager.setSignKey("")
    }

    @Test
    fun signedRequestReturnsUnwrappedModel() = runBlocking {
        RxHttp.postEncryptV("UpdateUserInfo").add("fields", "{\"Name\":\"Alan B\"}").toAwaitResponse<String>().await()
        val user = RxHttp.postEncryptV("GetUserInfo").add("fileds", "Name,Age,IDStatus")
            .toAwaitResponse<UserData>().await()
        assertEquals("Alan B", user.name)
        assertEquals("28", user.age)
        // Only Name was updated; Age and IDStatus are values the server already holds for user
        // 10001.
        assertEquals(1, user.IDStatus)
    }

    @Test
    fun serverErrorCodeReachesGetErrorCode() {
        // runCatching turns a thrown failure into a Result, so one call can be checked for both
        // its error and its success.
        val call = { runCatching { runBlocking {
            RxHttp.postEncryptV("CallMessageAudioVideo").add("media_type", 2).add("to_uid", "20001")
                .toAwaitResponse<Any>().await()
        } } }
        // With no balance the call fails with 4013. After setBalance(60) it succeeds, and a wrong
        // sign key then gives 4001.
        assertEquals("4013", call().exceptionOrNull()!!.getErrorCode())
        server.setBalance("10001", 60)
        assertEquals(true, call().isSuccess)
        UserManager.setSignKey("wrong")
        assertEquals("4001", call().exceptionOrNull()!!.getErrorCode())
    }
}
