/*
 * Logging hooks that do nothing; callers still evaluate the arguments they pass, including any
 * string building.
 */
package pool.factory;

/** 日志占位，所有方法均为空实现。 */
public final class Logs {
  public static void logMessage(String message) {
  }

  public static void logValue(String message, Object value) {
  }

  public static void logFormat(String format, Object arg1, Object arg2, Object arg3) {
  }

  public static void logEmpty() {
  }
}
