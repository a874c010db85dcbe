/*
 * PointF subtype for the snap package, constructed at the origin.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.snap;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public Vector2D() {
        super();
    }
}
