/*
 * Holds typed references to every view of the statement-filter layout. bind looks each child up by
 * id under the given root, throws at the first one that is absent, and passes them all to the
 * constructor with the root itself as root. Three blRadioGroup fields sit among the radio buttons,
 * and the buttons have fields of their own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.altelio.contadigital.R;
import br.com.altelio.contadigital.components.blRadioGroup;

/** Binding of dialog_opcoes_extrato, the statement filter: transaction type, entries and period. */
public final class ActivityPixDevolver5ComprovanteBinding implements ViewBinding {
  /**
   * The layout root the binding was made from; getRoot returns it.
   */
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView ivFechar;
  @NonNull public final TextView tvSubtitulo1;
  @NonNull public final ConstraintLayout clTiposTransacao;
  /**
   * A group's buttons are reached through their own fields. The binding never reads a checked
   * state or ties a button to its group.
   */
  @NonNull public final blRadioGroup rgTiposTransacao;
  @NonNull public final RadioButton rbTodas;
  @NonNull public final RadioButton rbTransferencia;
  @NonNull public final RadioButton rbRecarga;
  @NonNull public final RadioButton rbPagamento;
  @NonNull public final RadioButton rbCartao;
  @NonNull public final RadioButton rbPix;
  @NonNull public final blRadioGroup rgTiposLancamento;
  @NonNull public final RadioButton rbTudo;
  @NonNull public final RadioButton rbEntrada;
  @NonNull public final RadioButton rbSaida;
  @NonNull public final RadioButton rbAgendado;
  @NonNull public final blRadioGroup rgTiposPeriodo;
  @NonNull public final RadioButton rb5Dias;
  @NonNull public final RadioButton rb10Dias;
  @NonNull public final RadioButton rb60Dias;
  @NonNull public final RadioButton rbPeriodoPersonalizado;
  /**
   * Looked up from the root like every other view. tvInicio and tvFim are not searched for inside
   * this container.
   */
  @NonNull public final ConstraintLayout segPeriodoPersonalizado;
  @NonNull public final TextView tvInicio;
  @NonNull public final TextView tvFim;
  @NonNull public final Button btLimpar;
  @NonNull public final Button btFiltrar;

  public ActivityPixDevolver5ComprovanteBinding(
      @NonNull ConstraintLayout root,
      @NonNull ImageView ivFechar,
      @NonNull TextView tvSubtitulo1,
      @NonNull ConstraintLayout clTiposTransacao,
      @NonNull blRadioGroup rgTiposTransacao,
      @NonNull RadioButton rbTodas,
      @NonNull RadioButton rbTransferencia,
      @NonNull RadioButton rbRecarga,
      @NonNull RadioButton rbPagamento,
      @NonNull RadioButton rbCartao,
      @NonNull RadioButton rbPix,
      @NonNull blRadioGroup rgTiposLancamento,
      @NonNull RadioButton rbTudo,
      @NonNull RadioButton rbEntrada,
      @NonNull RadioButton rbSaida,
      @NonNull RadioButton rbAgendado,
      @NonNull blRadioGroup rgTiposPeriodo,
      @NonNull RadioButton rb5Dias,
      @NonNull RadioButton rb10Dias,
      @NonNull RadioButton rb60Dias,
      @NonNull RadioButton rbPeriodoPersonalizado,
      @NonNull ConstraintLayout segPeriodoPersonalizado,
      @NonNull TextView tvInicio,
      @NonNull TextView tvFim,
      @NonNull Button btLimpar,
      @NonNull Button btFiltrar) {
    this.root = root;
    this.ivFechar = ivFechar;
    this.tvSubtitulo1 = tvSubtitulo1;
    this.clTiposTransacao = clTiposTransacao;
    this.rgTiposTransacao = rgTiposTransacao;
    this.rbTodas = rbTodas;
    this.rbTransferencia = rbTransferencia;
    this.rbRecarga = rbRecarga;
    this.rbPagamento = rbPagamento;
    this.rbCartao = rbCartao;
    this.rbPix = rbPix;
    this.rgTiposLancamento = rgTiposLancamento;
    this.rbTudo = rbTudo;
    this.rbEntrada = rbEntrada;
    this.rbSaida = rbSaida;
    this.rbAgendado = rbAgendado;
    this.rgTiposPeriodo = rgTiposPeriodo;
    this.rb5Dias = rb5Dias;
    this.rb10Dias = rb10Dias;
    this.rb60Dias = rb60Dias;
    this.rbPeriodoPersonalizado = rbPeriodoPersonalizado;
    this.segPeriodoPersonalizado = segPeriodoPersonalizado;
    this.tvInicio = tvInicio;
    this.tvFim = tvFim;
    this.btLimpar = btLimpar;
    this.btFiltrar = btFiltrar;
  }

