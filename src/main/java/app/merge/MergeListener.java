package app.merge;

/** The screen that a PdfMergeTask reports its result to. */
public interface MergeListener {
}
