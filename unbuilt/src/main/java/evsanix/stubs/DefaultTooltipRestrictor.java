/*
 * A tooltip restrictor whose canShowTooltip passes all four arguments unchanged to the interface's
 * static a and returns that answer.
 */
package evsanix.stubs;

import android.view.View;

import com.yandex.div.core.DivTooltipRestrictor;
import com.yandex.div.core.view2.Div2View;

import divmodel.TooltipModel;

public final class DefaultTooltipRestrictor implements DivTooltipRestrictor {
    @Override
    public final boolean canShowTooltip(Div2View div2View, View view, TooltipModel tooltip, boolean flag) {
        return DivTooltipRestrictor.a(div2View, view, tooltip, flag);
    }
}
