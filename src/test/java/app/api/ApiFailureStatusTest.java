/*
 * Checks that an ApiException carried by a failed task keeps its Status, with the message
 * formatted as code, colon, space and status message, and that only the success status reports
 * success.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.tasks.Tasks;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiFailureStatusTest {

    @Test
    public void failedTaskCarriesTheStatusAsCodeAndMessage() {
        try {
            Tasks.forException(new ApiException(new Status(12501, "cancelled"))).getResult(ApiException.class);
            fail();
        } catch (ApiException e) {
            assertEquals("12501: cancelled", e.getMessage());
        }
        // A status with no message still gets the code and separator, which leaves "8: ".
        assertEquals("8: ", new ApiException(Status.RESULT_INTERNAL_ERROR).getMessage());
        assertTrue(Status.RESULT_SUCCESS.isSuccess());
        assertFalse(Status.RESULT_CANCELED.isSuccess());
    }
}
