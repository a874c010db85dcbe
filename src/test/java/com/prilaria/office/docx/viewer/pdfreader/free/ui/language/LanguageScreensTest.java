/*
 * Tests the two language pickers: the one shown on first run and the one opened from home. Both
 * fill their languages list and RecyclerView some time after setup, so each test waits for rows to
 * appear before reading the selection. Applying a choice writes its code to the default shared
 * preferences under Selected_Language; the first-run screen then opens home and finishes, while
 * the home one restarts the app at its splash screen in a new, cleared task.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.language;

import static com.prilaria.office.docx.viewer.pdfreader.free.TestDevice.frames;
import static com.prilaria.office.docx.viewer.pdfreader.free.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.home.HomeActivity;
import com.telriro.teldeza.TeldeZa;
import com.telriro.teldeza.ui.splash.PHSplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.document.LanguageItem;
import app.util3.LanguageManager;

/** The first-run language screen and the one opened from home, each from its intent. */
@RunWith(RobolectricTestRunner.class)
public class LanguageScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default shared preferences, where both screens store the chosen code under
     * Selected_Language.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void backToEnglish() {
        // Runs after every test so a language picked here does not carry over into other tests
        // that expect English texts.
        LanguageManager.setAppLanguage(app, "en");
    }

    @Test
    public void introPreselectsTheDeviceLanguageAndApplyOpensHomeInThePickedOne() {
        LanguageIntroActivity activity = Robolectric.buildActivity(LanguageIntroActivity.class).setup().get();
        // Waits for both the list data and at least one laid-out row, since pick() needs view
        // holders to click.
        waitFor(() -> !activity.languages.isEmpty() && activity.recyclerView.getChildCount() > 0);
        // Under the test's default English locale, English heads the list and starts selected.
        assertEquals("English", activity.languages.get(0).name);
        assertTrue(activity.languages.get(0).selected);

        pick(activity, activity.languages, activity.recyclerView, "de");
        // Only one language may be selected at a time; picking de clears English.
        assertEquals(1, activity.languages.stream().filter(l -> l.selected).count());
        activity.findViewById(R.id.mBtnApply).performClick();

        assertEquals("de", preferences.getString("Selected_Language", null));
        // Applying also marks the intro as complete, so it is not shown again.
        assertTrue(TeldeZa.getInstance().e.getBoolean("intro_complete", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeLanguagePreselectsTheSavedOneAndApplyRestartsTheApp() {
        // The saved code is written before the screen is built, so the screen reads fr as the
        // current choice.
        preferences.edit().putString("Selected_Language", "fr").commit();
        LanguageHomeActivity activity = Robolectric.buildActivity(LanguageHomeActivity.class).setup().get();
        waitFor(() -> !activity.languages.isEmpty() && activity.recyclerView.getChildCount() > 0);
        // English always heads the list; the saved language follows it, selected.
        assertFalse(activity.languages.get(0).selected);
        assertEquals("fr", activity.languages.get(1).code);
        assertTrue(activity.languages.get(1).selected);

        pick(activity, activity.languages, activity.recyclerView, "it");
        activity.findViewById(R.id.mBtnApply).performClick();

        assertEquals("it", preferences.getString("Selected_Language", null));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(PHSplashActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must match exactly: a new task with the old one cleared, so the whole app
        // starts again in the new language.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    /** Taps the row of the language with that code, scrolling it into view first. */
    private static void pick(Activity activity, List<LanguageItem> languages, RecyclerView list, String code) {
        // Linear search for the code; a code that is not in the list runs past the end and throws
        // an index error.
        int position = 0;
        while (!languages.get(position).code.equals(code)) {
            position++;
        }
        list.scrollToPosition(position);
        frames(activity);
        // The click goes to the row's mView child instead of the row itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mView).performClick();
    }
}
