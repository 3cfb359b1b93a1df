package br.com.altelio.contadigital.ui.recarga

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.pinentry.BaseActivity2
import app.selvira.RechargePagerAdapter
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

/**
 * Phone top-up as one pager (RechargePagerAdapter): the number, operator and value, the check and
 * the transaction password.
 */
class RecargaActivity : BaseActivity2() {

    /** The pager's adapter, which also keeps the number being made a favourite. */
    var favoriteHandler: RechargePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_recarga, null, false))
        val adapter = RechargePagerAdapter(this)
        favoriteHandler = adapter
        findViewById<SwipeLockableViewPager>(R.id.viewPager).adapter = adapter
    }

    /**
     * The favourites list (request 1) answers with the chosen number.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val model = favoriteHandler?.model
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && model != null) {
            model.ddd = data.getStringExtra("ddd")
            model.phone = data.getStringExtra("phone")
            model.contactName = data.getStringExtra("name")
            model.favoriteCode = data.getIntExtra("favoriteCode", 0)
            model.isFavorite = true
            favoriteHandler?.notifyDataSetChanged()
        }
    }
}
