/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.zalsabex.property.ui.web;

public class TyjWebDelegate {
}
