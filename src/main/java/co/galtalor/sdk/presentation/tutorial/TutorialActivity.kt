/*
 * Shows a paged tutorial for one document type and then opens a capture screen. onCreate reads the
 * capture Intent and the "document_type" extra. It picks a toolbar title and a LayoutTypeAdapter
 * page list for that type and attaches the page indicator. The continue button moves forward one
 * page. On the last page, it starts the capture Intent for a result, using the caller's
 * "requestCode". A RESULT_OK from that screen is passed to this activity's caller and the tutorial
 * closes; any other result leaves the tutorial open.
 */
package co.galtalor.sdk.presentation.tutorial

import manualcapture.LayoutTypeAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.base.TrackedActivity
import br.com.altelio.contadigital.R
import co.galtalor.circleindicator.CircleIndicator
import co.galtalor.toolkit.core.DocType
import app.ui.ClickListenerBinder

internal class TutorialActivity : TrackedActivity() {

    /**
     * Set from the "capture_intent" extra; if that extra reads as null, an empty Intent is used
     * instead.
     */
    lateinit var captureIntent: Intent

    private val galtalorTutorialViewPager by lazy { findViewById<ViewPager2>(R.id.galtalor_tutorial_view_pager) }
    private val galtalorTutorialToolbar by lazy { findViewById<Toolbar>(R.id.galtalor_tutorial_toolbar) }
    private val galtalorTutorialContinueButton by lazy { findViewById<Button>(R.id.galtalor_tutorial_continue_button) }
    private val galtalorTutorialToolbarTitle by lazy { findViewById<TextView>(R.id.galtalor_tutorial_toolbar_title) }
    private val galtalorTutorialIndicator by lazy { findViewById<CircleIndicator>(R.id.galtalor_tutorial_indicator) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.galtalor_fragment_tutorial)

        // finish does not end onCreate, so the setup below still runs when the extra is missing.
        if (intent.extras != null && intent.hasExtra("capture_intent")) {
            captureIntent = intent.getParcelableExtra("capture_intent") ?: Intent()
        } else {
            Log.e(TutorialActivity::class.java.simpleName, "Capture intent not found.")
            finish()
        }

        setSupportActionBar(galtalorTutorialToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The action bar is configured but hidden; the title the user sees comes from the toolbar
        // TextView set below.
        supportActionBar?.hide()

        // A missing extra, or one that is not a DocType, fails this cast with an exception.
        val documentType = intent.getSerializableExtra("document_type") as DocType
        // Only these five types set a title; any other type keeps the layout's text.
        // LIVENESS_HEAD_ONLY sets no contentDescription.
        when (documentType) {
            DocType.CNH -> {
                galtalorTutorialToolbarTitle.apply {
                    contentDescription =
                        getString(R.string.galtalor_talkback_cnh_tutorial_toolbar_title)
                    text = getString(R.string.galtalor_cnh_tutorial_toolbar_title)
                }
            }
            DocType.CRLV -> {
                galtalorTutorialToolbarTitle.apply {
                    contentDescription =
                        getString(R.string.galtalor_talkback_crlv_tutorial_toolbar_title)
                    text = getString(R.string.galtalor_crlv_tutorial_toolbar_title)
                }
            }
            DocType.RG_FRONT -> {
                galtalorTutorialToolbarTitle.apply {
                    contentDescription =
                        getString(R.string.galtalor_talkback_rg_front_tutorial_toolbar_title)
                    text = getString(R.string.galtalor_rg_front_tutorial_toolbar_title)
                }
            }
            DocType.RG_BACK -> {
                galtalorTutorialToolbarTitle.apply {
                    contentDescription =
                        getString(R.string.galtalor_talkback_rg_back_tutorial_toolbar_title)
                    text = getString(R.string.galtalor_rg_back_tutorial_toolbar_title)
                }
            }
            DocType.LIVENESS_HEAD_ONLY -> {
                galtalorTutorialToolbarTitle.apply {
                    text = getString(R.string.galtalor_liveness_tutorial_toolbar_title)
                }
            }
            else -> {}
        }

        // CNH, CRLV, RG_FRONT and LIVENESS_HEAD_ONLY get three pages each, and RG_BACK gets one.
        // Any other type gets no adapter.
        galtalorTutorialViewPager.adapter = when (documentType) {
            DocType.CNH -> LayoutTypeAdapter(
                listOf(
                    R.layout.galtalor_cnh_tutorial_page1,
                    R.layout.galtalor_cnh_tutorial_page2,
                    R.layout.galtalor_cnh_tutorial_page3
                )
            )
            DocType.CRLV -> LayoutTypeAdapter(
                listOf(
                    R.layout.galtalor_crlv_tutorial_page1,
                    R.layout.galtalor_crlv_tutorial_page2,
                    R.layout.galtalor_crlv_tutorial_page3
                )
            )
            DocType.RG_FRONT -> LayoutTypeAdapter(
                listOf(
                    R.layout.galtalor_rg_front_tutorial_page1,
                    R.layout.galtalor_rg_front_tutorial_page2,
                    R.layout.galtalor_rg_front_tutorial_page3
                )
            )
            DocType.RG_BACK -> LayoutTypeAdapter(
                listOf(
                    R.layout.galtalor_rg_back_tutorial_page1,
                )
            )
            DocType.LIVENESS_HEAD_ONLY -> LayoutTypeAdapter(
                listOf(
                    R.layout.galtalor_liveness_tutorial_page1,
                    R.layout.galtalor_liveness_tutorial_page2,
                    R.layout.galtalor_liveness_tutorial_page3
                )
            )
            else -> null
        }

        galtalorTutorialIndicator.setViewPager(galtalorTutorialViewPager)

        // Example: RG_BACK has itemCount 1, so the indicator is GONE. With no adapter, itemCount
        // is null rather than 1, so the indicator stays VISIBLE.
        galtalorTutorialIndicator.visibility =
            if (galtalorTutorialViewPager.adapter?.itemCount == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }

        ClickListenerBinder.bind(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // On the last page the capture screen is started, otherwise the next page is shown.
                    if (galtalorTutorialViewPager.currentItem + 1 >= (galtalorTutorialViewPager.adapter?.itemCount ?: 1)) {
                        // Example: with three pages, currentItem 2 gives 3 >= 3 and starts
                        // capture. With no adapter, the count falls back to 1, so the first click
                        // starts capture.
                        startActivityForResult(
                            captureIntent,
                            intent.getIntExtra(
                                "requestCode",
                                -1
                            )
                        )
                    } else {
                        // Animates the move to the next page, and the indicator follows the pager.
                        galtalorTutorialViewPager.setCurrentItem(galtalorTutorialViewPager.currentItem + 1, true)
                    }
                }
            },
            galtalorTutorialContinueButton
        )
    }

    /**
     * Only the up button is handled; other items return false so the default handling can run.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful capture closes the tutorial, and the capture screen's data Intent is
        // not forwarded. A cancelled capture returns the user to the current page.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
