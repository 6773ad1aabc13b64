/*
 * Checks the task library's contract under Robolectric. A TaskCompletionSource settles its task
 * only once, listeners run on the main looper once it is idled, background calls run on another
 * thread, and await blocks a worker thread but refuses the main one. Each test completes a task,
 * drains the paused main looper so queued listener callbacks run, then asserts on what the
 * listeners recorded and in what order.
 */
package app.tasks

import android.os.Looper
import app.tasks.api.TaskCompletionSource
import app.tasks.api.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TasksTest {

    /**
     * Robolectric's main looper is paused, so callbacks posted from other threads run only when it
     * is idled. This drains it, sleeping 5 ms between rounds so the other thread can post, until
     * done holds or 5 seconds pass. On timeout it returns quietly and the assertion after it
     * fails.
     */
    private fun idleMainUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun completedTaskCallsItsListenersOnTheMainThreadOnce() {
        val source = TaskCompletionSource<String>()
        val calls = mutableListOf<String>()
        source.task
            .addOnSuccessListener { calls += "success $it ${Looper.myLooper() == Looper.getMainLooper()}" }
            .addOnFailureListener { calls += "failure" }
            .addOnCompleteListener { calls += "complete ${it.result}" }
        source.setResult("a")
        // Only the first completion counts: this exception must leave the result "a" in place and
        // must call no failure listener.
        source.setException(IOException("later calls are ignored"))
        // Listeners are delivered through the main looper, so calls stays empty until it is idled.
        // The "true" in the success entry shows that the listener ran on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("success a true", "complete a"), calls)

        // a listener added after completion is called too
        source.task.addOnSuccessListener { calls += "late $it" }
        // Idles again so that a late listener delivered through the looper has run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("late a", calls.last())
    }

    @Test
    fun failedTaskCallsFailureAndCompleteListeners() {
        val source = TaskCompletionSource<String>()
        val calls = mutableListOf<Any>()
        source.task.addOnSuccessListener { calls += "success" }
            .addOnFailureListener { calls += it }
            .addOnCompleteListener { calls += "complete" }
        val error = IOException("down")
        source.setException(error)
        shadowOf(Looper.getMainLooper()).idle()
        // The failure listener receives the exception instance itself, and the success listener is
        // skipped.
        assertEquals(listOf<Any>(error, "complete"), calls)
        assertTrue(source.task.isComplete && !source.task.isSuccessful)
        // Reading result on a failed task throws a RuntimeException whose cause is the same
        // exception object that was set.
        try {
            source.getTask().result
            fail()
        } catch (e: RuntimeException) {
            assertSame(error, e.cause)
        }
    }

    @Test
    fun callInBackgroundRunsOffTheMainThreadAndDeliversOnIt() {
        var worker: Thread? = null
        // The callable records the thread it ran on, and its return value 42 becomes the task's
        // result.
        val task = Tasks.callInBackground { worker = Thread.currentThread(); 42 }
        var got: Int? = null
        task.addOnSuccessListener { got = it }
        idleMainUntil { got != null }
        assertEquals(42, got)
        // worker was set on the background thread, so it differs from the test thread only if the
        // call did not run inline.
        assertTrue(worker != Thread.currentThread())

        // A checked exception thrown by the callable fails the task and reaches the failure
        // listener as an IOException, not wrapped.
        val failing = Tasks.callInBackground<Int> { throw IOException("io") }
        var failure: Exception? = null
        failing.addOnFailureListener { failure = it }
        idleMainUntil { failure != null }
        assertTrue(failure is IOException)
    }

    @Test
    fun awaitBlocksAWorkerUntilTheTaskCompletes() {
        val source = TaskCompletionSource<String>()
        var awaited: Any? = null
        // await runs on a new thread because the main thread may not wait. Any exception is stored
        // in place of the result so the assertion below shows it.
        val worker = Thread { awaited = try { Tasks.await(source.task) } catch (e: Exception) { e } }
        worker.start()
        // After 50 ms with no result, the worker must still be blocked inside await.
        Thread.sleep(50)
        assertTrue(worker.isAlive)
        source.setResult("done")
        idleMainUntil { !worker.isAlive }
        // Joining after the idle loop makes the worker's write to awaited visible to this thread
        // before it is read.
        worker.join(TimeUnit.SECONDS.toMillis(5))
        assertEquals("done", awaited)

        val failed = TaskCompletionSource<String>().apply { setException(IOException("x")) }
        // For a task that has already failed, await throws an ExecutionException whose cause is
        // the original IOException.
        val thread = Thread { awaited = try { Tasks.await(failed.task) } catch (e: ExecutionException) { e.cause } }
        thread.start(); thread.join(5000)
        assertTrue(awaited is IOException)

        // On the test's main thread, await throws IllegalStateException even though source's task
        // completed with "done".
        try {
            Tasks.await(source.task)
            fail("await on the main thread")
        } catch (e: IllegalStateException) {
        }
    }
}
