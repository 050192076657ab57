package app.util;

import android.text.TextUtils;

/**
 * app.util.MaskUtils
 * <ul>
 * <li>字符串脱敏</li>
 * </ul>
 */
@SuppressWarnings("all")
public class MaskUtils {

    /**
     * 遮蔽用户名
     * @param userName
     * @return
     */
    public static String maskName(String userName) {
        if (TextUtils.isEmpty(userName) || userName.length() < 2) {
            return userName;
        }
        // (?<=\w{1}) 前面有一位占位符
        // (?=\w{0}) 后面有零位占位符
        userName = userName.replaceAll("(?<=\\w{1})\\w(?=\\w{0})", "*");

        return userName;
    }

    /**
     * 遮蔽ID号
     * @param userId
     * @return
     */
    public static String maskIdCard(String userId) {
        if (TextUtils.isEmpty(userId) || userId.length() < 8) {
            return userId;
        }
        // (?<=\w{6}) 前面有六位占位符
        // (?=\w{4}) 后面有四位占位符
        userId = userId.replaceAll("(?<=\\w{6})\\w(?=\\w{4})", "*");
        return  userId;
    }

    /**
     * 遮蔽字符串
     * @param str 字符串
     * @return
     */
    public static String maskMiddle(String str) {
        if (TextUtils.isEmpty(str) || str.length() < 8) {
            return str;
        }
        // Stars every word character except the first and last, e.g. "abcdefgh" becomes
        // "a******h".
        str = str.replaceAll("(?<=\\w)\\w(?=\\w)", "*");
        return str;
    }

    /**
     * 遮蔽手机号
     * @param phone
     * @return
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return phone;
        }
        // Changes the string only if all 11 characters are digits, e.g. "12345678901" becomes
        // "123****8901".
        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        return phone;
    }
}
