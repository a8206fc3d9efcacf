/*
 * Covers the task API: a completion source feeds a continuation chain whose listeners run on the
 * main thread, a failed task yields its result, and cancellation and failure reach listeners and a
 * combined whenAll task. Main-thread work is only checked after idling Robolectric's main looper.
 * Direct-executor work runs in the calling thread.
 */
package app.tasks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskApiTest {

    @Test
    public void completionSourceRunsContinuationChainAndListenersOnMainLooper() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        List<String> seen = new ArrayList<>();
        // 21 is doubled to 42 by continueWith, then turned into the string n=42 by the success
        // continuation.
        Task<String> chain = source.getTask()
                .continueWith(task -> task.getResult() * 2)
                .onSuccessTask(TaskExecutors.MAIN_THREAD, n -> Tasks.forResult("n=" + n));
        chain.addOnSuccessListener(TaskExecutors.MAIN_THREAD, seen::add);
        chain.addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> seen.add("complete"));

        source.setResult(21);
        assertTrue("posted to the main looper, not run inline", seen.isEmpty());
        shadowOf(getMainLooper()).idle();

        // The success listener was registered first and runs first, then the completion listener.
        assertEquals(Arrays.asList("n=42", "complete"), seen);
        try {
            source.setResult(1);
            fail("a second outcome must be refused");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void failedTaskRaisesItsExceptionFromGetResult() {
        IOException cause = new IOException("offline");
        Task<String> failed = Tasks.forException(cause);
        try {
            // A cause of the requested type is rethrown as itself.
            failed.getResult(IOException.class);
            fail();
        } catch (IOException e) {
            assertSame(cause, e);
        }
        try {
            // A cause of any other type arrives wrapped, with the original as the wrapper's cause.
            failed.getResult(IllegalStateException.class);
            fail();
        } catch (RuntimeExecutionException e) {
            assertSame(cause, e.getCause());
        }
    }

    @Test
    public void failureCancelWhenAllAndCallReachTheirListeners() {
        List<Object> seen = new ArrayList<>();
        TaskImpl<String> canceled = new TaskImpl<>();
        canceled.addOnCanceledListener(TaskExecutors.DIRECT_EXECUTOR, () -> seen.add("canceled"));
        Task<String> called = Tasks.call(TaskExecutors.DIRECT_EXECUTOR, () -> {
            throw new IOException("boom");
        });
        // The called task already failed on the direct executor, so this listener runs at once and
        // boom is recorded before canceled.
        called.addOnFailureListener(TaskExecutors.DIRECT_EXECUTOR, e -> seen.add(e.getMessage()));

        Task<Void> all = Tasks.whenAll(canceled, called, Tasks.forResult("ok"));
        assertTrue(!all.isComplete());
        canceled.trySetCancelled();

        assertEquals(Arrays.asList("boom", "canceled"), seen);
        assertTrue(all.getException() instanceof ExecutionException);
        // Only the IOException counts as a failure; the canceled task does not, and the failure
        // decides the combined result over the cancellation.
        assertEquals("1 out of 3 underlying tasks failed", all.getException().getMessage());
        // With no failure among the inputs, one canceled input makes the combined task canceled.
        assertTrue(Tasks.whenAll(canceled, Tasks.forResult(1)).isCanceled());
    }
}
