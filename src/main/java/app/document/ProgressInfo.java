package app.document;

import lombok.Generated;

public final class ProgressInfo {
  public final int progress;

  @Generated
  public ProgressInfo(int progress) {
    this.progress = progress;
  }

  @Override
  @Generated
  public final boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof ProgressInfo)) return false;
    final ProgressInfo other = (ProgressInfo) o;
    return this.progress == other.progress;
  }

  @Override
  @Generated
  public final int hashCode() {
    return (this.progress + 59) * 59;
  }

  @Override
  @Generated
  public final String toString() {
    return "ProgressInfo(mProgress=" + this.progress + ", mWorkingInfo=)";
  }
}
