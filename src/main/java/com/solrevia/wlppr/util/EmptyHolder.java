/*
 * Empty class with no fields or methods.
 */
package com.solrevia.wlppr.util;

public class EmptyHolder {

}
