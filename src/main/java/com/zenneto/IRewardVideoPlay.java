package com.zenneto;

public interface IRewardVideoPlay {
}
