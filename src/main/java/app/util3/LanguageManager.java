/*
 * Offers a fixed set of languages and switches the app to one of them. getLanguages builds a fresh
 * list of items, each with a display name, a language code and a flag drawable, ordered by
 * LanguageComparator. setAppLanguage takes a code and stores it in default shared preferences. It
 * then applies the code to the platform locale manager where one exists, to the process default
 * locale and to a configuration, and returns a context built from that configuration.
 */
package app.util3;

import android.content.Context;
import android.content.SharedPreferences;
import android.app.LocaleManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import androidx.core.os.LocaleListCompat;

import app.document.LanguageItem;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class LanguageManager {
    /**
     * Builds a new list on each call, so a caller may change or mark entries without affecting
     * anyone else's list; all 31 entries start with the last argument false.
     */
    public static ArrayList getLanguages(){
        ArrayList<LanguageItem> languageItems=new ArrayList<>();
        languageItems.add(new LanguageItem("Arabic","ar",R.drawable.ic_flag_arabic,false));
        languageItems.add(new LanguageItem("Bulgarian","bg",R.drawable.ic_flag_bulgaria,false));
        languageItems.add(new LanguageItem("Chinese","zh",R.drawable.ic_flag_china,false));
        languageItems.add(new LanguageItem("Croatian","hr",R.drawable.ic_flag_croatian,false));
        languageItems.add(new LanguageItem("Czech","cs",R.drawable.ic_flag_czech,false));
        languageItems.add(new LanguageItem("Danish","da",R.drawable.ic_flag_danish,false));
        languageItems.add(new LanguageItem("Dutch","nl",R.drawable.ic_flag_dutch,false));
        languageItems.add(new LanguageItem("Finnish","fi",R.drawable.ic_flag_finnish,false));
        languageItems.add(new LanguageItem("France","fr",R.drawable.ic_flag_french,false));
        languageItems.add(new LanguageItem("German","de",R.drawable.ic_flag_germany,false));
        languageItems.add(new LanguageItem("Hindi","hi",R.drawable.ic_flag_hindi,false));
        languageItems.add(new LanguageItem("Hungarian","hu",R.drawable.ic_flag_hungary,false));
        languageItems.add(new LanguageItem("Indonesia","id",R.drawable.ic_flag_indo,false));
        languageItems.add(new LanguageItem("Irish","ga",R.drawable.ic_flag_irish,false));
        languageItems.add(new LanguageItem("Italy","it",R.drawable.ic_flag_italy,false));
        languageItems.add(new LanguageItem("Japan","ja",R.drawable.ic_flag_japan,false));
        languageItems.add(new LanguageItem("Korean","ko",R.drawable.ic_flag_korean,false));
        languageItems.add(new LanguageItem("Latvian","lv",R.drawable.ic_flag_latvian,false));
        languageItems.add(new LanguageItem("Lithuanian","lt",R.drawable.ic_flag_lithuanian,false));
        languageItems.add(new LanguageItem("Malay","ms",R.drawable.ic_flag_malay,false));
        languageItems.add(new LanguageItem("Norwegian","no",R.drawable.ic_flag_norwegian,false));
        languageItems.add(new LanguageItem("Polish","pl",R.drawable.ic_flag_polish,false));
        languageItems.add(new LanguageItem("Portuguese","pt",R.drawable.ic_flag_portugal,false));
        languageItems.add(new LanguageItem("Russian","ru",R.drawable.ic_flag_russian,false));
        languageItems.add(new LanguageItem("Serbian","sr",R.drawable.ic_flag_serbian,false));
        languageItems.add(new LanguageItem("Slovenia","sl",R.drawable.ic_flag_slovenia,false));
        languageItems.add(new LanguageItem("Spanish","es",R.drawable.ic_flag_spanish,false));
        languageItems.add(new LanguageItem("Swedish","sv",R.drawable.ic_flag_swedish,false));
        languageItems.add(new LanguageItem("Thailand","th",R.drawable.ic_flag_thai,false));
        languageItems.add(new LanguageItem("Turkish","tr",R.drawable.ic_flag_turkish,false));
        languageItems.add(new LanguageItem("Vietnamese","vi",R.drawable.ic_flag_vietnam,false));
        // Sorting runs after every add, so the order written above does not decide the order
        // callers see.
        Collections.sort(languageItems,new LanguageComparator());
        return languageItems;
    }

    /**
     * Only the returned context is built from the updated configuration, so strings and layout
     * direction in the new language come from it.
     */
    public static Context setAppLanguage(Context context, String language){
        // Parses the code as a tag list; for "ar" that is a one-element list holding Arabic.
        LocaleListCompat appLocale=LocaleListCompat.forLanguageTags(language);
        // AppCompat 1.3 has no setApplicationLocales; from API 33 the platform keeps the app's
        // locales, before that the configuration context below carries the language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Goes through the tag string to turn the compat list into the platform LocaleList
            // that LocaleManager accepts.
            context.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags(appLocale.toLanguageTags()));
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // this call does not block on storage.
        final SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("Selected_Language", language);
        editor.apply();
        // new Locale treats the string as the language field only, so "de" gives German with no
        // region.
        Locale locale = new Locale(language);
        // setDefault changes the default for the whole process, so date and number formatting
        // elsewhere also follows the chosen language.
        Locale.setDefault(locale);
        Configuration config=context.getResources().getConfiguration();
        config.setLocale(locale);
        // Direction follows the locale: "ar" switches layouts to right-to-left, while the other
        // codes in getLanguages stay left-to-right.
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }
}
