/*
 * Wraps a pdfbox number, storing its value as a double.
 */
package io.buffer;

import com.tom_roush.pdfbox.cos.COSNumber;

/** An integer or real number. */
public final class PdfNumber extends PdfObject {
    public final double value;

    public PdfNumber(COSNumber number) {
        super(number);
        // Integers and reals both go through doubleValue, so 90 and 90.0 are equal here.
        this.value = number.doubleValue();
    }
}
