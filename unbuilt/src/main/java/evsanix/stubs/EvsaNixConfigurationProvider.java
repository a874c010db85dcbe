/*
 * A javax.inject Provider whose get returns whatever DivKitConfiguration.Builder.a returns.
 */
package evsanix.stubs;

import com.yandex.div.core.DivKitConfiguration;

import javax.inject.Provider;

public final class EvsaNixConfigurationProvider implements Provider {
    @Override
    public final Object get() {
        return DivKitConfiguration.Builder.a();
    }
}
