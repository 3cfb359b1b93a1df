package util;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Window and text helpers of the dialogs: each window helper paints the dialog window's
 * background with the given colour (0 makes it transparent, so only the layout's own card shows);
 * the text helpers join their parts in order.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void applyBackground(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void makeTransparent(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void setWindowStyle(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void updateNotCancelable(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void setWindowFlags(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String join(Object first, Object separator, Object second) {
        return concat(first, separator, second);
    }

    public static String joinParts(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String addLine(String text, String line) {
        return text + line;
    }

    public static String format(String template, Object value) {
        return String.format(template, value);
    }
}
