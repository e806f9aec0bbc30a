/*
 * Stand-in for BGAQRCode's BarcodeType: which codes the scanner looks for.
 */
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL
}
