/*
 * Holds two shared integer constants: a zero base value and a 60-second duration.
 */
package app.config;

public class AppConstants {
    public static final int BASE_VALUE = 0x0;
    public static final int DURATION_SECONDS = 60;
}
