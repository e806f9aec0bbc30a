/*
 * Stand-in for vivo Push's VivoPushException.
 */
package com.vivo.push.util;

public class VivoPushException extends Exception {
}
