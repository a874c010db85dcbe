/*
 * Immutable value holding a width, a height and a bitrate, with equality, hash and text form built
 * from all three fields.
 */
package yads;

import text.StringHelper;

public final class MediaFileInfo {

    public final int width;
    public final int height;
    public final int bitrate;

    public MediaFileInfo(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    /**
     * Equal only to another MediaFileInfo with identical width, height and bitrate; null or any
     * other type gives false.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaFileInfo)) {
            return false;
        } else {
            MediaFileInfo mediainfo = (MediaFileInfo)other;
            if (this.width != mediainfo.width) {
                return false;
            } else if (this.height != mediainfo.height) {
                return false;
            } else {
                return this.bitrate == mediainfo.bitrate;
            }
        }
    }

    public final int hashCode() {
        // Width, height and bitrate each feed into the hash, so two equal instances, whose three
        // fields match, always produce the same hash code.
        return Integer.hashCode(this.bitrate) + HashUtils.combine(this.height, Integer.hashCode(this.width) * 31, 31);
    }

    public final String toString() {
        return com.google.android.gms.internal.ads.l_2.b(this.bitrate, ")",
                StringHelper.concat("MediaFileInfo(width=", this.width, ", height=", this.height, ", bitrate="));
    }
}
