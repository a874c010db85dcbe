// Stand-in for an outside hook that home calls on start (unnamed.Game, code not in the project):
// does nothing.
package unnamed;

import android.app.Activity;

public final class Game {
    public static void StartGame(Activity activity) {
    }
}
