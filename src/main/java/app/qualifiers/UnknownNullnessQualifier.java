package app.qualifiers;

import a70.g_2;

import c70.e_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * UnknownNullnessQualifier
 *
 */
@g_2(when = c70.g_2.UNKNOWN)
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@e_2
@ib.b_2
public @interface UnknownNullnessQualifier {
}
