/*
 * Key for the one field that ScannerConverter sets on a scan result.
 */
package com.zalsabex.property.ui.scanner;

public enum ScannerFields {
    TAG
}
