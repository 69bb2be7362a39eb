package com.zenneto.logic;

public class BusinessOperation {
}
