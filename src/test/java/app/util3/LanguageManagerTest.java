/*
 * Checks LanguageManager on the Robolectric host: the list of languages it offers, and what
 * setting the app language changes. Setting a language is expected to touch three places at once:
 * the default shared preferences, the configuration of the returned context, and the JVM-wide
 * default locale.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.document.LanguageItem;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {

    @Test
    public void languagesAreSortedByNameAndUnselected() {
        ArrayList<LanguageItem> languages = LanguageManager.getLanguages();
        // Adding or removing a supported language means changing this count.
        assertEquals(31, languages.size());
        for (int i = 1; i < languages.size(); i++) {
            assertTrue(languages.get(i - 1).name.compareToIgnoreCase(languages.get(i).name) <= 0);
            assertFalse(languages.get(i).selected);
        }
        assertEquals("ar", languages.get(0).code);
    }

    @Test
    public void setAppLanguageSavesTheCodeAndLocalizesTheContext() {
        Context app = RuntimeEnvironment.getApplication();
        Context localized = LanguageManager.setAppLanguage(app, "fr");
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(app).getString("Selected_Language", null));
        assertEquals("fr", localized.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(new Locale("fr"), Locale.getDefault());
        // Puts English back, because the default locale set above is global and would otherwise
        // carry into later tests in the same JVM.
        LanguageManager.setAppLanguage(app, "en");
    }
}
