/*
 * Gson fills this from the reply; the alternate names let both reply styles map onto the same
 * fields.
 */
package szacs.com.common.base;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every cloud reply: {"code": 0, "msg": "...", "data": ...}. Code 0 is success; the
 * app's older replies name the code "error".
 */
public class BaseResponse<T> {
    @SerializedName(value = "code", alternate = {"error"})
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * A reply that carries no code field keeps the default 0 and so counts as success.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
