package ot;

public class StorageUtils {
}
