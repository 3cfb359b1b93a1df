package util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewbinding.ViewBindings;

/** View, keyboard and document helpers of the favourite-key screens. */
public final class AppUtils {
    private AppUtils() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Hides the soft keyboard from the focused view, if there is one. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A CPF, masked or not: 11 digits, not all the same, whose two check digits match. */
    public static boolean isValidCpf(String cpf) {
        String digits = cpf.replaceAll("\\D", "");
        if (digits.length() != 11 || digits.matches("(\\d)\\1{10}")) {
            return false;
        }
        return checkDigit(digits, 9, new int[]{10, 9, 8, 7, 6, 5, 4, 3, 2})
                && checkDigit(digits, 10, new int[]{11, 10, 9, 8, 7, 6, 5, 4, 3, 2});
    }

    /** A CNPJ, masked or not: 14 digits, not all the same, whose two check digits match. */
    public static boolean isValidCnpj(String cnpj) {
        String digits = cnpj.replaceAll("\\D", "");
        if (digits.length() != 14 || digits.matches("(\\d)\\1{13}")) {
            return false;
        }
        return checkDigit(digits, 12, new int[]{5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2})
                && checkDigit(digits, 13, new int[]{6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2});
    }

    // Modulo-11 check digit at [position], from the digits before it weighted by [weights].
    private static boolean checkDigit(String digits, int position, int[] weights) {
        int sum = 0;
        for (int i = 0; i < position; i++) {
            sum += (digits.charAt(i) - '0') * weights[i];
        }
        int rest = sum % 11;
        int expected = rest < 2 ? 0 : 11 - rest;
        return digits.charAt(position) - '0' == expected;
    }
}
