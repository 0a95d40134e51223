package a70;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in: the non-null type qualifier (JSR-305 style, under the minified name the code uses); "when"
 * says whether it holds always (the default) or is unknown.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface g_2 {
    c70.g_2 when() default c70.g_2.ALWAYS;
}
