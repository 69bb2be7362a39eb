package com.cloud.debris.presets;

import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.objects.enums.RequestState;

/**
 * What a request hands to its LiveData observers: its state, the data (preset) and where it came
 * from, the error type, business code and message when it failed, the list position it concerns,
 * and the extras the caller passed along.
 */
public class DataResult<T> {
    private RequestState requestState;
    private T preset;
    private ErrorType errorType;
    private String message;
    private Object[] extras;
    private int code;
    private int position;
    private DataType dataType;

    public RequestState getRequestState() {
        return requestState;
    }

    public void setRequestState(RequestState requestState) {
        this.requestState = requestState;
    }

    public T getPreset() {
        return preset;
    }

    public void setPreset(T preset) {
        this.preset = preset;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object[] getExtras() {
        return extras;
    }

    public void setExtras(Object... extras) {
        this.extras = extras;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }
}
