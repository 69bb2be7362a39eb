package com.zenneto.logic;

public class DatingManager {
}
