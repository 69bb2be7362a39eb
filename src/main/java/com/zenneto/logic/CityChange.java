package com.zenneto.logic;

public class CityChange {
}
