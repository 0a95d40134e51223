/*
 * Spells a non-negative int of up to five digits as Chinese numerals by branching on its decimal
 * length and recursing on the remainder below the leading place; values of six or more characters
 * fall through every branch and return an empty string.
 */
package app.live.util;

/**
 * int转中文
 */
public class ChineseNumberUtils {

    /**
     * Nine characters for the digits one to nine, indexed by digit minus one; zero has no entry
     * and comes out either as nothing or as an explicit zero character.
     */
    public static char[] CHINESE_DIGITS = {
            0x4E00,
            0x4E8C,
            0x4E09,
            0x56DB,
            0x4E94,
            0x516D,
            0x4e03,
            0x516B,
            0x4e5d,
    };

    public static String toChinese(int num) {
        String str = String.valueOf(num);
        String result = "";
        if (str.length() == 1) {
            if (num == 0) {
                result = "";
            } else {
                result += CHINESE_DIGITS[num - 1];
            }
        } else if (str.length() == 2) {
            // Tens that start with 1 drop the leading digit: 10 returns the tens character alone,
            // and 15 becomes that character plus toChinese(5).
            if (str.substring(0, 1).equals("1")) {
                result += "十";
                if (num % 10 == 0) {
                    return result;
                }
            } else {
                result += CHINESE_DIGITS[num / 10 - 1] + "十";
            }
            result += toChinese(num % 10);
        } else if (str.length() == 3) {
            result += CHINESE_DIGITS[num / 100 - 1] + "百";
            // A remainder with fewer digits than the places below means a skipped place, so one
            // zero character is inserted: 105 gives digit 1, hundred, zero, then toChinese(5),
            // while 100 stops right after the hundred character.
            if (String.valueOf(num % 100).length() < 2) {
                if (num % 100 == 0) {
                    return result;
                } else {
                    result += "零";
                }
            }
            result += toChinese(num % 100);
        } else if (str.length() == 4) {
            result += CHINESE_DIGITS[num / 1000 - 1] + "千";
            if (String.valueOf(num % 1000).length() < 3) {
                if (num % 1000 == 0) {
                    return result;
                } else {
                    result += "零";
                }
            }
            result += toChinese(num % 1000);
        } else if (str.length() == 5) {
            result += CHINESE_DIGITS[num / 10000 - 1] + "万";
            if (String.valueOf(num % 10000).length() < 4) {
                if (num % 10000 == 0) {
                    return result;
                } else {
                    result += "零";
                }
            }
            result += toChinese(num % 10000);
        }
        return result;
    }

    public static void printSample(final String[] args) {
        System.out.println(toChinese(11));
    }
}
