/*
 * Declares a source of two Class objects, returned by getFirstClass and getSecondClass.
 */
package routing;

public interface ClassProvider {

    Class getFirstClass();

    Class getSecondClass();
}
