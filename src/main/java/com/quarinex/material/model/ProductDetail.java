package com.quarinex.material.model;

/**
 * A product's detail, as the product detail call answers.
 */
public class ProductDetail {
    public ProductInfoModel result;
}
