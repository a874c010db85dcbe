/*
 * An empty target list means it cannot annotate any declaration directly; it is kept in class
 * files, not at runtime.
 */
package app.coroutines;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface InternalMarker {
}
