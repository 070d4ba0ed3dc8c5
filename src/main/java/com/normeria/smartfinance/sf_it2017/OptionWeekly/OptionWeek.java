/*
 * Declares an empty public class that has no fields or methods.
 */
package com.normeria.smartfinance.sf_it2017.OptionWeekly;

public class OptionWeek{
}
