/*
 * A DivViewConfig that overrides nothing, so it runs entirely on the interface's default methods.
 */
package evsanix.stubs;

import com.yandex.div.core.DivViewConfig;

public final class EmptyViewConfig implements DivViewConfig {
}
