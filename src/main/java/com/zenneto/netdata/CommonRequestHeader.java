package com.zenneto.netdata;

public class CommonRequestHeader {
}
