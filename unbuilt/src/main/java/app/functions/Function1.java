/*
 * Function type that takes one argument and returns a result through invoke.
 */
package app.functions;

import core.FunctionBase;

public interface Function1<P1, R> extends FunctionBase<R> {
   R invoke(P1 first);
}
