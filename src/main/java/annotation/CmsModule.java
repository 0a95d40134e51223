package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a CMS model class with the module code it parses (the generated model tables list them).
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface CmsModule {
    String moduleId();
}
