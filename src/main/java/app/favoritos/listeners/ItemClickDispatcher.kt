/*
 * Routes a click on an AdapterView row to one of several screens, chosen by the integer kind
 * passed at construction, casting the untyped target to that screen's class; a kind paired with
 * the wrong target type throws ClassCastException only when a row is clicked. Bank kinds write the
 * picked bank into a search field while its text watcher is detached, close the dropdown and hide
 * the keyboard. Key-type kinds swap the key field's watcher, hint and input type by position,
 * clear the field and revalidate. Profession and state kinds fill a field and refresh the screen's
 * button. In every case position indexes the screen's own list, so that list must match what the
 * adapter shows.
 */
package app.favoritos.listeners

import android.text.InputType
import android.view.View
import android.widget.AdapterView

import api.client.DeviceUtils
import api.client.MaskTextWatcher
import app.pix.listeners.PixChaveKeyTextWatcher
import app.pix.listeners.PixChaveKeyTextWatcherAlt
import app.pix.listeners.PixChaveRefreshFirstAction
import app.pix.listeners.PixChaveRefreshSecondAction
import app.pix.listeners.PixChaveRefreshThirdAction

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.ui.favoritos.CadastroContaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.FavoritoCadastrarComChaveActivity
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso3Fragment
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso7Fragment
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirBancoActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaBancoActivity

/**
 * Holds one target screen and the kind that decides how to treat it; kinds 0 to 5 are named in the
 * companion object, and any other value falls to the final branch, which expects a
 * TransferenciaBancoActivity.
 */
