/*
 * Runnable that, when run, passes the notification id given at construction to cancel on the
 * service's f field; it holds no other state.
 */
package work.foreground;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationTask implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationTask(SystemForegroundService systemForegroundService, int id) {
        this.service = systemForegroundService;
        this.notificationId = id;
    }

    public final void run() {
        this.service.f.cancel(this.notificationId);
    }
}
