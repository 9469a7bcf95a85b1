package com.syrolia.o2o.model;

/**
 * Contact details of a product (BaseProduct.contact). No caller reads a member of it.
 */
public class Contacts {
}
