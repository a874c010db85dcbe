/*
 * Lazily computes a value chosen by kind. Kind 0 treats owner as a JavaAnnotationDescriptor and
 * maps AnnotationNames.VALUE to the constant converted from its argument. Any other kind treats
 * owner as a LazyScope and returns computeValue(). owner must match the kind, or the cast throws
 * ClassCastException.
 */
package app.descriptors;

import collections.CollectionUtils;
import collections.EmptyMapValue;
import collections.MapUtils;

import constants.ConstantValue;

import core.ValuePair;

import app.functions.NoArgFunction;

import java.util.Map;

import javaelements.ReflectArrayArgument;

import javamodel.JavaArgument;
import javamodel.JavaElementArgument;

import lazyscope.LazyScope;

import names.DescriptorName;

public final class LazyMapProvider implements NoArgFunction {
    public final int kind;
    public final Object owner;

    public LazyMapProvider(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                JavaArgument argument = ((JavaAnnotationDescriptor) owner).argument;
                boolean isArray = argument instanceof ReflectArrayArgument;
                Map map = null;
                ConstantValue constant;
                // An array argument converts its elements, and a single element argument is
                // wrapped in a one-element list. Any other argument gives no constant.
                if (isArray) {
                    constant = ConstantConverter.toConstant(((ReflectArrayArgument) argument).getElements());
                } else if (argument instanceof JavaElementArgument) {
                    constant = ConstantConverter.toConstant(CollectionUtils.listOf(argument));
                } else {
                    constant = null;
                }

                if (constant != null) {
                    DescriptorName valueName = AnnotationNames.VALUE;
                    ValuePair entry = new ValuePair(valueName, constant);
                    map = MapUtils.mapOf(entry);
                }

                // When no constant results, including when toConstant returns null, the shared
                // EmptyMapValue is returned instead of a new map.
                return map == null ? EmptyMapValue.INSTANCE : map;
            default:
                return ((LazyScope) owner).computeValue();
        }
    }
}
