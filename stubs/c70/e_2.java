package c70;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in: the type-qualifier nickname marker (JSR-305 style, under the minified name the code uses).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface e_2 {
}
