// Stand-in for com.google.android.gms.vision.text.Text (Mobile Vision): one recognized piece of text.
package com.google.android.gms.vision.text;

/**
 * Declares only getValue; Mobile Vision's Text also declares getBoundingBox, getCornerPoints and
 * getComponents.
 */
public interface Text {
    String getValue();
}
