package tracking;

// Stand-in for the attribution SDK (Adjust), not used here:
// its event tracker. The events are kept in order for a test to read.

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    public static final List<TrackingEvent> tracked = new ArrayList<>();

    public static void trackEvent(TrackingEvent event) {
        tracked.add(event);
    }
}
