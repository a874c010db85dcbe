/*
 * Handles callbacks about descriptors and overrides. X0 sets overridden descriptors on members, s0
 * resolves a fake override, reports every descriptor the resolver callback receives, and records
 * the override in the shared ordered set, and t0 only checks its argument. Each null argument ends
 * in an IllegalArgumentException built by throwArgumentError.
 */
package app.descriptors;

import callables.CallableDescriptor;

import app.coroutines.UnitValue;

import app.functions.Function1;

import java.util.Collection;
import java.util.LinkedHashSet;

import resolution.DescriptorUtils;

import resolvers.DescriptorResolver;

/**
 * descriptors is the caller's LinkedHashSet, filled in place, so it keeps insertion order and
 * drops duplicates.
 */
public final class DescriptorCollector extends androidx.work.l_2 {
   public final DescriptorResolver resolver;
   public final boolean skipFakeOverrides;
   public final LinkedHashSet descriptors;

   public DescriptorCollector(DescriptorResolver resolver, LinkedHashSet descriptors, boolean skipFakeOverrides) {
      super(13);
      this.resolver = resolver;
      this.descriptors = descriptors;
      this.skipFakeOverrides = skipFakeOverrides;
   }

   /**
    * Always throws, so callers never continue past it. Index 1 or 2 names the conflict parameters,
    * 3 or 4 names setOverriddenDescriptors, and any other index, such as the 0 used by s0, falls
    * through to fakeOverride of addFakeOverride.
    */
   public static void throwArgumentError(int index) {
      Object[] args = new Object[3];
      if (index == 1) {
         args[0] = "fromSuper";
      } else if (index == 2) {
         args[0] = "fromCurrent";
      } else if (index == 3) {
         args[0] = "member";
      } else if (index == 4) {
         args[0] = "overridden";
      } else {
         args[0] = "fakeOverride";
      }

      args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1";
      if (index == 1 || index == 2) {
         args[2] = "conflict";
      } else if (index == 3 || index == 4) {
         args[2] = "setOverriddenDescriptors";
      } else {
         args[2] = "addFakeOverride";
      }

      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
      throw new IllegalArgumentException(message);
   }

   @Override
   public final void X0(CallableDescriptor member, Collection<? extends CallableDescriptor> overridden) {
      if (member == null) {
         throwArgumentError(3);
         throw null;
      } else {
         // With skipFakeOverrides false, every member is updated. With it true, only members of
         // kind FAKE_OVERRIDE are updated.
         if (!this.skipFakeOverrides || member.getKind() == CallableDescriptor.Kind.FAKE_OVERRIDE) {
            member.setOverriddenDescriptors(overridden);
         }

      }
   }

   @Override
   public final void s0(CallableDescriptor fakeOverride) {
      if (fakeOverride == null) {
         throwArgumentError(0);
         throw null;
      } else {
         // The callback must receive a non-null descriptor. Each one is passed to resolver.report
         // before the fake override itself is stored.
         DescriptorUtils.resolveWith(fakeOverride, new Function1() {
            @Override
            public final Object invoke(Object value) {
               CallableDescriptor descriptor = (CallableDescriptor) value;
               if (descriptor == null) {
                  throw new IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null");
               } else {
                  DescriptorCollector.this.resolver.report(descriptor);
                  return UnitValue.instance;
               }
            }
         });
         this.descriptors.add(fakeOverride);
      }
   }

   @Override
   public final void t0(CallableDescriptor fromSuper, CallableDescriptor fromCurrent) {
      // Only fromCurrent is checked; fromSuper may be null.
      if (fromCurrent == null) {
         throwArgumentError(2);
         throw null;
      }
   }
}
