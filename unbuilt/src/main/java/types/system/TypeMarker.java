/*
 * Marker interface without members extending TypeSystemMarker; abstract adds nothing for an
 * interface.
 */
package types.system;

public abstract interface TypeMarker extends TypeSystemMarker {

}
