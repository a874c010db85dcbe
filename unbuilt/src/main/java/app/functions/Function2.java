/*
 * Function type that takes two arguments and returns a result through invoke.
 */
package app.functions;

import core.FunctionBase;

public interface Function2<P1, P2, R> extends FunctionBase<R> {
   R invoke(P1 first, P2 second);
}
