package com.zenneto.org.http;

import java.io.IOException;

/**
 * Exception thrown when attempting to decode invalid base-64 data.
 */
public class Base64DataException extends IOException {

    /**
     * Being an IOException, it is handled together with other read failures.
     */
    public Base64DataException(String message) {
        super(message);
    }

}
