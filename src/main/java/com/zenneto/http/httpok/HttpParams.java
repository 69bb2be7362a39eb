package com.zenneto.http.httpok;

public class HttpParams {

    // TODO method map()
}
