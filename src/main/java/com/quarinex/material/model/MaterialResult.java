package com.quarinex.material.model;

/**
 * A server answer that holds its value under "result".
 */
public class MaterialResult<T> {
    public T result;
}
