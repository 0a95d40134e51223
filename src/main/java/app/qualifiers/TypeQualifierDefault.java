package app.qualifiers;

import a70.g_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * TypeQualifierDefault
 *
 */
@g_2
@c70.d_2(value = {ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@ib.b_2
public @interface TypeQualifierDefault {
}
