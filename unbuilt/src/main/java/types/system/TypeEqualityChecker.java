/*
 * Declares one boolean check taking two RigidTypeMarker values.
 */
package types.system;

public interface TypeEqualityChecker {

    boolean isSameTypeConstructor (RigidTypeMarker p0, RigidTypeMarker p1);

}
