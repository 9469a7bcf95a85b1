package com.syrolia.o2o.model;

/**
 * A sort order offered for the product list.
 */
public class SortItem {
}
