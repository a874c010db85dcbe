/*
 * Declares, without implementing, the queries a type checker puts to its type representation:
 * arguments, supertypes, bounds, nullability, capture and variance, each over marker types. It
 * extends TypeEqualityChecker, so an implementation also answers isSameTypeConstructor. Several
 * results can feed other calls on the same context, as the matching parameter and return types
 * show.
 */
package types.system;

import hn.c1_2;

import java.util.ArrayList;
import java.util.Collection;

import yo.e1_2;
import yo.g1_2;
import yo.k0_2;
import yo.p1_2;
import yo.w_2;
import yo.z0_2;

public abstract interface TypeSystemContext extends TypeEqualityChecker {


    TypeArgumentMarker getArgumentAt (TypeSystemMarker p0, int p1);

    /**
     * The TypeCollection returned here is the type getSupertypeCount and getSubTypeArgument
     * accept, so supertypes can be counted and read by index through this context.
     */
    TypeCollection getSupertypes (RigidTypeMarker p0);

    p1_2 getTypeProjection (TypeConstructorMarker p0);

    /**
     * Takes k0_2, the type returned by withNullability, makeDefinitelyNotNull,
     * captureFromExpression and several other methods here.
     */
    TypeConstructorMarker getOriginalType (k0_2 p0);

    int getParametersCount (SimpleTypeMarker p0);

    boolean isCapturedType (RigidTypeMarker p0);

    boolean isAnyType (TypeSystemMarker p0);

    /**
     * Both variance queries return the Variance enum, whose toString gives "in", "out" or an empty
     * string.
     */
    Variance getVarianceOf (TypeArgument p0);


    Variance getVarianceOfArgument (TypeArgumentMarker p0);

    boolean isUnitType (SimpleTypeMarker p0);

    boolean isNullableType (SimpleTypeMarker p0);

    /**
     * Takes w_2, the type getTypeParameter returns, so a parameter found there can be passed
     * straight in.
     */
    k0_2 withNullability (w_2 p0);

    k0_2 makeDefinitelyNotNull (w_2 p0);

    z0_2 getFlexibleBounds (RigidTypeMarker p0);

    void addAnnotation (RigidTypeMarker p0, TypeSystemMarker p1);

    boolean isDynamic (RigidTypeMarker p0);

    boolean isNothingType (SimpleTypeMarker p0);

    boolean isInlineClass (TypeSystemMarker p0);

    p1_2 getTypeArgumentProjection (TypeArgument p0);

    boolean isMarkedNullable (RigidTypeMarker p0);

    TypeArgument getTypeArgumentOf (SimpleTypeMarker p0, int p1);

    z0_2 getUpperBound (SimpleTypeMarker p0);

    boolean isPrimitiveType (TypeConstructorMarker p0);

    int getSupertypeCount (TypeCollection p0);

    boolean isIntersection (RigidTypeMarker p0);

    boolean isSingleClassifier (TypeSystemMarker p0);

    k0_2 withNullabilityOf (RigidTypeMarker p0);


    Collection<SimpleTypeMarker> getSupertypesOf (TypeSystemMarker p0);

    g1_2 getTypeConstructorOf (SimpleTypeMarker p0);

    boolean isCapturedStarProjection (TypeConstructorMarker p0);

    SimpleTypeMarker lowerBoundIfFlexible (SimpleTypeMarker p0);

    e1_2 findClassifier (lo.b_2 p0);

    TypeArgument getParameterAt (RigidTypeMarker p0, int p1);

    boolean isDenotable (RigidTypeMarker p0);

    TypeArgument getSubTypeArgument (TypeCollection p0, int p1);

    /**
     * Paired with getCaptureKind, which returns the same ConstraintKind type this method accepts.
     */
    k0_2 captureFromExpression (RigidTypeMarker p0, ConstraintKind p1);

    boolean isInlinable (TypeSystemMarker p0);

    p1_2 getTypeProjectionOf (SimpleTypeMarker p0);

    boolean isReified (RigidTypeMarker p0);

    ConstraintKind getCaptureKind (TypeConstructorMarker p0);

    Collection<SimpleTypeMarker> getSupertypesOfType (RigidTypeMarker p0);

    boolean isPrimitiveArray (RigidTypeMarker p0);


    zo.c_2 getAnnotationsOf (RigidTypeMarker p0);

    k0_2 getLowerBound (SimpleTypeMarker p0);

    boolean isDefinitelyNotNullType (SimpleTypeMarker p0);

    boolean isStarProjection (TypeSystemMarker p0);

    boolean isEqualType (SimpleTypeMarker p0);

    int getEnumEntriesCount (TypeSystemMarker p0);

    boolean isMarkedNotNull (RigidTypeMarker p0);

    zo.j getCaptureStatus (TypeConstructorMarker p0);


    c1_2 getTypeAliasExpansion (CapturedTypeMarker p0);

    w_2 getTypeParameter (SimpleTypeMarker p0);

    boolean isInnerClass (TypeSystemMarker p0);

    boolean isPrimitiveValue (SimpleTypeMarker p0);

    boolean isRawType (TypeArgument p0);

    k0_2 getNullableType (SimpleTypeMarker p0);

    boolean isExtensionFunction (TypeSystemMarker p0);

    TypeConstructorMarker getCapturedTypeConstructor (RigidTypeMarker p0);


    boolean isSameType (TypeSystemMarker p0, TypeSystemMarker p1);

    boolean isSubtypeOf (TypeArgumentMarker p0, TypeSystemMarker p1);

    /**
     * Accepts a raw ArrayList, so element types are not checked at compile time.
     */
    p1_2 toTypeArgumentList (ArrayList p0);

    k0_2 getMakeNotNull (SimpleTypeMarker p0);

}
