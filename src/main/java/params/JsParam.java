package params;

/**
 * Marker for the models that cross the JS bridge and the JSON layer. It has no members: the code
 * only implements it and passes its instances on.
 */
public interface JsParam {
}
