/*
 * Checks what the application's start sets up and where the launcher leads. The first test reads
 * the TeldeZa singleton's configuration, the file helper's storage path and pdfbox's readiness. It
 * then builds a second BaseApplication by hand to see the saved language applied when a base
 * context is attached. The second test launches the manifest's launcher twice, before and after
 * the intro is marked complete, and reads which activity each launch started.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.home.HomeActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.language.LanguageIntroActivity;
import com.telriro.teldeza.TeldeZa;
import com.telriro.teldeza.ui.splash.PHSplashActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.util3.FileHelper;
import app.util3.LanguageManager;

/** The app's start and its launcher, as Android starts them from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startConfiguresTheLibraryFromTheManifestAndTheSavedLanguage() {
        // The application has already started under Robolectric, so the singleton holds what that
        // start configured.
        TeldeZa teldeZa = TeldeZa.getInstance();
        assertEquals(HomeActivity.class, teldeZa.configuration.mainActivityClass);
        assertEquals(LanguageIntroActivity.class, teldeZa.configuration.introActivityClass);
        assertEquals("https://example.com/privacy", teldeZa.configuration.configMap.get("privacy_url"));
        assertEquals(Environment.getExternalStorageDirectory() + "/PDF Reader", FileHelper.EXTERNAL_APP_PATH);
        assertTrue(PDFBoxResourceLoader.isReady());

        // A language saved under "Selected_Language" wins over the device's.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Selected_Language", "de").commit();
        // attachBaseContext is protected, so it is called by reflection on a fresh instance, as
        // Android would on a new process.
        BaseApplication restarted = new BaseApplication();
        ReflectionHelpers.callInstanceMethod(restarted, "attachBaseContext",
                ClassParameter.from(Context.class, app.getBaseContext()));
        assertEquals("de", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Resets the language so the German locale does not carry into other tests.
        LanguageManager.setAppLanguage(app, "en");
    }

    @Test
    public void theLauncherOpensTheLanguageScreenUntilTheIntroIsComplete() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PHSplashActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(PHSplashActivity.class, launch).setup();
        assertEquals(LanguageIntroActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Marks intro_complete as true through TeldeZa's e.m, after which the next launch is
        // expected to go home.
        TeldeZa.getInstance().e.m("intro_complete", true);
        Robolectric.buildActivity(PHSplashActivity.class, launch).setup();
        // The earlier start was already consumed, so this reads the start made by the second
        // splash.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
