package app.request;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue {

    public final ArrayDeque<QueuedTask> pending = new ArrayDeque<>();
    public final ThreadPoolExecutor executor;
    public QueuedTask current = null;

    public TaskQueue() {
        // One thread and an unbounded queue: submitted tasks run one at a time.
        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        //Create a single queue, so there can't be multiple tasks are running at a time:
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, queue);
    }

    public void startNext() {
        // An empty deque gives null, so a null current means idle.
        current = pending.poll();
        if (current != null) {
            current.executeOnExecutor(executor);
        }
    }

}