internal class ItemClickDispatcher(
    private val target: Any,
    private val kind: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        when (kind) {
            KIND_BANCO_HOME -> {
                val activity = target as CadastroContaFavoritoActivity
                // Position indexes the filtered bank list, so the stored index refers to that
                // list, not to any full list of banks.
                activity.selectedBancoIndex = position

                // Remover TextWatcher temporariamente
                activity.binding.etBancoPesquisa.removeTextChangedListener(activity.mTextWatcher)
                // Builds the label from at most the first three characters of codigo plus
                // descricao, e.g. codigo "0011" and descricao "Banco X" give "001 - Banco X"; a
                // null codigo is rendered as the text "null" by the string template.
                activity.binding.etBancoPesquisa.setText(
                    "${activity.mListaBancosFiltrada[position].codigo?.take(3)} - ${activity.mListaBancosFiltrada[position].descricao}"
                )
                // Reattached only after setText, so the label written above never reaches the
                // watcher but later typing by the user does.
                activity.binding.etBancoPesquisa.addTextChangedListener(activity.mTextWatcher)

                // Dismissed only while it is showing.
                activity.bancoDropdown?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }

                // Fechar teclado após seleção
                DeviceUtils.hideKeyboard(activity)
            }
            KIND_BANCO_PIX_CADASTRO -> {
                val activity = target as FavoritoCadastrarComChaveActivity
                // Only a CONFIAVEL favorite makes the key field and the trusted-favorite layout
                // visible; other types leave their visibility unchanged.
                if (activity.tipoFavorito==TipoFavoritoEnum.CONFIAVEL) {
                    activity.binding.etChave.visibility = View.VISIBLE
                    activity.binding.layoutFavoritoConfiavel.visibility = View.VISIBLE
                }
                if (!activity.binding.etChave.isEnabled)
                    activity.binding.etChave.isEnabled = true

                // Hides the helper and warning texts so messages left from the previous key type
                // do not stay on screen.
                activity.binding.tvHelper.visibility = View.GONE
                activity.binding.tvAviso.visibility = View.GONE

                // Position picks the key type: 0 CPF mask, 1 CNPJ mask, 2 phone mask, 4 random-key
                // text, and 3 or any other position the email-style watcher.
                activity.tipoChave = position
                activity.binding.tvTipoChave.text = activity.mListaTiposChave[position]
                // The field is cleared while the previous watcher is still attached, so that
                // watcher sees the clear before it is removed below.
                activity.binding.etChave.text = null
                // On the first selection no watcher has been set yet, so there is nothing to
                // remove.
                if (activity.mTextWatcher!=null) {
                    activity.binding.etChave.removeTextChangedListener(activity.mTextWatcher)
                }
                when (position) {
                    0 -> {
                        // Each mask watcher receives the field and a callback bound to this
                        // activity; positions 0, 1 and 2 each use a different callback class.
                        activity.mTextWatcher = MaskTextWatcher(
                            "000.000.000-00",
                            activity.binding.etChave, AtualizarEstadoCallback(activity)
                        )
                        activity.binding.etChave.hint = activity.getString(R.string.hint_cpf)
                        activity.binding.etChave.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    1 -> {
                        activity.mTextWatcher = MaskTextWatcher(
                            "00.000.000/0000-00",
                            activity.binding.etChave, AtualizarEstadoSecundarioCallback(activity)
                        )
                        activity.binding.etChave.hint = activity.getString(R.string.hint_cpnj)
                        activity.binding.etChave.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    2 -> {
                        activity.mTextWatcher = MaskTextWatcher(
                            "(00) 00000-0000",
                            activity.binding.etChave, AtualizarEstadoTerciarioCallback(activity)
                        )
                        activity.binding.etChave.hint = activity.getString(R.string.hint_celular)
                        activity.binding.etChave.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    // Position 4 uses plain text input with no mask, and its input type is set
                    // before the watcher is created.
                    4 -> {
                        activity.binding.etChave.inputType = InputType.TYPE_CLASS_TEXT
                        activity.mTextWatcher =
                            ChaveTextWatcher(activity)
                        activity.binding.etChave.hint = activity.getString(R.string.hint_chave_aleatoria)
                    }
                    else -> {
                        activity.mTextWatcher =
                            FavoritoCadastrarComChaveTextWatcher(activity)
                        activity.binding.etChave.hint = activity.getString(R.string.hint_email_2)
                        activity.binding.etChave.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                }
                if (activity.mTextWatcher!=null) {
                    activity.binding.etChave.addTextChangedListener(activity.mTextWatcher)
                }
                // The popup is dismissed only while it is showing. A null popup is skipped.
                if (activity.mTextHelper?.isShowing==true) {
                    activity.mTextHelper?.dismiss()
                }

                // Focus returns to the now empty field, so validarChave runs against an empty key
                // of the newly chosen type.
                activity.binding.etChave.requestFocus()

                activity.validarChave()
            }
            KIND_PROFISSAO -> {
                val activity = target as OnboardingPasso3Fragment
                // Same detach, setText and reattach order as the bank fields, so writing the
                // chosen description does not pass through the profession watcher.
                activity.binding.tvStatusProposta.removeTextChangedListener(activity.mProfessionTextWatcher)
                activity.binding.tvStatusProposta.setText(activity.mFilteredProfessionsList[position].descricao)
                activity.binding.tvStatusProposta.addTextChangedListener(activity.mProfessionTextWatcher)
                activity.professionDropdown?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                // The selection is stored before atualizarBotao runs, so the button update sees
                // the profession just chosen.
                activity.selectedProfession = activity.mFilteredProfessionsList[position]
                activity.atualizarBotao()
            }
            KIND_ESTADO -> {
                val activity = target as OnboardingPasso7Fragment
                // Writes the state name straight from states by position; no watcher is detached
                // here and no dropdown is dismissed.
                activity.binding.actionView.text = activity.states[position]
                activity.updateButtonState()
            }
            KIND_BANCO_PIX_TRANSFERIR -> {
                val activity = target as PixTransferirBancoActivity

                // Stores the index into the filtered list, the same list used for the name and
                // code below.
                activity.selectedBancoIndex = position

                // Remover TextWatcher temporariamente
                activity.binding.inputField.removeTextChangedListener(activity.mTextWatcher)
                // Only bankName is shown here, with no code prefix as in the other bank branches;
                // the code is kept separately in selectedBankCode.
                activity.binding.inputField.setText(activity.mListaBancosFiltrada[position].bankName)
                activity.binding.inputField.addTextChangedListener(activity.mTextWatcher)
                activity.selectedBankCode = activity.mListaBancosFiltrada[position].bankCode

                activity.bancoDropdown?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }

                // Fechar teclado após seleção
                DeviceUtils.hideKeyboard(activity)
            }
            // Follows the same steps as the favorite key-type branch but uses chaveWatcher,
            // tintHelper and atualizarValidacao, and never changes the key field's visibility.
            KIND_BANCO_PIX -> {
                val activity = target as PixTransferirComChaveParaQuemActivity
                if (!activity.binding.etChave.isEnabled)
                    activity.binding.etChave.isEnabled = true

                activity.binding.layoutAviso.visibility = View.GONE
                activity.binding.tvMensagem.visibility = View.GONE

                activity.selectedIndex = position
                activity.binding.tvTipoChave.text = activity.mListaTiposChave[position]
                // As in the favorite branch, the field is cleared before the old chaveWatcher is
                // removed, so that watcher receives the clear.
                activity.binding.etChave.text = null
                if (activity.chaveWatcher!=null) {
                    activity.binding.etChave.removeTextChangedListener(activity.chaveWatcher)
                }
                // Same position mapping as the favorite branch: 0 CPF, 1 CNPJ, 2 phone, 4 random
                // key, anything else email-style text.
                when (position) {
                    0 -> {
                        activity.chaveWatcher = MaskTextWatcher(
                            "000.000.000-00",
                            activity.binding.etChave, PixChaveRefreshFirstAction(activity)
                        )
                        activity.binding.etChave.hint = activity.getString(R.string.hint_cpf)
                        activity.binding.etChave.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    1 -> {
                        activity.chaveWatcher = MaskTextWatcher(
                            "00.000.000/0000-00",
                            activity.binding.etChave, PixChaveRefreshSecondAction(activity)
                        )
                        activity.binding.etChave.hint = activity.getString(R.string.hint_cpnj)
                        activity.binding.etChave.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    2 -> {
                        activity.chaveWatcher = MaskTextWatcher(
                            "(00) 00000-0000",
                            activity.binding.etChave, PixChaveRefreshThirdAction(activity)
                        )
                        activity.binding.etChave.hint = activity.getString(R.string.hint_celular)
                        activity.binding.etChave.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    4 -> {
                        activity.binding.etChave.inputType = InputType.TYPE_CLASS_TEXT
                        activity.chaveWatcher = PixChaveKeyTextWatcher(activity)
                        activity.binding.etChave.hint = activity.getString(R.string.hint_chave_aleatoria)
                    }
                    else -> {
                        activity.chaveWatcher = PixChaveKeyTextWatcherAlt(activity)
                        activity.binding.etChave.hint = activity.getString(R.string.hint_email_2)
                        activity.binding.etChave.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                }
                if (activity.chaveWatcher!=null) {
                    activity.binding.etChave.addTextChangedListener(activity.chaveWatcher)
                }
                // The popup is dismissed only when it exists and is showing; a null popup is
                // skipped by the safe call.
                if (activity.tintHelper?.isShowing==true) {
                    activity.tintHelper?.dismiss()
                }

                activity.binding.etChave.requestFocus()

                // Runs after the watcher swap and the focus request, so validation checks the
                // empty field under the newly chosen key type.
                activity.atualizarValidacao()
            }
            else -> {
                // Reached for any kind outside 0 to 5, so constructing with an unknown kind binds
                // to a TransferenciaBancoActivity.
                val activity = target as TransferenciaBancoActivity
                activity.selectedBancoIndex = position

                // Remover TextWatcher temporariamente
                activity.binding.fourthInput.removeTextChangedListener(activity.mTextWatcher)
                // Same label format as the first bank branch: first three characters of codigo,
                // then descricao, with "null" shown if codigo is null.
                activity.binding.fourthInput.setText(
                    "${activity.mListaBancosFiltrada[position].codigo?.take(3)} - ${activity.mListaBancosFiltrada[position].descricao}"
                )
                activity.binding.fourthInput.addTextChangedListener(activity.mTextWatcher)

                activity.bancoDropdown?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }

                // Fechar teclado após seleção
                DeviceUtils.hideKeyboard(activity)
            }
        }
    }

    /**
     * Each value from 0 to 5 is used by exactly one constant; the declaration order does not
     * follow the numbers.
     */
    private companion object {
        const val KIND_BANCO_PIX = 5
        const val KIND_PROFISSAO = 2
        const val KIND_ESTADO = 3
        const val KIND_BANCO_PIX_TRANSFERIR = 4
        const val KIND_BANCO_HOME = 0
        const val KIND_BANCO_PIX_CADASTRO = 1
    }
}
