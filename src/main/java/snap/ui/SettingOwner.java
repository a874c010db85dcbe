/*
 * Holds the settings fragment so ColorAdapter taps can reach its snap screen.
 */
package snap.ui;

public final class SettingOwner {
    public final SnapSettingFragment fragment;

    public SettingOwner(SnapSettingFragment fragment) {
        this.fragment = fragment;
    }
}
