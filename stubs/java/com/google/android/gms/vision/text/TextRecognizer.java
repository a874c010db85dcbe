// Stand-in for com.google.android.gms.vision.text.TextRecognizer (Mobile Vision, whose on-device
// model comes only with Google Play services). It writes the frame's bitmap to a PNG in the cache
// folder and reads it with the tesseract command (Debian packages tesseract-ocr, tesseract-ocr-eng).
// Each paragraph of tesseract's output (lines up to a blank line) becomes one block, each of its
// lines one component. No tesseract, or a failed run, gives no blocks.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no isOperational, which Mobile Vision's TextRecognizer offers to tell whether its model is
 * ready.
 */
public class TextRecognizer {
    private final File cacheDir;

    private TextRecognizer(Context context) {
        this.cacheDir = context.getCacheDir();
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) {
            return blocks;
        }
        File image = null;
        try {
            image = File.createTempFile("ocr", ".png", cacheDir);
            try (FileOutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            List<Text> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); ; line = reader.readLine()) {
                    if (line == null || line.trim().isEmpty()) {
                        if (!lines.isEmpty()) {
                            blocks.append(blocks.size(), new TextBlock(lines));
                            lines = new ArrayList<>();
                        }
                        if (line == null) {
                            break;
                        }
                    } else {
                        String value = line.trim();
                        lines.add(() -> value);
                    }
                }
            }
            if (process.waitFor() != 0) {
                blocks.clear();
            }
        } catch (Exception e) {
            blocks.clear();
        } finally {
            if (image != null) {
                image.delete();
            }
        }
        return blocks;
    }

    /**
     * Empty here, and detect keeps working after it; Mobile Vision's recognizer frees its
     * underlying resources on release.
     */
    public void release() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextRecognizer build() {
            return new TextRecognizer(context);
        }
    }
}
