package lib.mobile.sdk.screen;

/**
 * Stand-in for the mobile ads SDK's screen info (lib.mobile.sdk): the screen width App sets.
 */
public class ScreenInfo {
    public static int widthPixels;
}
