package com.zenneto.org.wheelview.adapter;

public abstract class AbstractWheelTextAdapter {
}
