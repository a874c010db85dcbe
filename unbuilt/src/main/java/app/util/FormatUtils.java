/*
 * Bundles one implementation each of several single-method callback interfaces with small static
 * string and record helpers; the class has no fields, so one object can serve every role.
 */
package app.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Function;
import com.google.common.net.MediaType;
import com.wxiwei.office.fc.hssf.record.ExtendedFormatRecord;
import com.yandex.div.core.Div2ImageStubProvider;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

public final class FormatUtils implements Function, Continuation, Div2ImageStubProvider, ListValidator, ValueValidator
{

    @Override
    public Drawable getImageStubDrawable(int backgroundColor) {
        return new ColorDrawable(backgroundColor);
    }

    public static String concat(String s, String str) {
        return s + str;
    }

    /**
     * Appends to the caller's builder, so that builder changes too; one holding "a", given 5 and
     * 'x', yields "a5x".
     */
    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static void setOptions(ExtendedFormatRecord xf, short fmtIndention, short borderOptions, short paletteOptions, short adtlPaletteOptions) {
        xf.setIndentionOptions(fmtIndention);
        xf.setBorderOptions(borderOptions);
        xf.setPaletteOptions(paletteOptions);
        xf.setAdtlPaletteOptions(adtlPaletteOptions);
    }

    @Override
    public boolean isValid(Object fraction) {
        // A non-Double argument makes the cast throw ClassCastException; the accepted range is (0,
        // 1], so 0.0 fails and 1.0 passes.
        double fractionDouble = (Double) fraction;
        return fractionDouble > 0.0d && fractionDouble <= 1.0d;
    }

    @Override
    public boolean isValid(List list) {
        return list.size() >= 1;
    }

    /**
     * Ignores the task and returns a boxed -1.
     */
    @Override
    public Object then(Task task) {
        return -1;
    }

    // Returns the value as is when it is a non-empty token, otherwise quoted with '\r', '\\' and '"' escaped.
    @Override
    public Object apply(Object from) {
        String text = (String) from;
        if (MediaType.g.n(text) && !text.isEmpty()) {
            return text;
        }
        // Example: a"b comes back as "a\"b" inside surrounding quotes, and an empty string gives
        // just two quote characters.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        sb.append('\"');
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '\r' || ch == '\\' || ch == '\"') {
                sb.append('\\');
            }
            sb.append(ch);
        }
        sb.append('\"');
        return sb.toString();
    }
}
