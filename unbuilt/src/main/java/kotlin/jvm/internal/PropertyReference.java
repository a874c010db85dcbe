/*
 * Base for Kotlin property references. Flag mask 0b01 becomes CallableReference's boolean and mask
 * 0b10 becomes synthetic. A synthetic reference acts as its own computed callable and refuses
 * getReflected; otherwise both calls defer to CallableReference. Equality compares owner, name,
 * signature and bound receiver. For any other KProperty it falls back to that property's equals
 * against the computed callable.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class PropertyReference extends CallableReference implements KProperty {
    // Set from bit 2 of the flags; a synthetic reference is its own computed value and has no reflected form.
    public final boolean synthetic;

    /**
     * The no-argument form leaves synthetic false.
     */
    public PropertyReference(){ synthetic = false;}

    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags){
        // Only mask 0b01 of the flags goes to the superclass constructor.
        super(receiver,owner,name,signature,(flags & 0b01)==0b01);
        synthetic = (flags & 0b10)==0b10;
    }

    @Override
    public final KProperty getReflected() {
        if (synthetic) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        } else {
            return (KProperty) super.getReflected();
        }
    }

    @Override
    public final KCallable compute() {
        if (synthetic) {
            return this;
        } else {
            return super.compute();
        }
    }


    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof PropertyReference) {
            PropertyReference that = (PropertyReference) other;
            // hashCode leaves out the bound receiver, so references that are equal always hash the
            // same.
            return this.getOwner().equals(that.getOwner()) &&
                    this.getName().equals(that.getName()) &&
                    this.getSignature().equals(that.getSignature()) &&
                    Intrinsics.areEqual(this.getBoundReceiver(), that.getBoundReceiver());
        } else if (other instanceof KProperty) {
            // A KProperty that is not a PropertyReference is asked to compare itself with this
            // reference's computed callable.
            return other.equals(this.compute());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines owner, name and signature with multiplier 31, in that order.
        return ((getOwner().hashCode() * 31 + getName().hashCode()) * 31 + getSignature().hashCode());
    }

    @Override
    public final String toString() {
        // For a synthetic reference, compute returns this, which gives the fallback text, for
        // example "property foo (Kotlin reflection is not available)".
        KCallable reflected = this.compute();
        if (reflected != this) {
            return reflected.toString();
        } else {
            return "property " + this.getName() + " (Kotlin reflection is not available)";
        }
    }
}
