/*
 * Static helpers for the receipt and form screens: two identical child-view lookups, a plain-text
 * clipboard write, and CPF and CNPJ checks that hand off to AppUtils, so both classes give the
 * same answer for the same document.
 */
package util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookup, clipboard and document checks shared by the receipt and form screens. */
public final class CommonUtils {
    /**
     * A private constructor keeps the class from being instantiated from outside.
     */
    private CommonUtils() {
    }

    /**
     * The ViewBindings lookup searches the root's children and their subtrees, not the root
     * itself, and returns null when no view has the id.
     */
    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Puts [text] on the clipboard as plain text. */
    public static void copyToClipboard(Context context, Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The activity's title becomes the clip's label; the context only supplies the clipboard
        // service.
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getTitle(), text));
    }

    public static boolean isValidCpf(String cpf) {
        return AppUtils.isValidCpf(cpf);
    }

    /**
     * Masks are stripped first; an all-same run such as fourteen zeros is refused even though its
     * check digits would match.
     */
    public static boolean isValidCnpj(String cnpj) {
        return AppUtils.isValidCnpj(cnpj);
    }
}
