package com.zenneto.log.implement;

public class NetInterfaceDelayLog {
}
