/*
 * Generates random six-digit codes.
 */
package com.qualarel.didi.business.util;

import java.util.Random;

/**
 * 随机数工具类
 */
public class RandomUtil {
    public static int randomCode() {
        Random random = new Random();
        // nextInt(900000) gives 0 to 899999, so the code lies between 100000 and 999999.
        return random.nextInt(900000) + 100000;
    }
}
