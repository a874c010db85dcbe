/*
 * Fits a bitmap inside a width-by-height frame without changing its aspect ratio. It centres the
 * result on a white ARGB_8888 bitmap of exactly that size and returns that new bitmap.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class BitmapLetterbox {

    public static Bitmap letterbox(Bitmap originalImage, int width, int height) {
        // A null input or a non-positive target size returns the input unchanged, and no new
        // bitmap is created.
        if (height <= 0 || width <= 0 || originalImage == null) {
            return originalImage;
        }

        final int originalWidth = originalImage.getWidth();
        final int originalHeight = originalImage.getHeight();

        final float widthRatio = (float) width / originalWidth;
        final float heightRatio = (float) height / originalHeight;

        // Scales by the width ratio first and falls back to the height ratio only if that
        // overflows. Example: 200x100 into 100x100 gives ratio 0.5 and 100x50, which fits.
        int newWidth = (int) Math.floor(originalWidth * widthRatio);
        int newHeight = (int) Math.floor(originalHeight * widthRatio);

        if (newWidth > width || newHeight > height) {
            newWidth = (int) Math.floor(originalWidth * heightRatio);
            newHeight = (int) Math.floor(originalHeight * heightRatio);
        }

        final Bitmap scaledImage = Bitmap.createScaledBitmap(originalImage, newWidth, newHeight, true);
        final Bitmap outputImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(outputImage);
        final Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
        // The axis the scaled image fills gets no padding, and the other axis is centred. In the
        // example, aspect 2 >= 1 gives xPadding 0 and yPadding (100-50)/2 = 25.
        final float xPadding;
        if ((float) newWidth / (float) newHeight >= (float) width / (float) height) {
            xPadding = 0;
        } else {
            xPadding = (width - newWidth) / 2f;
        }
        final float yPadding;
        if ((float) newWidth / (float) newHeight < (float) width / (float) height) {
            yPadding = 0;
        } else {
            yPadding = (height - newHeight) / 2f;
        }
        canvas.drawBitmap(scaledImage, xPadding, yPadding, null);
        return outputImage;
    }
}
