package a70;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in: a qualifier marker (JSR-305 style, under the minified name the code uses), put on
 * QualifierNickname.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface j_2 {
}
