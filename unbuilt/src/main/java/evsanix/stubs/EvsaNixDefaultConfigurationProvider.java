/*
 * A javax.inject Provider whose get returns whatever DivKitConfiguration.Builder.b returns,
 * untyped as Object.
 */
package evsanix.stubs;

import com.yandex.div.core.DivKitConfiguration;

import javax.inject.Provider;

public final class EvsaNixDefaultConfigurationProvider implements Provider {
    @Override
    public final Object get() {
        return DivKitConfiguration.Builder.b();
    }
}
