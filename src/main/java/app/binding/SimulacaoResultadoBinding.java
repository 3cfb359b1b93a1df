package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.security2.ViewFinder;
import br.com.altelio.contadigital.R;

/**
 * Keeps the continue button and eleven value TextViews. bind also requires many other views to
 * exist that it never stores.
 */
public final class SimulacaoResultadoBinding implements androidx.viewbinding.ViewBinding {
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
     * Parameters map one to one, in order, onto the fields after continueButton. All are
     * TextViews, so swapping two arguments still compiles and silently shows values in the wrong
     * place.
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

    /**
     * Lookups run in a fixed order and stop at the first missing view. A partially filled binding
     * is never returned.
     */
    public static SimulacaoResultadoBinding bind(View view) {
        // i tracks the ID being looked up, so the final exception names the first view that was
        // missing. Set it before each find.
        int i = R.id.btContinuar;
        Button button = (Button) ViewFinder.find(R.id.btContinuar, view);
        if (button != null) {
            // textView217 to textView229 are checked but not kept. Each must still exist in the
            // layout, or bind throws.
            i = R.id.textView217;
            if (((TextView) ViewFinder.find(R.id.textView217, view)) != null) {
                i = R.id.textView218;
                if (((TextView) ViewFinder.find(R.id.textView218, view)) != null) {
                    i = R.id.textView219;
                    if (((TextView) ViewFinder.find(R.id.textView219, view)) != null) {
                        i = R.id.textView220;
                        if (((TextView) ViewFinder.find(R.id.textView220, view)) != null) {
                            i = R.id.textView221;
                            if (((TextView) ViewFinder.find(R.id.textView221, view)) != null) {
                                i = R.id.textView222;
                                if (((TextView) ViewFinder.find(R.id.textView222, view)) != null) {
                                    i = R.id.textView223;
                                    if (((TextView) ViewFinder.find(R.id.textView223, view)) != null) {
                                        i = R.id.textView224;
                                        if (((TextView) ViewFinder.find(R.id.textView224, view)) != null) {
                                            i = R.id.textView225;
                                            if (((TextView) ViewFinder.find(R.id.textView225, view)) != null) {
                                                i = R.id.textView226;
                                                if (((TextView) ViewFinder.find(R.id.textView226, view)) != null) {
                                                    i = R.id.textView227;
                                                    if (((TextView) ViewFinder.find(R.id.textView227, view)) != null) {
                                                        i = R.id.textView228;
                                                        if (((TextView) ViewFinder.find(R.id.textView228, view)) != null) {
                                                            i = R.id.textView229;
                                                            if (((TextView) ViewFinder.find(R.id.textView229, view)) != null) {
                                                                i = R.id.tvCet;
                                                                TextView textView = (TextView) ViewFinder.find(R.id.tvCet, view);
                                                                if (textView != null) {
                                                                    // tvContato and tvContatoValor are required but
                                                                    // discarded, like tvEtapa, tvInfo, tvNumParcelas and
                                                                    // tvVencimentoUltimaParcela below.
                                                                    i = R.id.tvContato;
                                                                    if (((TextView) ViewFinder.find(R.id.tvContato, view)) != null) {
                                                                        i = R.id.tvContatoValor;
                                                                        if (((TextView) ViewFinder.find(R.id.tvContatoValor, view)) != null) {
                                                                            i = R.id.tvEtapa;
                                                                            if (((TextView) ViewFinder.find(R.id.tvEtapa, view)) != null) {
                                                                                i = R.id.tvFormaLiberacaoValor;
                                                                                TextView textView2 = (TextView) ViewFinder.find(R.id.tvFormaLiberacaoValor, view);
                                                                                if (textView2 != null) {
                                                                                    i = R.id.tvInfo;
                                                                                    if (((TextView) ViewFinder.find(R.id.tvInfo, view)) != null) {
                                                                                        i = R.id.tvIof;
                                                                                        TextView textView3 = (TextView) ViewFinder.find(R.id.tvIof, view);
                                                                                        if (textView3 != null) {
                                                                                            i = R.id.tvNovaSimulacao;
                                                                                            TextView textView4 = (TextView) ViewFinder.find(R.id.tvNovaSimulacao, view);
                                                                                            if (textView4 != null) {
                                                                                                i = R.id.tvNumParcelas;
                                                                                                if (((TextView) ViewFinder.find(R.id.tvNumParcelas, view)) != null) {
                                                                                                    i = R.id.tvTaxaJurosAno;
                                                                                                    TextView textView5 = (TextView) ViewFinder.find(R.id.tvTaxaJurosAno, view);
                                                                                                    if (textView5 != null) {
                                                                                                        i = R.id.tvTaxaJurosMes;
                                                                                                        TextView textView6 = (TextView) ViewFinder.find(R.id.tvTaxaJurosMes, view);
                                                                                                        if (textView6 != null) {
                                                                                                            i = R.id.tvTotalFinanciamento;
                                                                                                            TextView textView7 = (TextView) ViewFinder.find(R.id.tvTotalFinanciamento, view);
                                                                                                            if (textView7 != null) {
                                                                                                                i = R.id.tvValorParcela;
                                                                                                                TextView textView8 = (TextView) ViewFinder.find(R.id.tvValorParcela, view);
                                                                                                                if (textView8 != null) {
                                                                                                                    i = R.id.tvVencimentoPrimeiraParcela;
                                                                                                                    TextView textView9 = (TextView) ViewFinder.find(R.id.tvVencimentoPrimeiraParcela, view);
                                                                                                                    if (textView9 != null) {
                                                                                                                        i = R.id.tvVencimentoUltimaParcela;
                                                                                                                        if (((TextView) ViewFinder.find(R.id.tvVencimentoUltimaParcela, view)) != null) {
                                                                                                                            i = R.id.tvVlrLiberado;
                                                                                                                            TextView textView10 = (TextView) ViewFinder.find(R.id.tvVlrLiberado, view);
                                                                                                                            if (textView10 != null) {
                                                                                                                                i = R.id.tvVlrSolicitado;
                                                                                                                                TextView textView11 = (TextView) ViewFinder.find(R.id.tvVlrSolicitado, view);
                                                                                                                                if (textView11 != null) {
                                                                                                                                    // view itself becomes root, so it must be a
                                                                                                                                    // ConstraintLayout, or the cast throws after all
                                                                                                                                    // lookups succeed. The eleven TextViews go in the
                                                                                                                                    // order the constructor expects, tvCet first and
                                                                                                                                    // tvVlrSolicitado last.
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
        // Reached when any lookup returned null. getResourceName turns i into a package:type/entry
        // name for the message, and throws Resources.NotFoundException itself if i is not a
        // resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // ViewBinding
    public final View getRoot() {
        // This class has no variant field, so the stored root is returned directly.
        return this.root;
    }
}
