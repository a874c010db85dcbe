/*
 * Function type that takes three arguments and returns a result through invoke.
 */
package app.functions;

import core.FunctionBase;

public interface Function3<P1, P2, P3, R> extends FunctionBase<R> {
   R invoke(P1 first, P2 second, P3 third);
}
