/*
 * Carries one response as an integer code, a message, a success flag and a single string Data,
 * with getters, setters and a toString that prints every field.
 */
package com.example.a14409.countdownday.entity;

import java.io.Serializable;

public class SuccessResult implements Serializable {
    /**
     * A fixed serialization id keeps serialized instances readable across builds as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = -9090767633830353622L;

    private int Code;
    private String Msg;
    private boolean Success;
    private String Data;

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getCode() {
        return Code;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getMsg() {
        return Msg;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * The boolean getter is named getSuccess here, while NeedFixVersion uses isSuccess for the
     * same field.
     */
    public boolean getSuccess() {
        return Success;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getData() {
        return Data;
    }

    @Override
    public String toString() {
        return "SuccessResult{" +
                "Code=" + Code +
                ", Msg='" + Msg + '\'' +
                ", Success=" + Success +
                ", Data='" + Data + '\'' +
                '}';
    }
}
