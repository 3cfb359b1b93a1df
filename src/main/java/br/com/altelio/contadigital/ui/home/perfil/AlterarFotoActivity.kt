package br.com.altelio.contadigital.ui.home.perfil

import android.os.Bundle
import app.home2.TrocarFotoPagerAdapter
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

/**
 * Takes the profile photo with the front camera (page 0) and shows it for review (page 1); the
 * picture is kept as picture.jpg in the app's files.
 */
class AlterarFotoActivity : BaseActivity() {
    lateinit var adapter: TrocarFotoPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alterar_foto)
        adapter = TrocarFotoPagerAdapter(this)
        adapter.viewPager.adapter = adapter
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 42) adapter.checkCameraPermission()
    }
}
