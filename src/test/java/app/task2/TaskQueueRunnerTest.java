/*
 * Robolectric test of TaskQueueRunner. It starts a real activity, queues two recording tasks and a
 * final failing one, runs the runner on its own thread, and then drains the main looper. The
 * expected event order puts both prepares before both runs, because work posted to the main looper
 * only runs once the test idles it after the worker is done.
 */
package app.task2;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ui.dialog.BaseViewBindingActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueRunnerTest {

    /** The smallest screen on the base activity, as the language screens use the queue. */
    public static class HostActivity extends BaseViewBindingActivity<ViewBinding> {
        @Override
        public ViewBinding createBinding() {
            View root = new View(this);
            // A ViewBinding whose root is a bare View; a lambda works because getRoot is its only
            // abstract method.
            return () -> root;
        }

        @Override
        public void loadData() {
        }

        @Override
        public void setupListeners() {
        }

        @Override
        public void setupViews() {
        }
    }

    @Test
    public void tasksPrepareOnTheWorkerThenRunOnTheUiThreadInOrder() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        TaskQueueRunner runner = new TaskQueueRunner(activity);
        // Set true before the thread starts; the third task clears it again inside prepare, just
        // before throwing.
        runner.running = true;
        List<String> events = new ArrayList<>();
        for (String name : new String[]{"first", "second"}) {
            runner.queue.add(new TaskQueueRunner.UiTask() {
                @Override
                public void prepare() {
                    // Records whether prepare ran on the main looper; the expected list has no "on
                    // ui", so both prepares must run off the main thread.
                    events.add(name + (Looper.myLooper() == Looper.getMainLooper() ? " prepared on ui" : " prepared"));
                }

                @Override
                public void run() {
                    events.add(name + " run");
                }
            });
        }
        // No run override: this task fails in prepare, and its message must show up as the latest
        // toast.
        runner.queue.add(new TaskQueueRunner.UiTask() {
            @Override
            public void prepare() {
                runner.running = false;
                throw new IllegalStateException("broken file");
            }
        });
        Thread worker = new Thread(runner);
        worker.start();
        // Waits at most ten seconds, so a worker that never stops makes the assertions fail
        // instead of hanging the test.
        worker.join(TimeUnit.SECONDS.toMillis(10));
        // Runs the work the worker posted to the main looper; no run can have happened before this
        // line.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("first prepared", "second prepared", "first run", "second run"), events);
        assertEquals("broken file", ShadowToast.getTextOfLatestToast());
    }
}
