package ads.interstitial;

import app.functions.NoArgFunction;

import com.telriro.teldeza.a_2;

import config.PremiumConfiguration;

import capping.DurationProvider;
import capping.TimeCapping;

/**
 * Builds the interstitial TimeCapping from the configured duration and the long that
 * teldeZa.d returns for the key.
 */
public final class CappingTimestampFactory implements NoArgFunction {
    public final a_2 teldeZa;

    public final PremiumConfiguration provider;

    public CappingTimestampFactory(a_2 teldeZa, PremiumConfiguration provider) {
        this.teldeZa = teldeZa;
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        CappingDuration duration = new CappingDuration(provider);

        long firstTimestamp = teldeZa.d("interstitial_capping_timestamp");

        // Each invoke reads the key again and returns a new TimeCapping.
        return new TimeCapping(new DurationProvider(duration), firstTimestamp, false);
    }
}
