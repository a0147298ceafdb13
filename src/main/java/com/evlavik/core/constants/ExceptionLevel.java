/*
 * Enum of three exception severity levels, each pairing a byte rank (10, 5 or 0) with a short
 * display remark.
 */
package com.evlavik.core.constants;

/**
 * describe: 异常等级
 */
public enum ExceptionLevel {
    DANGER((byte)10,"高"),
    WARN((byte)5,"中"),
    LOW((byte)0,"低")
    ;
    private byte level;
    private String remark;

    public byte getLevel() {
        return level;
    }

    public String getRemark() {
        return remark;
    }

    ExceptionLevel(final byte level, final String remark) {
        this.level = level;
        this.remark = remark;
    }
}
