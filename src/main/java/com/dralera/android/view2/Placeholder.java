/*
 * An empty public class with no fields or methods.
 */
package com.dralera.android.view2;

public class Placeholder {
}
