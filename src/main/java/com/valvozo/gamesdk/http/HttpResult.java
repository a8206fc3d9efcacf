/*
 * Holds one decoded server reply: its error code, its message (empty rather than null until set)
 * and the typed data that BaseHttpCallBack fills in before onResult.
 */
package com.valvozo.gamesdk.http;

public class HttpResult<T> {
    private int errno;
    private String msg = "";
    private T data;

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "errno=" + errno +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
