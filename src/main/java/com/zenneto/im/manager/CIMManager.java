package com.zenneto.im.manager;

public class CIMManager {
}
