package c70;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in: the type-qualifier default (JSR-305 style, under the minified name the code uses): the
 * kinds of element an annotated default qualifier applies to.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface d_2 {
    ElementType[] value() default {};
}
