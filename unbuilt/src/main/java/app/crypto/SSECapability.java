/*
 * Stateless capability singleton: equals treats every SSECapability as equal, and hashCode returns
 * a constant, which keeps it consistent with equals.
 */
package app.crypto;

import app.coroutines.UnitValue;

import engine.EngineCapability;

public final class SSECapability implements EngineCapability<UnitValue> {
   public static final SSECapability INSTANCE = new SSECapability();

   @Override
   public final boolean equals(Object other) {
      return this == other || other instanceof SSECapability;
   }

   @Override
   public final int hashCode() {
      return -177755299;
   }

   @Override
   public final String toString() {
      return "SSECapability";
   }
}