  /**
   * Returns the same ConstraintLayout that bind took from rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shared lookup for bind. T is inferred from the caller's variable, so a view of another class
   * at that id throws ClassCastException at the caller's assignment, not here.
   */
  private static <T extends View> T find(View rootView, int id) {
    // Searches rootView's descendants for the id, and yields null when none matches.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message names the resource as package:id/name, so the missing view can be identified.
      String missingName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
    return view;
  }

  @NonNull
  public static ActivityPixDevolver5ComprovanteBinding bind(@NonNull View rootView) {
    // Views are looked up in field order, so the first absent id is the one reported and the rest
    // are not searched.
    ImageView ivFechar = find(rootView, R.id.ivFechar);
    TextView tvSubtitulo1 = find(rootView, R.id.tvSubtitulo1);
    ConstraintLayout clTiposTransacao = find(rootView, R.id.clTiposTransacao);
    // blRadioGroup is a project component; a plain RadioGroup at this id would fail the cast.
    blRadioGroup rgTiposTransacao = find(rootView, R.id.rgTiposTransacao);
    RadioButton rbTodas = find(rootView, R.id.rbTodas);
    RadioButton rbTransferencia = find(rootView, R.id.rbTransferencia);
    RadioButton rbRecarga = find(rootView, R.id.rbRecarga);
    RadioButton rbPagamento = find(rootView, R.id.rbPagamento);
    RadioButton rbCartao = find(rootView, R.id.rbCartao);
    RadioButton rbPix = find(rootView, R.id.rbPix);
    blRadioGroup rgTiposLancamento = find(rootView, R.id.rgTiposLancamento);
    RadioButton rbTudo = find(rootView, R.id.rbTudo);
    RadioButton rbEntrada = find(rootView, R.id.rbEntrada);
    RadioButton rbSaida = find(rootView, R.id.rbSaida);
    RadioButton rbAgendado = find(rootView, R.id.rbAgendado);
    blRadioGroup rgTiposPeriodo = find(rootView, R.id.rgTiposPeriodo);
    RadioButton rb5Dias = find(rootView, R.id.rb5Dias);
    RadioButton rb10Dias = find(rootView, R.id.rb10Dias);
    RadioButton rb60Dias = find(rootView, R.id.rb60Dias);
    RadioButton rbPeriodoPersonalizado = find(rootView, R.id.rbPeriodoPersonalizado);
    ConstraintLayout segPeriodoPersonalizado = find(rootView, R.id.segPeriodoPersonalizado);
    TextView tvInicio = find(rootView, R.id.tvInicio);
    TextView tvFim = find(rootView, R.id.tvFim);
    Button btLimpar = find(rootView, R.id.btLimpar);
    Button btFiltrar = find(rootView, R.id.btFiltrar);
    // rootView is cast to ConstraintLayout only after every child has been found. A root of
    // another type throws ClassCastException.
    return new ActivityPixDevolver5ComprovanteBinding((ConstraintLayout) rootView, ivFechar, tvSubtitulo1, clTiposTransacao, rgTiposTransacao, rbTodas, rbTransferencia, rbRecarga, rbPagamento, rbCartao, rbPix, rgTiposLancamento, rbTudo, rbEntrada, rbSaida, rbAgendado, rgTiposPeriodo, rb5Dias, rb10Dias, rb60Dias, rbPeriodoPersonalizado, segPeriodoPersonalizado, tvInicio, tvFim, btLimpar, btFiltrar);
  }
}
