package com.zenneto.ad.aperationad;

public class AdParams {

    // TODO method put(String,String)
    // TODO method put(String,int)
}
