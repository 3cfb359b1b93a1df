package app.binding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import info.hoang8f.android.segmented.SegmentedGroup

/**
 * The boleto form (content_pagamentos_passo2, included in activity_pagamentos_passo2 as
 * activityPagamentosPasso2Conteudo). The listeners of the form read some views under the role they
 * play (valueEdit, dateLabel, ...); those names are the same views.
 */
class ContentPagamentosPasso2Binding(
    val rootLayout: ConstraintLayout,
    val btContinuar: Button,
    val clAviso: ConstraintLayout,
    val etDescricao: EditText,
    val etValor: EditText,
    val ivAgendarPag: AppCompatImageView,
    val ivAviso: AppCompatImageView,
    val ivEscDescricao: AppCompatImageView,
    val ivEscValor: AppCompatImageView,
    val ivMostrarSaldo: AppCompatImageView,
    val pbLoading: ProgressBar,
    val rbHoje: RadioButton,
    val rbVencimento: RadioButton,
    val segData: SegmentedGroup,
    val tvBanco: TextView,
    val tvCodigoBarras: TextView,
    val tvDadosTransacao: TextView,
    val tvDataPagamento: TextView,
    val tvDescricao: TextView,
    val tvLabelBanco: TextView,
    val tvLabelDescricao: TextView,
    val tvLabelSaldo: TextView,
    val tvLabelVencimento: TextView,
    val tvSaldo: TextView,
    val tvValor: TextView,
    val tvVencimento: TextView,
    val vwFocusOnly: View,
    val vwValores: View
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    // The amount: its field, its text and the pencil that opens the field.
    val valueEdit: EditText get() = etValor
    val valueText: TextView get() = tvValor
    val valueIcon: AppCompatImageView get() = ivEscValor
    val tvValorFinal: TextView get() = tvValor
    val ivEditarValor: AppCompatImageView get() = ivEscValor
    val llValor: View get() = vwValores
    val vBorda: View? get() = vwValores

    // The description, the same way.
    val barCodeEdit: EditText get() = etDescricao
    val barCodeText: TextView get() = tvDescricao
    val barCodeIcon: AppCompatImageView get() = ivEscDescricao
    val descriptionEdit: EditText get() = etDescricao
    val ivEditarDescricao: AppCompatImageView get() = ivEscDescricao
    val llDescricao: TextView get() = tvDescricao

    /** Takes the focus once the description is typed, so the keyboard has nothing left to edit. */
    val extraEdit: View get() = vwFocusOnly

    // The payment date, its editing and the notice about the payment deadline.
    val dateLabel: TextView get() = tvDataPagamento
    val tvData: TextView get() = tvDataPagamento
    val btEditarData: AppCompatImageView get() = ivAgendarPag
    val sgTipoData: SegmentedGroup get() = segData
    val scheduleWarning: ConstraintLayout get() = clAviso
    val ivAjuda: AppCompatImageView get() = ivAviso

    // The boleto's data and the balance.
    val tvLinhaDigitavel: TextView get() = tvCodigoBarras
    val llVencimento: TextView get() = tvVencimento
    val ivOlho: AppCompatImageView get() = ivMostrarSaldo
    val progressSaldo: ProgressBar get() = pbLoading
}
