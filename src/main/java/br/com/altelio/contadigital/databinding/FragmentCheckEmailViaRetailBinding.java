/*
 * Binds the e-mail check fragment. The caller inflates the layout and passes the root to bind.
 * bind requires all four views. The header is not stored as a raw view but converted into its own
 * binding by StepBinding.bindHeader, so callers reach the header's views through
 * layItensCabecalho.
 */
package br.com.altelio.contadigital.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.StepBinding;
import br.com.altelio.contadigital.R;

/**
 * Views of fragment_check_email_via_retail: the e-mail on file, the link to correct it, the
 * button that keeps it and the header.
 */
public final class FragmentCheckEmailViaRetailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btAction;
    public final AppCompatEditText etEmailRead;
    /**
     * A nested binding created from the included header view, not the header view itself.
     */
    public final StepBinding layItensCabecalho;
    public final AppCompatTextView tvChangeEmail;

    private FragmentCheckEmailViaRetailBinding(ConstraintLayout root, AppCompatButton btAction,
            AppCompatEditText etEmailRead, StepBinding layItensCabecalho, AppCompatTextView tvChangeEmail) {
        this.root = root;
        this.btAction = btAction;
        this.etEmailRead = etEmailRead;
        this.layItensCabecalho = layItensCabecalho;
        this.tvChangeEmail = tvChangeEmail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentCheckEmailViaRetailBinding bind(View view) {
        int id;
        // Any null lookup breaks out of this labeled block, skipping the return and landing on the
        // throw. At that point id holds the id of the failed lookup.
        missingId: {
            id = R.id.btAction;
            AppCompatButton btAction = ViewBindings.findChildViewById(view, id);
            if (btAction == null) break missingId;
            id = R.id.etEmailRead;
            AppCompatEditText etEmailRead = ViewBindings.findChildViewById(view, id);
            if (etEmailRead == null) break missingId;
            id = R.id.layItensCabecalho;
            // Fetched as a plain View because it is passed to StepBinding.bindHeader rather than
            // stored.
            View header = ViewBindings.findChildViewById(view, id);
            if (header == null) break missingId;
            id = R.id.tvChangeEmail;
            AppCompatTextView tvChangeEmail = ViewBindings.findChildViewById(view, id);
            if (tvChangeEmail == null) break missingId;
            // bindHeader runs only after all four lookups succeed. Its result is stored in place
            // of the header view.
            return new FragmentCheckEmailViaRetailBinding((ConstraintLayout) view, btAction, etEmailRead,
                    StepBinding.bindHeader(header), tvChangeEmail);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
