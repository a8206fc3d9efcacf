/*
 * Checked exception that carries an error code and a sub-code. The sub-code is set only by the
 * three-argument constructor and stays 0 with the two-argument one.
 */
package com.valvozo.gamesdk.exception;

public class SdkException extends Exception {
    private int errorCode;
    private int subCode;

    public SdkException(int code, String msg) {
        super(msg);
        this.errorCode = code;
    }

    public SdkException(int code, String msg, int subCode) {
        super(msg);
        this.errorCode = code;
        this.subCode = subCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public int getSubCode() {
        return this.subCode;
    }
}
