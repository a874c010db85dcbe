/*
 * Configures an ImageDecoder once the image header is read, before pixels are decoded. The
 * constructor captures the requested size and decode options; onHeaderDecoded then picks the
 * bitmap allocator, memory policy, partial-image handling, a downsampled target size and an
 * optional target color space. Requested dimensions of Integer.MIN_VALUE stand for the image's own
 * size.
 */
package app.decoder;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import imagedecode.DecodeOptions;
import imagedecode.DownsampleStrategy;
import imagedecode.TransformationHelper;

import imageload.ColorSpaceMode;
import imageload.DecodeFormat;
import imageload.Options;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final boolean allowHardwareConfig;
    public final DecodeFormat decodeFormat;
    public final TransformationHelper transformationHelper;
    public final int requestedWidth;
    public final int requestedHeight;
    public final DownsampleStrategy downsampleStrategy;
    public final ColorSpaceMode colorSpace;

    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        // Hardware allocation is used only when the helper allows it for the requested size and
        // the allowHardwareConfig option; otherwise the decoder allocates software bitmaps.
        boolean canUseHardware = this.transformationHelper.canUseHardwareConfig(this.requestedWidth, this.requestedHeight, this.allowHardwareConfig, false);
        if (canUseHardware) {
            JobDecoderCompat.useHardwareAllocator(decoder);
        } else {
            DisplayDecoderCompat.useSoftwareAllocator(decoder);
        }
        // PREFER_RGB_565 lets the decoder trade precision for memory; other formats keep the
        // default policy.
        if (this.decodeFormat == DecodeFormat.PREFER_RGB_565) {
            NetworkDecoderCompat.useLowRamMemoryPolicy(decoder);
        }

        // Returning false from the partial listener makes a truncated image fail with a
        // DecodeException instead of yielding a partly filled bitmap.
        decoder.setOnPartialImageListener(new PartialImageListener());

        Size size = imageInfo.getSize();
        int resolvedWidth = this.requestedWidth;
        if (this.requestedWidth == Integer.MIN_VALUE) {
            resolvedWidth = size.getWidth();
        }
        int resolvedHeight = this.requestedHeight;
        if (this.requestedHeight == Integer.MIN_VALUE) {
            resolvedHeight = size.getHeight();
        }
        int originalWidth = size.getWidth();
        int originalHeight = size.getHeight();

        // The strategy's factor scales the original size, e.g. 4000x3000 with a factor of 0.25
        // gives a 1000x750 target after rounding.
        float scaleFactor = this.downsampleStrategy.computeScaleFactor(originalWidth, originalHeight, resolvedWidth, resolvedHeight);

        int downsampledWidth = Math.round((float) size.getWidth() * scaleFactor);
        int downsampledHeight = Math.round((float) size.getHeight() * scaleFactor);
        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
            size.getWidth();
            size.getHeight();
        }

        decoder.setTargetSize(downsampledWidth, downsampledHeight);
        if (this.colorSpace != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Display P3 is chosen only when requested and the source itself is wide-gamut;
                // everything else decodes to sRGB.
                decoder.setTargetColorSpace(ColorSpace.get(this.colorSpace == ColorSpaceMode.DISPLAY_P3 && imageInfo.getColorSpace() != null && imageInfo.getColorSpace().isWideGamut() ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
            } else {
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }

    public HeaderDecodedListener(int requestedWidth, int requestedHeight, Options options) {
        this.transformationHelper = TransformationHelper.create();
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.decodeFormat = options.get(DecodeOptions.DECODE_FORMAT);
        this.downsampleStrategy = options.get(DownsampleStrategy.DOWNSAMPLE_STRATEGY);
        // A missing hardware option counts as not allowed.
        this.allowHardwareConfig = options.get(DecodeOptions.ALLOW_HARDWARE_CONFIG) != null && options.get(DecodeOptions.ALLOW_HARDWARE_CONFIG).booleanValue();
        this.colorSpace = options.get(DecodeOptions.COLOR_SPACE);
    }

    public static final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
        public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
            return false;
        }
    }
}
