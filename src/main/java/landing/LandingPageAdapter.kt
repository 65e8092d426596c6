/*
 * RecyclerView adapter over a replaceable list of banners. submit swaps in the whole list and
 * redraws every row. Each bound row loads its banner image with Glide into the inflated ImageView.
 */
package landing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elteren.teldevik.R
import com.teldevik.core.entities.LandingBanner

/** The landing screen's banner pages: one image per banner, in the order given. */
class LandingPageAdapter : RecyclerView.Adapter<LandingPageAdapter.PageHolder>() {

    private var banners: List<LandingBanner> = emptyList()

    fun submit(banners: List<LandingBanner>) {
        this.banners = banners
        // No diff is computed between the old and new lists, so every page is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = banners.size

    /**
     * The cast needs the landing_page layout's root view to be an ImageView; any other root throws
     * here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.landing_page, parent, false) as ImageView)

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val banner = banners[position]
        holder.image.contentDescription = banner.description
        Glide.with(holder.image).load(banner.url).into(holder.image)
    }

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
