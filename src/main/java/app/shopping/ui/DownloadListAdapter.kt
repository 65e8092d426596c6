/*
 * Shows downloadables as label rows in a plain RecyclerView.Adapter backed by its own mutable
 * list. submitDownloadables replaces the whole list and redraws every row without diffing. A tap
 * on a row's tvMallName is turned into a position and looked up in that list. The result is passed
 * to the listener set by setOnDownloadClicked, if one is set.
 */
package app.shopping.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelPairBinding
import com.elteren.teldevik.network.response.Downloadable

class DownloadListAdapter : RecyclerView.Adapter<DownloadListAdapter.DownloadViewHolder>() {
    private val downloadables = mutableListOf<Downloadable>()
    private var onDownloadClicked: ((Downloadable) -> Unit)? = null

    class DownloadViewHolder(
        private val binding: LabelPairBinding,
        onDownloadClicked: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Only tvMallName takes clicks, not the whole row, and NO_POSITION taps are ignored.
            binding.tvMallName.setOnClickListener { view ->
                bindingAdapterPosition
                    .takeIf { it != RecyclerView.NO_POSITION }
                    ?.let(onDownloadClicked)
            }
        }

        fun bind(downloadable: Downloadable) {
            binding.tvMallProfile.text = downloadable.description
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DownloadViewHolder {
        val binding =
            LabelPairBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return DownloadViewHolder(binding) { position -> dispatchDownloadClick(position) }
    }

    override fun onBindViewHolder(
        holder: DownloadViewHolder,
        position: Int,
    ) {
        holder.bind(downloadables[position])
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until that list is submitted again.
     */
    fun submitDownloadables(downloadables: List<Downloadable>) {
        this.downloadables.clear()
        this.downloadables.addAll(downloadables)
        notifyDataSetChanged()
    }

    override fun getItemCount() = downloadables.size

    fun setOnDownloadClicked(download: (Downloadable) -> Unit) {
        onDownloadClicked = download
    }

    private fun dispatchDownloadClick(position: Int) {
        onDownloadClicked?.invoke(downloadables[position])
    }
}
