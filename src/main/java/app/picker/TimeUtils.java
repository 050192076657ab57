/*
 * Formats an epoch timestamp string as local date and time.
 */
package app.picker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 格式化日期工具类
 */
public class TimeUtils {
    //将13位且可以转为21世纪的时间转为yyyy-MM-dd HH:mm:ss
    public static String formatTimestamp(String data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 13 characters are read as milliseconds; anything else is read as whole seconds that must
        // fit an int.
        if (data.length() == 13) {
            return sdf.format(new Date(Long.parseLong(data) * 1));
        } else {
            return sdf.format(new Date(Integer.parseInt(data) * 1000L));
        }
    }

}
