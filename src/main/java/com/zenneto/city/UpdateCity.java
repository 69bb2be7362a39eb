package com.zenneto.city;

public class UpdateCity {
}
