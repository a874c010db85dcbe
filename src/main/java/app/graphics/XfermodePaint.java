/*
 * A Paint that can install a PorterDuff transfer mode with anti-aliasing on, ignores text locale
 * changes, and clamps alpha to 0..255.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public final class XfermodePaint extends Paint {

    public XfermodePaint() {
        super();
    }

    public XfermodePaint(int flags) {
        super(flags);
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales)
    {
    }

    @Override
    public void setAlpha(int a) {
        // Below API 30 the alpha is written into the top byte of the color and RGB is kept: with
        // color 0x80FF0000 and a = 64 the result is 0x40FF0000, and a = 300 clamps to 255.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            a = Math.max(0, Math.min(255, a));
            setColor(a << 24 | (color & 0xFFFFFF));
        } else {
            a = Math.max(0, Math.min(255, a));
            super.setAlpha(a);
        }
    }
}
