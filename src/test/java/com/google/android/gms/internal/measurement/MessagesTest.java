package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The measurement messages build and read back their values. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class MessagesTest {
    @Test
    public void buildersBuildAndCopyOnWriteAfterBuild() {
        ConfigBuilder builder = Config.DEFAULT_INSTANCE.createBuilder().setAppId("app-1");
        Config first = builder.build();
        Config second = builder.setAppId("app-2").build();
        assertEquals("app-1", first.getAppId());
        assertEquals("app-2", second.getAppId());
        assertFalse(second.hasSampleRate());
        assertEquals("", Config.DEFAULT_INSTANCE.getAppId());

        Event event = Event.newBuilder().setName("purchase").build();
        assertTrue(event.hasName());
        assertEquals("purchase", event.getName());
        assertSame(Value.getDefaultInstance(), event.getMetadata());

        EventParam param = EventParam.DEFAULT_INSTANCE.createBuilder().setName("currency").build();
        assertTrue(param.hasName());
        assertFalse(param.hasValue());
        assertEquals("currency", param.getName());
    }

    @Test
    public void repeatedFieldsAreFrozenAndUnknownEnumNumbersReadAsTheFirstConstant() {
        Event event = Event.newBuilder().build();
        try {
            event.getParamsList().add(EventParam.getDefaultInstance());
            fail("a built message's repeated field changed");
        } catch (UnsupportedOperationException expected) {
        }
        try {
            Event.newBuilder().setParam(0, EventParam.getDefaultInstance());
            fail("set past the end of an empty repeated field");
        } catch (IndexOutOfBoundsException expected) {
        }
        assertEquals(1, Filter.getDefaultInstance().getOperatorValue());
        assertEquals(1, Value.getDefaultInstance().getKindValue());
        assertTrue(FilterStringChecker.INSTANCE.isInRange(FilterOperator.COUNT - 1));
        assertFalse(FilterStringChecker.INSTANCE.isInRange(FilterOperator.COUNT));
        assertFalse(ValueStringChecker.INSTANCE.isInRange(-1));
    }
}
