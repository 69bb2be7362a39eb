package com.zenneto.logic;

public class CityServiceTip {
}
