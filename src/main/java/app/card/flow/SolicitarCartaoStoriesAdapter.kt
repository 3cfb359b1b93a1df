/*
 * Drives a five-page card-request story pager: it inflates each page, checks that the page's
 * required views exist, moves the title below the cutout or status bar, and wires click handlers.
 * Building the adapter captures the window's UI flags, adds a light status bar and registers a
 * page listener on the activity's pager. Each page build then restores the captured flags. The
 * object returned for each page is its root view, and isViewFromObject and destroyItem depend on
 * that.
 */
package app.card.flow

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.FragmentOnboardingPasso5Binding
import app.binding.LayoutTextBinding
import app.binding.StepBinding
import app.binding.TwoTextBinding
import android.content.res.Resources
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import br.com.altelio.contadigital.ui.cartao.SolicitarCartaoStoriesActivity
import androidx.viewpager.widget.PagerAdapter

class SolicitarCartaoStoriesAdapter(val mContext: SolicitarCartaoStoriesActivity) : PagerAdapter() {

    /**
     * Captured before init adds the light-status-bar flag, so it holds the window's flags as they
     * were when the adapter was created. Both init and instantiateItem work from this value, not
     * from the current one.
     */
    val savedSystemUiVisibility: Int = mContext.window.decorView.systemUiVisibility
    /**
     * Looked up in the activity, so the activity's content view must already contain
     * R.id.viewPager when this adapter is constructed.
     */
    val viewPager: SwipeLockableViewPager = mContext.findViewById(R.id.viewPager)
    /**
     * Set only by setLoading; nothing in this class reads it.
     */
    var loading = false
    val activity get() = mContext


    init {
        // Keeps one page on each side of the current one built, so instantiateItem runs for
        // neighbours before they are shown.
        viewPager.setOffscreenPageLimit(1)
        mContext.window.decorView.systemUiVisibility = savedSystemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        viewPager.addOnPageChangeListener(SolicitarCartaoPageListener())
    }

    /**
     * Positions run from 0 to 4; positions 1 to 4 have their own layouts and 0 takes the else
     * branch below.
     */
    override fun getCount(): Int {
        return 5
    }

