/*
 * Sets up the whole app process before any screen opens. attachBaseContext wraps the base context
 * in the language saved in preferences. onCreate then builds one string-keyed configuration map
 * from resources and finds the intro, main and warm-splash activities through intent filters
 * declared in the manifest. It checks the required SKUs, URLs and ad units, then hands everything
 * to TeldeZa.initialize. Each check throws before initialization, so a bad resource stops startup
 * at once rather than midway. Light mode, PDFBox and a StrictMode policy on newer releases are
 * applied only after the library is running.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import com.prilaria.office.docx.viewer.pdfreader.free.R
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.telriro.teldeza.TeldeZa
import com.telriro.teldeza.configuration.appconfig.TeldeZaConfiguration
import com.telriro.teldeza.ui.splash.WarmSplashActivity
import config.ConfigKeys
import java.util.Locale
import rate.RateBarColors
import resource.ResourceHelper
import app.util3.FileHelper
import app.util3.LanguageManager

class BaseApplication : Application() {
    /**
     * Runs before onCreate and before any resource lookup, so the locale must be set here for
     * strings read later to come out in that language. The saved "Selected_Language" preference
     * wins; only when it is absent does the device language, or "en", apply.
     */
    override fun attachBaseContext(base: Context) {
        var lang = Locale.getDefault().language
        // TextUtils.isEmpty is true for both null and "", so either case falls back to "en".
        if (TextUtils.isEmpty(lang))
            lang = "en"
        // Preferences are read from base, because this Application's own context is not attached
        // yet.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(base)
        super.attachBaseContext(
            LanguageManager.setAppLanguage(
                base,
                sharedPreferences.getString("Selected_Language", lang)
            )
        )
    }

    /**
     * Reads resources into configMap, resolves activities, validates and initializes in that
     * order. The suppression covers the unchecked Class<out Activity> casts of the reflectively
     * loaded classes below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {

        // The platform requires super.onCreate; getString and the package manager calls below also
        // rely on the attached context.
        super.onCreate()

        // Lets vector drawables referenced from resources inflate through the compat path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Both FileHelper paths are static and are built by joining a base directory, "/" and the
        // app_name string. They are set before the library starts, so anything it triggers already
        // sees them.
        FileHelper.EXTERNAL_APP_PATH = (Environment.getExternalStorageDirectory()
                .toString() + "/" + getString(R.string.app_name))
        // cacheDir is app-private, unlike the external-storage path above.
        FileHelper.CACHE_APP_PATH = (cacheDir.path + "/" + getString(R.string.app_name))

        // The map's value type is String, so every entry is text, and ResourceHelper's integer and
        // boolean lookups go in as text too. Keys come from ConfigKeys.*.key, and a second put
        // with the same key replaces the first value.
        val configMap = HashMap<String, String>().apply {
            put(ConfigKeys.SUPPORT_EMAIL.key, getString(R.string.support_email))
            put(ConfigKeys.SUPPORT_VIP_EMAIL.key, getString(R.string.support_vip_email))
            // Required: an empty value makes onCreate throw in the SKU check further down.
            put(ConfigKeys.MAIN_SKU.key, getString(R.string.main_sku))
            // This one-time SKU and the strikethrough SKU below are checked as a pair further
            // down, so they must be either both filled or both unset.
            put(ConfigKeys.ONETIME_OFFER_SKU.key, getString(R.string.onetime_offer_sku))
            put(
                ConfigKeys.ONETIME_OFFER_STRIKETHROUGH_SKU.key,
                getString(R.string.onetime_offer_strikethrough_sku)
            )
            put(ConfigKeys.PREMIUM_PACKAGES.key, getString(R.string.premium_packages))
            // Integer resources are read with ResourceHelper.getInteger, which takes this
            // Application as context. Inside apply, plain this would mean the map.
            put(
                ConfigKeys.AD_MANAGER_TIMEOUT_SECONDS.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.ad_manager_timeout_seconds)
            )
            put(
                ConfigKeys.AD_UNIT_ADMOB_BANNER.key,
                getString(R.string.ad_unit_admob_banner)
            )
            put(
                ConfigKeys.AD_UNIT_ADMOB_INTERSTITIAL.key,
                getString(R.string.ad_unit_admob_interstitial)
            )
            put(ConfigKeys.AD_UNIT_ADMOB_NATIVE.key, getString(R.string.ad_unit_admob_native))
            put(ConfigKeys.AD_UNIT_ADMOB_REWARDED.key, getString(R.string.ad_unit_admob_rewarded))
            put(
                ConfigKeys.AD_UNIT_APPLOVIN_BANNER.key,
                getString(R.string.ad_unit_applovin_banner)
            )
            put(
                ConfigKeys.AD_UNIT_APPLOVIN_MREC_BANNER.key,
                getString(R.string.ad_unit_applovin_mrec_banner)
            )
            put(
                ConfigKeys.AD_UNIT_APPLOVIN_INTERSTITIAL.key,
                getString(R.string.ad_unit_applovin_interstitial)
            )
            put(
                ConfigKeys.AD_UNIT_APPLOVIN_NATIVE.key,
                getString(R.string.ad_unit_applovin_native)
            )
            put(
                ConfigKeys.AD_UNIT_APPLOVIN_REWARDED.key,
                getString(R.string.ad_unit_applovin_rewarded)
            )
            // Boolean flags follow the same pattern through ResourceHelper.getBoolean. Each value
            // is fixed at build time by a res/values entry.
            put(
                ConfigKeys.SHOW_INTERSTITIAL_ONBOARDING_BASIC.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.show_interstitial_onboarding_basic)
            )
            put(
                ConfigKeys.SHOW_RELAUNCH_ON_RESUME.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.show_relaunch_on_resume)
            )
            put(
                ConfigKeys.IN_APP_UPDATES_ENABLED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.in_app_updates_enabled)
            )
            put(
                ConfigKeys.SHOW_TRIAL_ON_CTA.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.show_trial_on_cta)
            )
            put(
                ConfigKeys.TOTO_ENABLED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.toto_enabled)
            )
            put(
                ConfigKeys.PREVENT_AD_FRAUD.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.prevent_ad_fraud)
            )
            put(
                ConfigKeys.INTERSTITIAL_MUTED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.interstitial_muted)
            )
            put(
                ConfigKeys.TOTOLYTICS_ENABLED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.totolytics_enabled)
            )
            put(
                ConfigKeys.WAIT_FIRST_INTERSTITIAL_ON_AD_FRAUD.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.wait_first_interstitial_on_ad_fraud)
            )
            put(
                ConfigKeys.SINGULAR_ENABLED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.singular_enabled)
            )
            // Terms and privacy URLs are mandatory: either one empty throws during validation.
            put(ConfigKeys.TERMS_URL.key, getString(R.string.terms_url))
            put(ConfigKeys.PRIVACY_URL.key, getString(R.string.privacy_url))
            put(ConfigKeys.PAYWALL.key, getString(R.string.paywall))
            // This value picks which ad-unit list is checked below. Only "APPLOVIN" and "ADMOB"
            // trigger a check; any other value skips it.
            put(ConfigKeys.ADS_PROVIDER.key, getString(R.string.ads_provider))
            put(ConfigKeys.HAPPY_MOMENT.key, getString(R.string.happy_moment))
            put(ConfigKeys.ANALYTICS_PREFIX.key, getString(R.string.analytics_prefix))
            put(
                ConfigKeys.ONETIME_START_SESSION.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.onetime_start_session)
            )
            put(
                ConfigKeys.SESSION_TIMEOUT_SECONDS.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.session_timeout_seconds)
            )
            put(
                ConfigKeys.SESSION_APP_OPEN_CAPPING_MINUTES.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.session_app_open_capping_minutes)
            )
            put(
                ConfigKeys.PREVENT_AD_FRAUD_TIMEOUT_SECONDS.key, ResourceHelper.getInteger(
                    this@BaseApplication,
                    R.integer.prevent_ad_fraud_timeout_seconds
                )
            )
            put(
                ConfigKeys.SEND_PERFORMANCE_EVENTS.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.send_performance_events)
            )
            put(
                ConfigKeys.CONSENT_REQUEST_ENABLED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.consent_request_enabled)
            )
            put(
                ConfigKeys.BANNER_CACHE_ENABLED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.banner_cache_enabled)
            )
            put(
                ConfigKeys.AUTO_INTERSTITIALS_ENABLED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.auto_interstitials_enabled)
            )
            put(
                ConfigKeys.STAGING_TOTO_ENABLED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.staging_toto_enabled)
            )
            // Capping settings come as a number plus a separate type string, such as this seconds
            // value and the capping type below, and both go into the map independently.
            put(
                ConfigKeys.HAPPY_MOMENT_CAPPING_SECONDS.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.happy_moment_capping_seconds)
            )
            put(
                ConfigKeys.HAPPY_MOMENT_CAPPING_TYPE.key,
                getString(R.string.happy_moment_capping_type)
            )
            put(
                ConfigKeys.HAPPY_MOMENT_SKIP_FIRST.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.happy_moment_skip_first)
            )
            put(
                ConfigKeys.INTERSTITIAL_CAPPING_SECONDS.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.interstitial_capping_seconds)
            )
            put(
                ConfigKeys.INTERSTITIAL_CAPPING_TYPE.key,
                getString(R.string.interstitial_capping_type)
            )
            put(
                ConfigKeys.IGNORE_RELAUNCH_CAPPING_SECONDS.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.ignore_relaunch_capping_seconds)
            )
            put(
                ConfigKeys.TOTO_CAPPING_HOURS.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.toto_capping_hours)
            )
            put(
                ConfigKeys.DISABLE_RELAUNCH_PREMIUM_OFFERING.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.disable_relaunch_premium_offering)
            )
            put(
                ConfigKeys.DISABLE_ONBOARDING_PREMIUM_OFFERING.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.disable_onboarding_premium_offering)
            )
            put(
                ConfigKeys.DISABLE_PREMIUM_OFFERING.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.disable_premium_offering)
            )
            put(
                ConfigKeys.ONBOARDING_LAYOUT_VARIANT.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.onboarding_layout_variant)
            )
            put(
                ConfigKeys.RELAUNCH_LAYOUT_VARIANT.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.relaunch_layout_variant)
            )
            put(
                ConfigKeys.RELAUNCH_ONETIME_LAYOUT_VARIANT.key, ResourceHelper.getInteger(
                    this@BaseApplication,
                    R.integer.relaunch_onetime_layout_variant
                )
            )
            put(
                ConfigKeys.RELAUNCH_IMPRESSIONS_COUNT.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.relaunch_impressions_count)
            )
            put(
                ConfigKeys.SHOW_CONTACT_SUPPORT_DIALOG.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.show_contact_support_dialog)
            )
            put(
                ConfigKeys.MAX_UPDATE_REQUESTS.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.max_update_requests)
            )
            put(ConfigKeys.RATE_US_MODE.key, getString(R.string.rate_us_mode))
            put(
                ConfigKeys.RATEUS_SESSION_START.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.rateus_session_start)
            )
            put(ConfigKeys.PLAYPASS_SKU.key, getString(R.string.playpass_sku))
            put(
                ConfigKeys.REWARDED_AD_PRECACHE_ENABLED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.rewarded_ad_precache_enabled)
            )
            put(
                ConfigKeys.RATE_US_COUNT.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.rate_us_count)
            )
            put(ConfigKeys.ALLOWED_AD_TYPES.key, getString(R.string.allowed_ad_types))
            put(
                ConfigKeys.RELAUNCH_SKIP_FIRST.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.relaunch_skip_first)
            )
            put(
                ConfigKeys.ALLOWED_RATE_DIALOG_SOURCES.key,
                getString(R.string.allowed_rate_dialog_sources)
            )
            put(
                ConfigKeys.BACKGROUND_INTERSTITIAL_THRESHOLD.key, ResourceHelper.getInteger(
                    this@BaseApplication,
                    R.integer.background_interstitial_threshold
                )
            )
            put(
                ConfigKeys.PH_INITIALIZATION_TIMEOUT_SECONDS.key,
                ResourceHelper.getInteger(this@BaseApplication, R.integer.ph_initialization_timeout_seconds)
            )
            put(ConfigKeys.PLAYPASS_SKU.key, getString(R.string.playpass_sku))
            put(
                ConfigKeys.SHOW_INTERSTITIAL_ON_HAPPY_MOMENT.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.show_interstitial_on_happy_moment)
            )
            put(
                ConfigKeys.WARM_SPLASH_DURATION_MS.key, ResourceHelper
                    .getInteger(this@BaseApplication, R.integer.warm_splash_duration_ms)
            )
            put(
                ConfigKeys.ENABLE_CONTRAST_CHECKER.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.enable_contrast_checker)
            )
            put(
                ConfigKeys.CAMPAIGN_ATTRIBUTION_ENABLED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.campaign_attribution_enabled)
            )
            put(
                ConfigKeys.CAMPAIGN_ATTRIBUTION_LINK.key,
                getString(R.string.campaign_attribution_link)
            )
            put(
                ConfigKeys.SHOW_MANAGE_SUBSCRIPTIONS_SETTINGS_ITEM.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.show_manage_subscriptions_settings_item)
            )
            put(
                ConfigKeys.SHOW_START_LIKE_PRO_AFTER_INTRO.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.show_start_like_pro_after_intro)
            )
            put(
                ConfigKeys.IS_INTRO_ENABLED.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.is_intro_enabled)
            )
            put(
                ConfigKeys.IS_PAYWALL_FULLSCREEN.key,
                ResourceHelper.getBoolean(this@BaseApplication, R.bool.is_paywall_fullscreen)
            )
        }

        // All three relaunch id arrays are empty, so the configuration receives no activity ids
        // for these slots.
        val activeRelaunchActivitiesId = intArrayOf()
        val passiveRelaunchActivitiesId = intArrayOf()
        val oneTimeRelaunchActivitiesId = intArrayOf()
        // Holds color resource ids, not resolved color ints, so resolving them against the theme
        // is left to the rate dialog's code.
        val rateDialogButtonColors = RateBarColors(
            R.color.ph_rate_bar_button_color,
            R.color.ph_rate_bar_disabled_button_color,
            R.color.ph_rate_bar_pressed_button_color,
            R.color.ph_rate_bar_background_color,
            R.color.ph_rate_bar_text_color,
            R.color.ph_rate_bar_button_text_color
        )

        // AppLovin test advertising ids come from an array resource
        val applovinAdProviderConfig = Bundle()
        // A TypedArray holds pooled resources and must be recycled after use. It is read fully
        // into testIds before recycle below, because reading after recycle is not allowed.
        val testIdsArray = resources.obtainTypedArray(R.array.ph_applovin_test_advertising_ids)
        val testIds = ArrayList<String?>()
        for (i in 0 until testIdsArray.length()) {
            // getString returns null for an entry that is not a string, so the list allows nulls
            // here.
            testIds.add(testIdsArray.getString(i))
        }
        // Recycled once all entries are copied; nothing reads testIdsArray after this.
        testIdsArray.recycle()
        // Null entries are dropped before the list becomes a String array. For example, entries
        // ["a", null] become ["a"], and an empty resource array gives an empty array.
        applovinAdProviderConfig.putStringArray(
            "test_advertising_ids",
            testIds.filterNotNull().toTypedArray()
        )

        // Activities are resolved from the intent filters declared in the manifest
        val introActivities = packageManager.queryIntentActivities(
            Intent("com.teldeza.INTRO_ACTIVITY").setPackage(packageName),
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // Zero, one or several activities may match: none means no intro screen (null), exactly
        // one is loaded by class name, and more than one throws.
        val introActivity: Class<out Activity>? = if (introActivities.size == 0) {
            null
        } else {
            if (introActivities.size > 1) {
                throw IllegalStateException("TeldeZa: Please configure only one activity class with filter action <com.teldeza.INTRO_ACTIVITY>")
            }
            // Class.forName loads the class named in the manifest entry. The cast is unchecked at
            // runtime, hence the suppression on onCreate.
            Class.forName(introActivities.first().activityInfo.name) as Class<out Activity>
        }

        // setPackage limits the query to this app, so activities from other installed apps with
        // the same action never match.
        val mainActivities = packageManager.queryIntentActivities(
            Intent("com.teldeza.MAIN_ACTIVITY").setPackage(packageName),
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // Unlike the intro, the main activity is mandatory: zero or several matches both throw, so
        // exactly one entry must carry this action.
        if (mainActivities.size != 1) {
            throw IllegalStateException("TeldeZa: Please configure only one activity class with filter action <com.teldeza.MAIN_ACTIVITY>")
        }
        val mainActivity = Class.forName(mainActivities.first().activityInfo.name) as Class<out Activity>

        val warmSplashActivities = packageManager.queryIntentActivities(
            Intent("com.teldeza.WARM_SPLASH_ACTIVITY").setPackage(packageName),
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // With no matching entry, the library's own WarmSplashActivity is used. A single declared
        // entry overrides it, and two or more throw.
        val warmSplashActivity: Class<out Activity> = if (warmSplashActivities.size == 0) {
            WarmSplashActivity::class.java
        } else {
            if (warmSplashActivities.size > 1) {
                throw IllegalStateException("TeldeZa: Please configure only one activity class with filter action <com.teldeza.WARM_SPLASH_ACTIVITY>")
            }
            Class.forName(warmSplashActivities.first().activityInfo.name) as Class<out Activity>
        }

        // isNullOrEmpty treats a missing key and an empty string the same, so either one stops
        // startup.
        if (configMap[ConfigKeys.MAIN_SKU.key].isNullOrEmpty()) {
            throw IllegalArgumentException("TeldeZa: Please configure default name for main offer SKU.")
        }
        // With ?. and == true, only a present but empty value fails. A missing key gives null,
        // null == true is false, and the check passes.
        if (configMap[ConfigKeys.ONETIME_OFFER_SKU.key]?.isEmpty() == true
            || configMap[ConfigKeys.ONETIME_OFFER_STRIKETHROUGH_SKU.key]?.isEmpty() == true
        ) {
            throw IllegalArgumentException("TeldeZa: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        // Runs after the empty-string check above, so at this point a set one-time SKU together
        // with a missing strikethrough key is the remaining mismatch it rejects.
        if (!configMap[ConfigKeys.ONETIME_OFFER_SKU.key].isNullOrEmpty()
            && configMap[ConfigKeys.ONETIME_OFFER_STRIKETHROUGH_SKU.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("TeldeZa: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        // Both URL checks use isNullOrEmpty, so the terms and privacy strings must be non-empty.
        if (configMap[ConfigKeys.TERMS_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("TeldeZa: You must configure Terms and Conditions url")
        }
        if (configMap[ConfigKeys.PRIVACY_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("TeldeZa: You must configure Privacy url")
        }

        // Every ad unit of the selected provider has to be defined locally
        when (configMap[ConfigKeys.ADS_PROVIDER.key]) {
            "APPLOVIN" -> {
                // takeIf keeps a key only when its value is null or empty, and listOfNotNull drops
                // the rest. For example, if only the MREC banner is blank, the list is [that key]
                // and the message names it.
                val missingAdUnits = listOfNotNull(
                    ConfigKeys.AD_UNIT_APPLOVIN_BANNER.key.takeIf { configMap[it].isNullOrEmpty() },
                    ConfigKeys.AD_UNIT_APPLOVIN_MREC_BANNER.key.takeIf { configMap[it].isNullOrEmpty() },
                    ConfigKeys.AD_UNIT_APPLOVIN_INTERSTITIAL.key.takeIf { configMap[it].isNullOrEmpty() },
                    ConfigKeys.AD_UNIT_APPLOVIN_NATIVE.key.takeIf { configMap[it].isNullOrEmpty() },
                    ConfigKeys.AD_UNIT_APPLOVIN_REWARDED.key.takeIf { configMap[it].isNullOrEmpty() }
                )
                // The whole list goes into one exception, so every missing AppLovin unit is
                // reported at once rather than one per run.
                if (missingAdUnits.isNotEmpty()) {
                    throw IllegalArgumentException("TeldeZa: ads_provider is set to APPLOVIN but the following ad unit IDs are not defined locally: $missingAdUnits")
                }
            }
            "ADMOB" -> {
                // The AdMob check has four units, one fewer than AppLovin because AdMob has no
                // MREC entry in this map.
                val missingAdUnits = listOfNotNull(
                    ConfigKeys.AD_UNIT_ADMOB_BANNER.key.takeIf { configMap[it].isNullOrEmpty() },
                    ConfigKeys.AD_UNIT_ADMOB_INTERSTITIAL.key.takeIf { configMap[it].isNullOrEmpty() },
                    ConfigKeys.AD_UNIT_ADMOB_NATIVE.key.takeIf { configMap[it].isNullOrEmpty() },
                    ConfigKeys.AD_UNIT_ADMOB_REWARDED.key.takeIf { configMap[it].isNullOrEmpty() }
                )
                // Same reporting as the AppLovin branch: every blank AdMob key appears in a single
                // exception message.
                if (missingAdUnits.isNotEmpty()) {
                    throw IllegalArgumentException("TeldeZa: ads_provider is set to ADMOB but the following ad unit IDs are not defined locally: $missingAdUnits")
                }
            }
        }

        // Called only after every check above has passed. TeldeZaConfiguration takes positional
        // arguments, so changing their order or count changes what each slot receives. The map
        // itself is passed, so entries put after this call are not part of initialization.
        TeldeZa.Companion.initialize(
            this, TeldeZaConfiguration(
                mainActivity,
                introActivity,
                warmSplashActivity,
                null,
                activeRelaunchActivitiesId,
                passiveRelaunchActivitiesId,
                oneTimeRelaunchActivitiesId,
                false,
                false,
                rateDialogButtonColors,
                applovinAdProviderConfig,
                configMap,
                null
            )
        )
        // Applied after initialization and forces light mode for the whole process, whatever the
        // system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // PdfBox-Android needs this setup with a context before it loads fonts and other bundled
        // resources. Doing it here in onCreate means any PDF screen opened later finds it ready.
        PDFBoxResourceLoader.init(this)
        // detectUnsafeIntentLaunch exists only from Android 12 (API S). The version guard keeps
        // older devices from calling a method they lack.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val builder = StrictMode.VmPolicy.Builder()
            builder.detectUnsafeIntentLaunch()
            // setVmPolicy replaces the whole current VM policy, so only the detection set on this
            // builder stays active.
            StrictMode.setVmPolicy(builder.build())
        }

    }

}
