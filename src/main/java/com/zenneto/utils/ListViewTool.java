package com.zenneto.utils;

public class ListViewTool {
}
