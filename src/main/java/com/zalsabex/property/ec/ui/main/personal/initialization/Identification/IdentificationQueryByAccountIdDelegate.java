/*
 * Declares an empty class with no fields or methods.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.Identification;

public class IdentificationQueryByAccountIdDelegate{
}
