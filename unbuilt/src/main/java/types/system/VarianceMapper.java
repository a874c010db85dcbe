/*
 * Maps each q1_2 constant to the Variance of matching name; any other constant throws cm.n_2, and
 * a null argument makes the switch throw NullPointerException.
 */
package types.system;

import yo.q1_2;

public final class VarianceMapper {

    public static final Variance toVariance (q1_2 parameterVariance) {
        switch (parameterVariance) {
            case IN_VARIANCE -> {
                return Variance.IN;
            }
            case OUT_VARIANCE -> {
                return Variance.OUT;
            }
            case INVARIANT -> {
                return Variance.INV;
            }
            default -> throw new cm.n_2();
        }
    }
}
