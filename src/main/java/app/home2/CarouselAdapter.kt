/*
 * Supplies a fixed four-page banner carousel: every page inflates the same ImageView layout
 * wrapped in a SwitchableViewBinding, and binding gives the page its banner image and a
 * BannerClickListener whose index equals the position.
 */
package app.home2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchableViewBinding
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

internal class CarouselAdapter(
    private val context: BaseActivity,
) : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    class CarouselViewHolder(val binding: SwitchableViewBinding) :
        RecyclerView.ViewHolder(binding.rootView as ImageView)

    /**
     * Using the position as view type gives every page its own type, so RecyclerView never reuses
     * one page's holder for another position.
     */
    override fun getItemViewType(position: Int): Int = position
    /**
     * Four pages, matching the four branches of onBindViewHolder and of BannerClickListener.
     */
    override fun getItemCount(): Int = 4

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarouselViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.home_carrossel_page, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be an ImageView, otherwise this cast throws ClassCastException.
        val imageView = view as ImageView
        val binding = SwitchableViewBinding(imageView, imageView, 1)
        return CarouselViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CarouselViewHolder,
        position: Int
    )
    {
        val activity = context
        var listener: BannerClickListener? = null
        val imageView = holder.binding.horizontalLineLeftSectionOneLine as ImageView


        // Position 3 takes the else branch and gets listener index 3.
        when (position) {
            0 -> {
                imageView.setImageResource(R.mipmap.banner_syd)
                listener = BannerClickListener(activity, 0)
            }
            1 -> {
                imageView.setImageResource(R.mipmap.banner_2via)
                listener = BannerClickListener(activity, 1)
            }
            2 -> {
                imageView.setImageResource(2131230845)
                listener = BannerClickListener(activity, 2)
            }
            else -> {
                imageView.setImageResource(R.mipmap.banner_recarga)
                listener = BannerClickListener(activity, 3)
            }
        }
        // Clips the image to the view's outline, so a shaped background also shapes the picture.
        imageView.clipToOutline = true
        imageView.setOnClickListener(listener)
    }
}
