package photoeditor;

/**
 * Options of a save. The editor saves with the defaults, so there is nothing to set.
 */
public final class SaveOptions {
}
