/*
 * Validates resident ID numbers and mobile numbers with regular expressions. 18-digit IDs must
 * pass both a birth-date check and a weighted checksum; 15-digit IDs only need to pass the date
 * check.
 */
package com.elsanex.elvfu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 身份证号、手机号校验
 */
public class VerificationUtil {

    //18位身份证前17位的加权因子
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    //余数 0-10 对应的校验码
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 身份证号：18位（末位校验码）或15位，出生日期须有效
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard.matches("[1-9]\\d{16}[0-9Xx]")) {
            // Characters 7 to 14 hold the birth date as yyyyMMdd.
            if (!isValidDate(idCard.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            // sum mod 11 indexes CHECK_CODES: remainder 2 requires X in either case, and remainder
            // 0 requires 1.
            return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
        }
        if (idCard.matches("[1-9]\\d{14}")) {
            // 15-digit numbers carry a six-digit yyMMdd birth date, read as 19yy.
            return isValidDate("19" + idCard.substring(6, 12));
        }
        return false;
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects a day 30 in February instead of rolling it into March.
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            // Comparing strings works as a date comparison because both sides are eight digits;
            // this rejects years before 1800.
            return yyyyMMdd.compareTo("18000101") >= 0;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 大陆手机号：1 开头，第二位 3-9，共11位
     */
    public static boolean isValidTelNumber(String tel) {
        // matches needs the whole string to match, so surrounding spaces or a +86 prefix fail.
        return tel.matches("1[3-9]\\d{9}");
    }
}
