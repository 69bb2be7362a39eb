/*
 * Parses a long from text and returns 0 instead of throwing when the string is null or not a valid
 * number.
 */
package com.zenneto.utils;

public class LongUtils {
    public static long valueOf(String str){
        long result = 0;
        try{
            result = Long.valueOf(str);
        } catch(Exception e){

        }
        return result;
    }
}
