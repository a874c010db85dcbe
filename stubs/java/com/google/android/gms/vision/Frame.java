// Stand-in for com.google.android.gms.vision.Frame (Play services Mobile Vision, served only by
// Google's own repository): an image handed to a detector. Only the bitmap form is offered.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        /**
         * Builds even with no image set, whereas Mobile Vision's Frame.Builder throws
         * IllegalStateException.
         */
        public Frame build() {
            return frame;
        }
    }
}
