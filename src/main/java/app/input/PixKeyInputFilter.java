/*
 * Strips an edit's inserted text down to letters, digits and the characters '@', '.', '_' and '-',
 * returning what is left as the replacement for the inserted range.
 */
package app.input;

import android.text.InputFilter;
import android.text.Spanned;

import br.com.altelio.contadigital.ui.pix.chave.PixChave2DadosActivity;

public final class PixKeyInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The activity's static field is read but its value is not used.
        int ignored = PixChave2DadosActivity.J;
        StringBuilder ret = new StringBuilder();

        // Only source[start, end) is scanned and dest is never read; for example, pasting "a b!"
        // inserts "ab", and pasting "!!" inserts nothing.
        for (int i = start; i < end; i++) {
            if (Character.isDigit(source.charAt(i)) ||
                    Character.isLetter(source.charAt(i)) ||
                    source.charAt(i) == '@' ||
                    source.charAt(i) == '.' ||
                    source.charAt(i) == '_' ||
                    source.charAt(i) == '-') {
                ret.append(source.charAt(i));
            }
        }
        return ret.toString();
    }
}
