/*
 * Keys for the gate machine values that the converters here store on each list entity.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter;

public enum GateControlFields {
    MK_COUNT,
    MK_ON_LINE_COUNT,
    GATING_CODE,
    ACCOUNT_NAME,
    PASS_WORD,
    ONLINE,
    ADDRESS,
    GATING_ID,
    VERSION,
    IS_CHECK,
    WATER_COUNT,
    SERIAL_NO,
}
