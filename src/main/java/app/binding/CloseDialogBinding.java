/*
 * Binds an inflated dialog view tree to typed fields. bind requires a button and two text views,
 * found by id, before it builds the binding with variant 0. getRoot returns the root for every
 * variant.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.altelio.contadigital.R;

public final class CloseDialogBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final Button closeButton;
    public final TextView messageText;

    public CloseDialogBinding(ConstraintLayout rootView, Button closeButton, TextView messageText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CloseDialogBinding bind(View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to the one throw. Because id always
        // holds the id last tried, the message names the first missing view. For example, if
        // btFechar is found but textView216 is absent, the message reports textView216's resource
        // name. rootView is cast to ConstraintLayout only after all three views are found.
        missingId: {
            id = R.id.btFechar;
            Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.textView216;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.textView217;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new CloseDialogBinding((ConstraintLayout) rootView, closeButton, messageText, 0);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
