/*
 * Checks that SafeLazy runs the initializer set on it at the first getValue, and that it reports
 * itself initialized only after that read.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SafeLazyTest {

    @Test
    public void runsTheInitializerOnFirstRead() {
        SafeLazy<String> lazy = new SafeLazy<>(0);
        lazy.initializer = () -> "value";
        assertFalse(lazy.isInitialized());
        assertEquals("value", lazy.getValue());
        assertTrue(lazy.isInitialized());
    }
}
