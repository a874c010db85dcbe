/*
 * Callback interface for playback events; the frame and seek callbacks each carry a long.
 */
package app.binding2;

public interface PlaybackListener {

	void onFrame(long p0);

	void onStop();

	void onCancel();

	void onSeek(long p0);
}
