/*
 * Marker interface without members, a distinct subtype of TypeSystemMarker.
 */
package types.system;

public interface CapturedTypeMarker extends TypeSystemMarker {

}
