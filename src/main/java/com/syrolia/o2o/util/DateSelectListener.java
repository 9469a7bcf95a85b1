/*
 * The contract a date picker dialog uses to report the user's choice.
 */
package com.syrolia.o2o.util;

/**
 * Receives the year and the month (1–12) picked in a DateSelectDialog.
 */
public interface DateSelectListener {
    public void onDateSelected(int year, int month);
}
