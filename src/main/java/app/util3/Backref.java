package app.util3;

/**
 * Holds the requester so handlers built in its constructor can reach it.
 */
public final class Backref {
    public final PermissionRequester owner;

    public Backref(PermissionRequester owner) {
        this.owner = owner;
    }
}
