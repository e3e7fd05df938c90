package com.fensazo.wsjtds.util;

import java.util.Random;

public class MoneyUtil {

    /**
     * 提现交易单号："10" + 申请时间的数字(yyyyMMddHHmmss) + 10位随机数
     */
    public static String getQQDealNum(String time) {
        // Non-digits are stripped. A null time gives "10" plus ten random digits, which is 12
        // characters.
        StringBuilder sb = new StringBuilder("10");
        sb.append(time == null ? "" : time.replaceAll("\\D", ""));
        Random random = new Random();
        for (int i = 0; i < 10; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
