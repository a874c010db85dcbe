/*
 * Stores a transport event and schedules work for its transport context as one critical section,
 * run by a SynchronizationGuard. The guard runs execute, which uses the scheduler's event store
 * and work scheduler in turn.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class PersistEventSection implements SynchronizationGuard.CriticalSection
{
    public final EventInternal      event;

    public final TransportContext   transportContext;
    public final DefaultScheduler   scheduler;

    public PersistEventSection(DefaultScheduler scheduler, TransportContext transportContext, EventInternal event)
    {
        this.scheduler        = scheduler;
        this.transportContext = transportContext;
        this.event            = event;
    }

    @Override
    public final Object execute()
    {
        scheduler.eventStore.persist(transportContext, event);
        // Scheduling comes after persist, so the work it starts can find the stored event.
        scheduler.workScheduler.schedule(transportContext, 1);
        // Returns null because the section produces no value.
        return null;
    }
}
