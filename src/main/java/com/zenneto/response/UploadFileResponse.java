/*
 * Base response whose Result reports the outcome of a file upload.
 */
package com.zenneto.response;

public class UploadFileResponse extends BaseResponse {
    private UploadFileResult Result;

    public UploadFileResult getResult() {
        return Result;
    }
}
