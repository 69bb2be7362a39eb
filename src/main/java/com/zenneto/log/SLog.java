package com.zenneto.log;

public class SLog {
}
