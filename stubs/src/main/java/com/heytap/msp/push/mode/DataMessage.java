/*
 * Stand-in for OPPO HeytapPush's DataMessage: a pushed data message (the app reads nothing of it).
 */
package com.heytap.msp.push.mode;

public class DataMessage {
}
