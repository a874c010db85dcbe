package photoeditor;

/**
 * The editor's undo bookkeeping, which records every stroke the brush view finishes.
 */
public interface UndoListener extends BrushViewChangeListener {
}
