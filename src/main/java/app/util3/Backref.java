package app.util3;

/**
 * Holds the controller so handlers built in its constructor can reach it.
 */
public final class Backref {
    public final ActivityController owner;

    public Backref(ActivityController owner) {
        this.owner = owner;
    }
}
