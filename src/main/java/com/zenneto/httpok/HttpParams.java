package com.zenneto.httpok;

/**
 * The same parameters as com.zenneto.http.httpok.HttpParams, for the helpers of this package.
 */
public class HttpParams extends com.zenneto.http.httpok.HttpParams {
}
