/*
 * An interface holding one constant, implicitly public static final, that implementers can use
 * unqualified.
 */
package app.platform;

public interface PlatformCode {
	String PLATFORM = "PU";

}
