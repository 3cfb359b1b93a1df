package br.com.altelio.contadigital.ui.onboarding

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.DeviceModel
import br.com.altelio.contadigital.model.LoginAttributesModel
import com.google.gson.Gson

/**
 * The user the onboarding screens act for, from the extras their callers put: "nickname", "cpf",
 * "account" and "device" (the device model as JSON).
 */
fun AppCompatActivity.loginAttributes() = with(intent) {
    LoginAttributesModel(
        getStringExtra("nickname") ?: "",
        getStringExtra("cpf") ?: "",
        getStringExtra("account") ?: "",
        Gson().fromJson(getStringExtra("device"), DeviceModel::class.java) ?: DeviceModel()
    )
}

/** Puts a navigation host for [graph] (a navigation XML under res/xml) in activity_onboarding_host. */
fun AppCompatActivity.showGraph(graph: Int) {
    val host = NavHostFragment.create(graph)
    supportFragmentManager.beginTransaction()
        .replace(R.id.navHostContainer, host)
        .setPrimaryNavigationFragment(host)
        .commitNow()
}
