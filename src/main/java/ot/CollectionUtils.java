package ot;

public class CollectionUtils {
}
