/*
 * Binds an already inflated loan-simulation result layout. bind checks that 31 views exist under
 * the given root, in a fixed order, and keeps the continue button and eleven value text views in
 * named fields. Nineteen of the checked views are verified but not kept, so removing any of them
 * from the layout makes bind throw even though nothing here reads them. The getters at the end
 * expose some of the kept fields under alternative names.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.altelio.contadigital.R;

public final class SimulacaoResultadoBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final Button continueButton;
    public final TextView cetText;
    public final TextView releaseMethodText;
    public final TextView iofText;
    public final TextView newSimulationText;
    public final TextView yearlyRateText;
    public final TextView monthlyRateText;
    public final TextView totalFinancedText;
    public final TextView installmentValueText;
    public final TextView firstDueDateText;
    public final TextView releasedValueText;
    public final TextView requestedValueText;

    /**
     * Parameters are positional, and all but the first two are TextViews, so swapping two
     * arguments still compiles but shows values in the wrong views. bind passes them in field
     * order: tvCet, tvFormaLiberacaoValor, tvIof, tvNovaSimulacao, tvTaxaJurosAno, tvTaxaJurosMes,
     * tvTotalFinanciamento, tvValorParcela, tvVencimentoPrimeiraParcela, tvVlrLiberado,
     * tvVlrSolicitado.
     */
    public SimulacaoResultadoBinding(ConstraintLayout constraintLayout, Button button, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11) {
        this.root = constraintLayout;
        this.continueButton = button;
        this.cetText = textView;
        this.releaseMethodText = textView2;
        this.iofText = textView3;
        this.newSimulationText = textView4;
        this.yearlyRateText = textView5;
        this.monthlyRateText = textView6;
        this.totalFinancedText = textView7;
        this.installmentValueText = textView8;
        this.firstDueDateText = textView9;
        this.releasedValueText = textView10;
        this.requestedValueText = textView11;
    }

    public static SimulacaoResultadoBinding bind(View view) {
        // i is set before every lookup, so when one returns null, the exception reports that first
        // absent view and no later ones are searched.
        int i = R.id.btContinuar;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btContinuar);
        if (button != null) {
            // textView217 through textView229 are only null-checked: each result is cast, compared
            // and dropped. These thirteen views must therefore exist in the layout but are never
            // stored.
            i = R.id.textView217;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.textView217)) != null) {
                i = R.id.textView218;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.textView218)) != null) {
                    i = R.id.textView219;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.textView219)) != null) {
                        i = R.id.textView220;
                        if (((TextView) ViewBindings.findChildViewById(view, R.id.textView220)) != null) {
                            i = R.id.textView221;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.textView221)) != null) {
                                i = R.id.textView222;
                                if (((TextView) ViewBindings.findChildViewById(view, R.id.textView222)) != null) {
                                    i = R.id.textView223;
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.textView223)) != null) {
                                        i = R.id.textView224;
                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.textView224)) != null) {
                                            i = R.id.textView225;
                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.textView225)) != null) {
                                                i = R.id.textView226;
                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.textView226)) != null) {
                                                    i = R.id.textView227;
                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.textView227)) != null) {
                                                        i = R.id.textView228;
                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.textView228)) != null) {
                                                            i = R.id.textView229;
                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.textView229)) != null) {
                                                                // tvCet is the first stored text view and becomes
                                                                // the constructor's third argument, cetText.
                                                                i = R.id.tvCet;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCet);
                                                                if (textView != null) {
                                                                    // tvContato, tvContatoValor and tvEtapa are required
                                                                    // but not kept, as are tvInfo, tvNumParcelas and
                                                                    // tvVencimentoUltimaParcela further down.
                                                                    i = R.id.tvContato;
                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvContato)) != null) {
                                                                        i = R.id.tvContatoValor;
                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvContatoValor)) != null) {
                                                                            i = R.id.tvEtapa;
                                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvEtapa)) != null) {
                                                                                i = R.id.tvFormaLiberacaoValor;
                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvFormaLiberacaoValor);
                                                                                if (textView2 != null) {
                                                                                    i = R.id.tvInfo;
                                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvInfo)) != null) {
                                                                                        i = R.id.tvIof;
                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvIof);
                                                                                        if (textView3 != null) {
                                                                                            i = R.id.tvNovaSimulacao;
                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvNovaSimulacao);
                                                                                            if (textView4 != null) {
                                                                                                i = R.id.tvNumParcelas;
                                                                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvNumParcelas)) != null) {
                                                                                                    i = R.id.tvTaxaJurosAno;
                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTaxaJurosAno);
                                                                                                    if (textView5 != null) {
                                                                                                        i = R.id.tvTaxaJurosMes;
                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTaxaJurosMes);
                                                                                                        if (textView6 != null) {
                                                                                                            i = R.id.tvTotalFinanciamento;
                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTotalFinanciamento);
                                                                                                            if (textView7 != null) {
                                                                                                                i = R.id.tvValorParcela;
                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tvValorParcela);
                                                                                                                if (textView8 != null) {
                                                                                                                    i = R.id.tvVencimentoPrimeiraParcela;
                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tvVencimentoPrimeiraParcela);
                                                                                                                    if (textView9 != null) {
                                                                                                                        i = R.id.tvVencimentoUltimaParcela;
                                                                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvVencimentoUltimaParcela)) != null) {
                                                                                                                            i = R.id.tvVlrLiberado;
                                                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.tvVlrLiberado);
                                                                                                                            if (textView10 != null) {
                                                                                                                                i = R.id.tvVlrSolicitado;
                                                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.tvVlrSolicitado);
                                                                                                                                if (textView11 != null) {
                                                                                                                                    // The root itself is cast to ConstraintLayout, so
                                                                                                                                    // bind must be handed the layout's root element. A
                                                                                                                                    // root of another type throws ClassCastException
                                                                                                                                    // even after all 31 lookups have succeeded.
                                                                                                                                    return new SimulacaoResultadoBinding((ConstraintLayout) view, button, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the 31 lookups returns null. getResourceName converts i into its
        // resource name, so a missing tvIof, for example, yields a message ending in id/tvIof.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // ViewBinding
    public final View getRoot() {
        // Returns the exact view that bind was given.
        return this.root;
    }

    // The step-3 loan screen reads the summary under these names.
    public final TextView getPreApprovedValueText() {
        return releasedValueText;
    }

    /**
     * Returns the tvTotalFinanciamento view.
     */
    public final TextView getFinancingValueText() {
        return totalFinancedText;
    }

    /**
     * Returns the tvValorParcela view. The tvNumParcelas view is only checked, never stored, so no
     * getter can reach the installment count.
     */
    public final TextView getInstallmentText() {
        return installmentValueText;
    }

    /**
     * Returns the tvVencimentoPrimeiraParcela view; the last-due-date view is checked in bind but
     * not kept.
     */
    public final TextView getFirstPayDayText() {
        return firstDueDateText;
    }

    /**
     * Returns the view found under tvTaxaJurosMes.
     */
    public final TextView getMonthlyInterestRateText() {
        return monthlyRateText;
    }

    /**
     * Returns the view found under tvTaxaJurosAno.
     */
    public final TextView getAnnualInterestRateText() {
        return yearlyRateText;
    }

    /**
     * Returns the tvFormaLiberacaoValor view, so text written through this getter appears in the
     * release-method value position.
     */
    public final TextView getAccountText() {
        return releaseMethodText;
    }

    /**
     * Returns tvNovaSimulacao, declared as a TextView rather than a Button, so Button-specific
     * methods need a cast that holds only if the view really is a Button.
     */
    public final TextView getSecondaryButton() {
        return newSimulationText;
    }
}
