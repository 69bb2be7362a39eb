package com.zenneto.imagesel;

public class AlbumsInfo {
}
