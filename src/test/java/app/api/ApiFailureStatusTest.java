package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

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
        assertEquals("8: ", new ApiException(Status.OooOOOo).getMessage());
        assertTrue(Status.OooOOO.OooOOoo());
        assertFalse(Status.OooOOo.OooOOoo());
    }

    @Test
    public void statusTravelsThroughAParcelAndSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        new Status(16, "gone").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(new Status(16, "gone"), Status.CREATOR.createFromParcel(parcel));

        // A newer writer's extra field (id 1000) is skipped; a missing message reads as null.
        parcel = Parcel.obtain();
        int start = safeparcel.ParcelWriter.beginObjectHeader(parcel);
        safeparcel.ParcelWriter.writeInt(parcel, 1, 7);
        safeparcel.ParcelWriter.writeLong(parcel, 1000, 42L);
        safeparcel.ParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        Status read = Status.CREATOR.createFromParcel(parcel);
        assertEquals(7, read.OooOO0());
        assertNull(read.OooOO0O());
    }
}
