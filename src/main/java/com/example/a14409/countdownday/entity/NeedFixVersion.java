/*
 * Holds a response made of an integer code, a message, a success flag and a list of strings as
 * Data, with plain getters and setters; toString prints all four fields.
 */
package com.example.a14409.countdownday.entity;

import java.util.List;

public class NeedFixVersion {

    private int Code;
    private String Msg;
    private boolean Success;
    private List<String> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public List<String> getData() {
        return Data;
    }

    /**
     * The list reference is stored as given, so getData returns null until a list is set.
     */
    public void setData(List<String> Data) {
        this.Data = Data;
    }

    @Override
    public String toString() {
        return "NeedFixVersion{" +
                "Code=" + Code +
                ", Msg='" + Msg + '\'' +
                ", Success=" + Success +
                ", Data=" + Data +
                '}';
    }
}
