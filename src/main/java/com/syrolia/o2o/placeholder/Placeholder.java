/*
 * Declares an empty final class with no members or behavior.
 */
package com.syrolia.o2o.placeholder;

public final class Placeholder {

}
