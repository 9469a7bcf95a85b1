package com.syrolia.o2o.model;

/**
 * A product category, offered as a filter of the product list.
 */
public class ProductType {
}
