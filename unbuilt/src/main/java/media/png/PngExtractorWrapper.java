/*
 * Extractor that forwards sniff, init, seek and read unchanged to a single PngExtractor created
 * once in the constructor with fixed arguments, including the image/png MIME type. release has no
 * effect. Because one inner instance serves every call, any state it keeps carries over between
 * calls on this wrapper.
 */
package media.png;

import app.flow.Extractor;
import app.flow.ExtractorInput;
import app.flow.ExtractorOutput;
import app.flow.PositionHolder;
import app.flow.PngExtractor;

import java.io.IOException;

public final class PngExtractorWrapper implements Extractor {

  public final PngExtractor extractor;

  public PngExtractorWrapper() {
    extractor = new PngExtractor(0x8950, 2, "image/png");
  }

  @Override
  public void release() {
    // Nothing to do
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    return extractor.sniff(input);
  }

  @Override
  public void init(ExtractorOutput output) {
    extractor.init(output);
  }

  @Override
  public void seek(long position, long timeUs) {
    extractor.seek(position, timeUs);
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    return extractor.read(input, seekPosition);
  }
}
