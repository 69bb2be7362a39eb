package com.zenneto.ui.view;

public class RObject {
}
