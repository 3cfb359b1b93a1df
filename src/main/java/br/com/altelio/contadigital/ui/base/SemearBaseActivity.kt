package br.com.altelio.contadigital.ui.base

import app.pinentry.BaseActivity

/**
 * The profile photo dialog names its host SemearBaseActivity: it is the app's BaseActivity.
 */
typealias SemearBaseActivity = BaseActivity
