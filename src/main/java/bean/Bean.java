package bean;

/**
 * Marker for plain data models. It has no members: the code only implements it.
 */
public interface Bean {
}
