/*
 * Stand-in for OPPO HeytapPush's CompatibleDataMessageCallbackService, the same delivery as
 * DataMessageCallbackService for the older push channel.
 */
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
