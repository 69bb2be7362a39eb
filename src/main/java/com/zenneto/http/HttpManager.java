package com.zenneto.http;

public class HttpManager {
}
