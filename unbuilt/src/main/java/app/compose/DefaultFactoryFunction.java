/*
 * Returns a newly built DefaultModel, created with argument 1, on every invoke call.
 */
package app.compose;

import app.functions.NoArgFunction;

import model.DefaultModel;

public final class DefaultFactoryFunction implements NoArgFunction {

    @Override
    public Object invoke() {
        return new DefaultModel(1);
    }

}
