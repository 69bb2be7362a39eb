package com.cloud.objects.utils;

/**
 * 计算类
 */
public class OperationUtils {
    //默认容量的负载因子
    private static final double DEFAULT_LOAD_FACTOR = 0.75;

    /**
     * 计算最接近大于 value 的 2 n次方
     * @param value 值
     * @return 计算结果
     */
    public static int getRelativeMaxExponential(int value) {
        if(value <= 0){
            return 0;
        }
        if( isExponential(value) ){
            return value;
        }
        //取最高位后再翻倍即为大于 value 的最小 2 n次方
        return Integer.highestOneBit(value) * 2;
    }

    /**
     * 计算进行分割最适合的容器
     * @param value 数值
     * @param loadFactor 负载因子
     * @return 计算结果
     */
    public static int getCapacityValue(int value,double loadFactor) {
        int r = getRelativeMaxExponential(value);
        // Doubles when the load-factor share of r cannot hold value. Example: 12 gives r = 16, 16
        // * 0.75 = 12 <= 12, so 32; 10 stays 16.
        if( (int)(r  * loadFactor) <= value ){
            r *= 2;
        }
        return r;
    }
    public static int getCapacityValue(int value) {
        return getCapacityValue(value ,DEFAULT_LOAD_FACTOR );
    }

    /**
     * 求两个数的平均值
     * @param a 值 A
     * @param b 值 B
     * @return 计算结果
     */
    public static int average(int a, int b) {
        // Adds the shared bits to half the differing bits, so a + b is never formed and cannot
        // overflow. The arithmetic shift rounds down, e.g. (5, 8): 0 + (13 >> 1) = 6.
        return (a & b) + ((a ^ b) >> 1);
    }

    /**
     * 是否为 2 n次方
     * @param value 值
     * @return 是否为 2 n次方
     */
    public static boolean isExponential(long value){
        // value & (value - 1) clears the lowest set bit, which leaves zero only when a single bit
        // is set.
        return value > 0 && (value & (value-1)) == 0;
    }

    /**
     * 奇偶校验
     * @param value 值
     * @return 是否为奇数
     */
    public static boolean parity(long value){
        // Works for negative values too, since two's complement keeps the low bit.
        return (value & 1) == 1;
    }
}
