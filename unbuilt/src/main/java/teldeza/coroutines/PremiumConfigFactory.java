/*
 * Builds a new PremiumConfig on every invocation from the held TeldeZa's application and
 * preferences, reading both fields at the time of the call.
 */
package teldeza.coroutines;

import com.telriro.teldeza.TeldeZa;

import app.config.PremiumConfig;
import kotlin.jvm.functions.Function0;

public final class PremiumConfigFactory implements Function0 {
    public final TeldeZa helper;

    public PremiumConfigFactory(TeldeZa helper) {
        super();
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        return new PremiumConfig(this.helper.application, this.helper.preferences);
    }
}
