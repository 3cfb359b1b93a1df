package br.com.altelio.contadigital.ui.home.perfil.informe_rendimentos

import app.pinentry.BaseActivity

/**
 * The income report's PDF screen. Nothing in the app opens it yet; its close button (ClickHandler's
 * last branch) only finishes it.
 */
class OpenPDFActivity : BaseActivity()
