/*
 * Subtitle with a single event at time 0: the stored cues apply from time 0 onward, and nothing is
 * shown before it.
 */
package subtitle;

import java.util.Collections;
import java.util.List;

import text.Subtitle;

import util.Checks;

public final class CueList implements Subtitle {
    public Object cues;

    public CueList(List cues) {
        this.cues = cues;
    }

    @Override
    public final List getCues(long timeUs) {
        if (timeUs >= 0) {
            return (List) this.cues;
        }
        // Negative times come before the only event, so they get no cues.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final long getEventTime(int index) {
        // Only index 0 exists because getEventTimeCount is 1.
        Checks.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }

    @Override
    public final int getNextEventTime(long timeUs) {
        // Returns index 0 of the single event for times before it, and -1 once it is reached. For
        // example, -5 gives 0 and 0 gives -1.
        return timeUs < 0 ? 0 : -1;
    }

    public CueList() {
    }
}
