/*
 * Frames an office viewer. It is a LinearLayout that is always vertical, whether or not the XML
 * sets an orientation.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The office viewers' frame: a vertical LinearLayout that holds a divider and the engine's view. */
public class ViewOfficeFrame extends LinearLayout {
    public ViewOfficeFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so this overrides any orientation attribute.
        setOrientation(VERTICAL);
    }
}
