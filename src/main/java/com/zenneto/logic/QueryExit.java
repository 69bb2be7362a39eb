package com.zenneto.logic;

public class QueryExit {
}
