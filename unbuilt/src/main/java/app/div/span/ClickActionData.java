/*
 * Carries the Div2View, binding context, text view and action list that an image span's
 * accessibility click action uses, and holds them in final fields.
 */
package app.div.span;

import android.widget.TextView;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.spannable.ImageSpan;

import java.util.List;

public final class ClickActionData implements ImageSpan.OnAccessibilityClickAction {

    public final Div2View div;
    public final BindingContext bindingContext;
    public final TextView textView;
    /**
     * A raw List; the element type is not checked here.
     */
    public final List actions;

    public ClickActionData(Div2View div, BindingContext bindingContext, TextView textView, List actions) {
        this.div = div;
        this.bindingContext = bindingContext;
        this.textView = textView;
        this.actions = actions;
    }
}
