/*
 * Declares an empty class with no fields or methods.
 */
package com.zenneto.ui;

public class DataBindingInfo {}
