package com.zenneto.logic;

public class CommercializeService {
}
