/*
 * Supplies ad unit ids for four formats (banner, rewarded, interstitial and MREC banner) by
 * reading string entries from the configuration given to the constructor. Each getter follows one
 * pattern: cast the inherited configuration to PremiumConfiguration, pick the AdUnitKeys entry for
 * its format, and pass that entry to ConfigLookup.getChecked together with its matching constant
 * name. The result is then cast to String.
 */
package app.ads;

import adconfig.AdUnitKeys;

import adunits.AdUnitIdProvider;

import checks.ConfigLookup;

import config.ConfigKey;

import config.PremiumConfiguration;

public final class ApplovinAdUnitIds extends AdUnitIdProvider {
    public ApplovinAdUnitIds(PremiumConfiguration config) {
        super(config);
    }

    @Override
    public String getBannerAdUnitId() {
        PremiumConfiguration config = (PremiumConfiguration) this.configuration;
        ConfigKey<String> key = AdUnitKeys.APPLOVIN_BANNER;
        // The key is passed twice along with a label string; the returned Object is cast, so a
        // non-String value throws ClassCastException.
        return (String) ConfigLookup.getChecked(key, "PH_AD_UNIT_APPLOVIN_BANNER", config, key, "get(...)");
    }

    @Override
    public String getRewardedAdUnitId() {
        PremiumConfiguration config = (PremiumConfiguration) this.configuration;
        ConfigKey<String> key = AdUnitKeys.APPLOVIN_REWARDED;
        return (String) ConfigLookup.getChecked(key, "PH_AD_UNIT_APPLOVIN_REWARDED", config, key, "get(...)");
    }

    @Override
    public String getInterstitialAdUnitId() {
        PremiumConfiguration config = (PremiumConfiguration) this.configuration;
        ConfigKey<String> key = AdUnitKeys.APPLOVIN_INTERSTITIAL;
        return (String) ConfigLookup.getChecked(key, "PH_AD_UNIT_APPLOVIN_INTERSTITIAL", config, key, "get(...)");
    }

    @Override
    public String getMrecBannerAdUnitId() {
        PremiumConfiguration config = (PremiumConfiguration) this.configuration;
        ConfigKey<String> key = AdUnitKeys.APPLOVIN_MREC_BANNER;
        return (String) ConfigLookup.getChecked(key, "PH_AD_UNIT_APPLOVIN_MREC_BANNER", config, key, "get(...)");
    }
}
