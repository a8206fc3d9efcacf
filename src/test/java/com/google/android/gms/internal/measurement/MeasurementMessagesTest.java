/*
 * Checks that setting a name on an Event, and on an EventParam through its builder, reports that
 * name as present while the other fields stay unset.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MeasurementMessagesTest {

    @Test
    public void aNameSetOnAnEventOrAParameterIsReportedAsTheName() {
        Event event = Event.newBuilder().build();
        Event.setName(event, "level_up");
        assertTrue(event.hasName());
        assertFalse(event.hasLastUpdated());

        EventParam param = EventParam.getDefaultInstance().createBuilder().setName("level").build();
        assertEquals("level", param.getName());
        assertTrue(param.hasName());
        assertFalse(param.hasValue());
    }
}
