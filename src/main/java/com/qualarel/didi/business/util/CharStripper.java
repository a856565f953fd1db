package com.qualarel.didi.business.util;

/**
 * 过滤掉xml中不支持的字符的工具类
 */
public class CharStripper {

    /**
     * 移除xml字符串中不支持的字符。如(␈)
     */
    public static String stripInvalid(String inputString) {
        final int length = inputString.length();
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            final char current = inputString.charAt(i);
            
            // Characters for which isInvalidXmlChar is true are dropped and all others are copied
            // unchanged, so the output is never longer than the input.
            if(isInvalidXmlChar(current)){
                out.append("");
            }else{
                out.append(current);
            }
        }
        return out.toString();
    }

    /**
     * Returns true for 0x263A and for characters outside the listed ranges, which stripInvalid
     * then removes.
     */
    private static boolean isInvalidXmlChar(char current) {
        if (current == 0x263A) {
            return true;
        }
        if ((current  == 0x9)
                || (current  == 0xA) 
                || (current  == 0xD)
                || ((current >= 0x20) && (current <= 0xD7FF)) 
                || ((current >= 0xE000) && (current <= 0xFFFD))
                || ((current >= 0x10000) && (current <= 0x10FFFF))) {
            return false;
        }
        return true;
    }
}
