/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class OrderProject {
}
