/*
 * Stand-in for vivo Push's UPSNotificationMessage: a clicked notification (the app only logs it).
 */
package com.vivo.push.model;

public class UPSNotificationMessage {
}
