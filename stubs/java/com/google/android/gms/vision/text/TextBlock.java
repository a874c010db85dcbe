// Stand-in for com.google.android.gms.vision.text.TextBlock (Mobile Vision): a paragraph of
// recognized text, made of its lines.
package com.google.android.gms.vision.text;

import java.util.List;

/**
 * Unlike Mobile Vision's TextBlock, it does not implement Text and has no getValue.
 */
public class TextBlock {
    private final List<Text> lines;

    TextBlock(List<Text> lines) {
        this.lines = lines;
    }

    public List<? extends Text> getComponents() {
        return lines;
    }
}
