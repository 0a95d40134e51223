package app.qualifiers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nonnull;

/**
 * TypeQualifierDefault
 *
 */
@Nonnull
@javax.annotation.meta.TypeQualifierDefault(value = {ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@ib.b_2
public @interface TypeQualifierDefault {
}
