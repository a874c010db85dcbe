package photoeditor;

/**
 * A filter handed to the editor by effect rather than by FilterType. Nothing in the app builds
 * one, so it carries nothing.
 */
public final class FilterEffect {
}
