/*
 * Groups a static helper that puts a StyleSpan on a range of a SpannableStringBuilder with three
 * interface implementations. Extractor creation is delegated to f0_2.a, the value check accepts
 * non-negative Long values, and the list check accepts lists with at least one element.
 */
package subtitle;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

import yads.f0_2;
import yads.mq0;
import yads.rq0;

public final class StyleSpanValidator implements ListValidator, ValueValidator, rq0 {
    public static void setStyleSpan(int style, SpannableStringBuilder spannableStringBuilder, int start, int end, int flags) {
        spannableStringBuilder.setSpan(new StyleSpan(style), start, end, flags);
    }

    @Override // yads.rq0
    public final mq0[] createExtractors() {
        return f0_2.a();
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // A non-Long object throws ClassCastException here, and null throws NullPointerException.
        long value = ((Long) obj).longValue();
        return value >= 0;
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        return list.size() >= 1;
    }
}
