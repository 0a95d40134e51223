/*
 * Marks fields with a required int vid and VersionType vt, both kept at run time for reflection.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import types.VersionType;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldVersion {
	
	public int vid();
	public VersionType vt();
	
}