    /**
     * The identity match works because instantiateItem returns the page's root view as its key
     * object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewGroup)
            .removeView(`object` as View)
    }

    /**
     * Every branch yields a binding, the view to offset from the top, and a second view used for
     * clicks. A required view missing from the layout throws through missingView before anything
     * is added to the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = LayoutInflater.from(mContext)

        val (layout, title, button) = kotlin.run {
            when (position) {
                1 -> {
                    val root = inflater.inflate(R.layout.solicitar_cartao_storie_2, container, false)
                    val btAvancar = ViewBindings.findChildViewById<Button>(root, R.id.btAvancar)
                        ?: missingView(root, R.id.btAvancar)
                    // Looked up only to confirm the layout has it; the result is discarded.
                    ViewBindings.findChildViewById<ImageView>(root, R.id.imageView65)
                        ?: missingView(root, R.id.imageView65)
                    ViewBindings.findChildViewById<TextView>(root, R.id.textView159)
                        ?: missingView(root, R.id.textView159)
                    ViewBindings.findChildViewById<TextView>(root, R.id.textView179)
                        ?: missingView(root, R.id.textView179)
                    val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
                        ?: missingView(root, R.id.tvTitle)
                    val layout = LayoutTextBinding(root as ConstraintLayout, btAvancar, tvTitle, 1)
                    Triple(layout, tvTitle, btAvancar)
                }
                2 -> {
                    val root = inflater.inflate(R.layout.solicitar_cartao_storie_3, container, false)
                    val btAvancar = ViewBindings.findChildViewById<Button>(root, R.id.btAvancar)
                        ?: missingView(root, R.id.btAvancar)
                    ViewBindings.findChildViewById<ImageView>(root, R.id.imageView65)
                        ?: missingView(root, R.id.imageView65)
                    val textView180 = ViewBindings.findChildViewById<TextView>(root, R.id.textView180)
                        ?: missingView(root, R.id.textView180)
                    val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
                        ?: missingView(root, R.id.tvTitle)
                    val layout = TwoTextBinding(root as ConstraintLayout, btAvancar, textView180, tvTitle, 4)
                    Triple(layout, tvTitle, btAvancar)
                }
                3 -> {
                    val root = inflater.inflate(R.layout.solicitar_cartao_storie_4, container, false)
                    val btQueroMeuCartao = ViewBindings.findChildViewById<Button>(root, R.id.btQueroMeuCartao)
                        ?: missingView(root, R.id.btQueroMeuCartao)
                    val imageView65 = ViewBindings.findChildViewById<ImageView>(root, R.id.imageView65)
                        ?: missingView(root, R.id.imageView65)
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBar)
                        ?: missingView(root, R.id.progressBar)
                    val tvAgoraNao = ViewBindings.findChildViewById<TextView>(root, R.id.tvAgoraNao)
                        ?: missingView(root, R.id.tvAgoraNao)
                    val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
                        ?: missingView(root, R.id.tvTitle)
                    val layout = FragmentOnboardingPasso5Binding(
                        root as ConstraintLayout,
                        btQueroMeuCartao,
                        imageView65,
                        progressBar,
                        tvAgoraNao,
                        tvTitle,
                        21
                    )
                    // Here the button is the second element and the text link the third, the
                    // reverse of pages 1 and 2, so the top margin below lands on btQueroMeuCartao.
                    Triple(layout, btQueroMeuCartao, tvAgoraNao)
                }
                4 -> {
                    val root = inflater.inflate(R.layout.solicitar_cartao_storie_5, container, false)
                    val btEntendido = ViewBindings.findChildViewById<Button>(root, R.id.btEntendido)
                        ?: missingView(root, R.id.btEntendido)
                    ViewBindings.findChildViewById<ImageView>(root, R.id.imageView65)
                        ?: missingView(root, R.id.imageView65)
                    val textView205 = ViewBindings.findChildViewById<TextView>(root, R.id.textView205)
                        ?: missingView(root, R.id.textView205)
                    val textView206 = ViewBindings.findChildViewById<TextView>(root, R.id.textView206)
                        ?: missingView(root, R.id.textView206)
                    val layout = TwoTextBinding(root as ConstraintLayout, btEntendido, textView205, textView206, 5)
                    // On this page textView206, not a tvTitle, is the view pushed down from the
                    // top.
                    Triple(layout, textView206, btEntendido)
                }
                else -> {
                    // Position 0, or any position outside 1 to 4, uses StepBinding. Its title and
                    // list views are cast, and the casts throw ClassCastException if they are not
                    // a TextView and a Button.
                    val layout = StepBinding.inflate(inflater, container)
                    Triple(layout, layout.titleView as TextView, layout.listView as Button)
                }
            }
        }

        // Cutout insets exist only from API 28, so older devices keep the layout's own margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            && title is TextView
        ) {
            title.apply {
                // The cast requires the title's direct parent to be a ConstraintLayout.
                val layoutParams: ConstraintLayout.LayoutParams =
                    layoutParams as ConstraintLayout.LayoutParams
                // The top margin clears the cutout, or the status bar when there is none, plus
                // 10dp. Example: safeInsetTop 84 gives 84 + 10dp.
                layoutParams.topMargin = mContext.window.decorView.rootWindowInsets.displayCutout?.run {
                    safeInsetTop + (10 * Resources.getSystem().displayMetrics.density).toInt()
                } ?: run {
                    mContext.window.decorView.rootWindowInsets.systemWindowInsetTop + (10 * Resources.getSystem().displayMetrics.density).toInt()
                }
                this.layoutParams = layoutParams
            }
        }

        // Runs on every page build, including offscreen neighbours, so it drops the
        // light-status-bar flag set in init whatever page is on screen.
        mContext.window.decorView.systemUiVisibility = savedSystemUiVisibility

        // The main action goes on the second view when it is a button, otherwise on the third one
        val actionView = if (title is Button || title is AppCompatButton) {
            title
        } else {
            (button as TextView)
        }
        // Index 0 is the default, and pages 3 and 4 overwrite it below because a view keeps only
        // its last click listener. Example: on page 1, tvTitle is fetched as a TextView, so unless
        // the layout makes it a button, btAvancar receives index 0.
        actionView.setOnClickListener(CardActionClickListener(this, 0))

        when (position) {
            // On page 3, tvAgoraNao gets index 1 and btQueroMeuCartao, the action view, moves from
            // index 0 to 2.
            3 -> {
                (button as TextView).setOnClickListener(
                    CardActionClickListener(
                        this,
                        1
                    )
                )
                actionView.setOnClickListener(CardActionClickListener(this, 2))
            }
            // Page 4 keeps a single action, re-indexed from 0 to 3.
            4 -> {
                actionView.setOnClickListener(
                    CardActionClickListener(
                        this,
                        3
                    )
                )
            }
        }

        layout.root.apply {
            container.addView(this)
            tag = position
            // Returns from instantiateItem itself, from inside the inline apply, handing back the
            // root that was added and tagged with its position.
            return this
        }
    }

    /**
     * Returns Nothing, so the elvis calls above give their results a non-null type. The message
     * carries the full resource name of the absent ID.
     */
    private fun missingView(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Records the flag, then shows or hides R.id.progressBar under root; when root has none, only
     * the flag changes. Of the layouts bound here, only page 3's includes a progressBar.
     */
    fun setLoading(root : ViewGroup, boolean: Boolean) {
        loading = boolean
        val progress = root.findViewById<ProgressBar>(R.id.progressBar)

        progress?.apply {
            visibility = if (boolean) View.VISIBLE else View.GONE
        }
    }
}
