/*
 * A mutable boolean switch that is false by default; SecretSettingsLauncher acts only while it is
 * true.
 */
package teldeza.secret;

public final class DebugFlags {
   public boolean enabled;
}
