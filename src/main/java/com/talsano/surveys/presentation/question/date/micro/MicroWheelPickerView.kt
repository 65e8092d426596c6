/*
 * Provides a single scrolling wheel: a RecyclerView that snaps items to the centre and reports the
 * centred string through onValueChanged once scrolling stops. setupView must come first, because
 * it creates the adapter, and setWheelData and setNewValue do nothing while the adapter is null.
 * selectedIndex is shared between setNewValue and the scroll listener, so a value placed in code
 * is not reported back as a user choice.
 */
package com.talsano.surveys.presentation.question.date.micro

import survey.submission.LayoutIds
import survey.submission.ViewIds2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.p_2

import app.survey5.OptionsAdapter

import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal class MicroWheelPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrs: Int = 0
) : FrameLayout(context, attrs, defAttrs) {

    private val recyclerView: RecyclerView
    private val snapHelper = p_2()
    private var adapter: OptionsAdapter? = null
    private val layoutManager: LinearLayoutManager

    /**
     * Index of the last reported or programmatically set item. It starts at 0, the first item.
     */
    private var selectedIndex = 0

    var onValueChanged: ((String) -> Unit)? = null

    init {
        val view = View.inflate(context, LayoutIds.microWheelPicker, this)
        recyclerView = view.findViewById(ViewIds2.wheelRecycler)
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.n(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val centeredIndex = findCenteredPosition(snapHelper, recyclerView)
                        // An unchanged index triggers no callback, so settling on an item that
                        // setNewValue already selected stays silent.
                        if (selectedIndex == centeredIndex) return
                        adapter?.items?.get(centeredIndex)?.let {
                            // The callback runs before selectedIndex is updated, so any nested
                            // calls it makes into this wheel still see the previous index.
                            onValueChanged?.invoke(it)
                            selectedIndex = centeredIndex
                        }
                    }
                }
            }
        })
    }

    // Adapter position of the item the snap helper currently centers, or NO_POSITION.
    private fun findCenteredPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val view = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.r0(view)
    }

    fun setNewValue(newValue: String) {
        // Recording the index before moving the list keeps the scroll listener from treating this
        // move as a new choice.
        adapter?.items?.indexOf(newValue)?.let {
            selectedIndex = it
            layoutManager.J1(it)
        }
    }

    fun setWheelData(data: List<String>) {
        // Replaces only the items and leaves the selection alone. Callers follow with setNewValue,
        // as MicroDateView does.
        adapter?.items = data
    }

    fun setupView(colorScheme: MicroColorScheme) {
        // A new adapter replaces any earlier one, so items set before this call are dropped and
        // must be set again.
        adapter = OptionsAdapter(colorScheme).also { recyclerView.adapter = it }
    }
}
