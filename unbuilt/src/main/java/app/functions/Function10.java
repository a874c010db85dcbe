/*
 * Function type with ten parameter types and a result; it declares no method beyond FunctionBase.
 */
package app.functions;

import core.FunctionBase;

public interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends FunctionBase<R> {
}
