package com.cloud.objects.utils;

import java.util.Random;

/**
 * 随机工具
 */
public class RandomUtils {

    /**
     * 获取随机
     * @param min 最小
     * @param max 最大
     * @return 随机值
     */
    public static int getRandom(int min,int max) {
        // max must be greater than min or nextInt throws. The result lies in [min, max), so max
        // itself is never returned.
        return new Random().nextInt(max - min) + min;
    }

    
}
