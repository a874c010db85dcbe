/*
 * Abstract source of a start and an end integer, both supplied by subclasses.
 */
package app.lifecycle;

public abstract class SizeProvider {
    public abstract int getEnd();

    public abstract int getStart();
}
