package com.zenneto.httpok;

public class HttpParams {

    // TODO method map()
    // TODO method put(String,String)
    // TODO method put(String,int)
    // TODO ~incompatible types: com.zenneto.httpok.HttpParams cannot be converted to com.zenneto.http.httpok.HttpParams
}
