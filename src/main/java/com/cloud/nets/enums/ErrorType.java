package com.cloud.nets.enums;

/**
 * Kind of failure handed to onError.
 */
public enum ErrorType {
    none,
    //network, http status or timeout
    netRequest,
    //the answer could not be used (parsing, no token, no cache)
    businessProcess
}
