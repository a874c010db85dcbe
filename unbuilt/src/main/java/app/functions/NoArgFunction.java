/*
 * Function type that takes no arguments and returns a result through invoke.
 */
package app.functions;

import core.FunctionBase;

public interface NoArgFunction<R> extends FunctionBase<R> {
   R invoke();
}
