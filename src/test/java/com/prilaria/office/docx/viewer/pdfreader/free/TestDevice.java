/*
 * Static helpers that the screen tests share, working on the Robolectric host's storage, clock and
 * files. Time moves in two ways here: the main looper's clock is advanced so posted and delayed
 * work runs, and real sleeps give background threads the chance to finish and post back. PDFs are
 * written with pdfbox, and started activities are read from the shadow application's record.
 */
package com.prilaria.office.docx.viewer.pdfreader.free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The Robolectric device that the screen tests run on: its storage, its clock, its documents. */
public final class TestDevice {
    /**
     * Not instantiable; everything is static.
     */
    private TestDevice() {
    }

    /** Makes the external storage directory the device's one storage volume and returns it. */
    public static File storage() {
        File root = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        ShadowEnvironment.addExternalDir(root.getPath());
        return root;
    }

    /** Runs the main looper, with the clock moving on, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds, each moving the looper clock 20 ms and sleeping 20 ms of real time.
        // That gives about six seconds of each before the final assertion fails the test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets half a second of frames pass on the screen: views are laid out and drawn, animations end. */
    public static void frames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // One bitmap, sized to the laid-out screen, is reused for all 30 draws; 30 frames of 16 ms
        // make the 480 ms of the half second.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(new Canvas(bitmap));
        }
    }

    /** A PDF with that many empty pages. */
    public static File pdf(File file, int pages) throws IOException {
        // Parent folders are created first, so the file must have a parent path.
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                // Each PDPage has pdfbox's default Letter size and no content.
                document.addPage(new PDPage());
            }
            document.save(file);
        }
        return file;
    }

    /** The class of the next activity that the app started. */
    public static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each call consumes one recorded start, so repeated calls walk through successive starts;
        // null means nothing more was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
