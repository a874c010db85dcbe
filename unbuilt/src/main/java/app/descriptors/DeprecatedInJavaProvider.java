/*
 * On each invoke, builds a new one-entry map from the MESSAGE annotation name to the string
 * constant "Deprecated in Java".
 */
package app.descriptors;

import collections.MapUtils;

import constants.StringConstant;

import core.ValuePair;

import app.functions.NoArgFunction;

import names.DescriptorName;

import reflection.PropertyReference;

public final class DeprecatedInJavaProvider implements NoArgFunction {
    public static final DeprecatedInJavaProvider INSTANCE = new DeprecatedInJavaProvider();

    @Override
    public final Object invoke() {
        PropertyReference[] properties = JavaDeprecatedAnnotation.properties;
        DescriptorName messageName = AnnotationNames.MESSAGE;
        StringConstant message = new StringConstant("Deprecated in Java");
        ValuePair entry = new ValuePair(messageName, message);
        // A new map is built on every call instead of being cached.
        return MapUtils.mapOf(entry);
    }
}
