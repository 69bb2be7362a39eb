/*
 * Adds a list of strings, held as Result, to MessageResponse.
 */
package com.zenneto.response;

import java.util.List;

public class AtMeResponse extends MessageResponse {
    private List<String> Result;

    public List<String> getResult() {
        return Result;
    }
}
