package com.syrolia.o2o.model;

/**
 * A product brand, offered as a filter of the product list.
 */
public class ProductBrand {
}
