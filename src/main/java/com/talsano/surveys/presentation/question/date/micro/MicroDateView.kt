/*
 * Shows a three-wheel date picker for day, month and year, and keeps a Calendar in step with what
 * the user scrolls to. applyColorScheme must run before setup, because each wheel gets its adapter
 * only in setupView. Until then, setWheelData and setNewValue change nothing. setup loads an
 * optional start date, fills each wheel and installs callbacks that shift the calendar by the
 * difference between the old and the new field value. Month and year changes then rebuild the day
 * wheel, because the month's length may have changed.
 */
package com.talsano.surveys.presentation.question.date.micro

import talsano.ui.theme.ColorOpacity
import survey.submission.LayoutIds
import survey.submission.ViewIds2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MicroDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrs: Int = 0
) : FrameLayout(context, attrs, defAttrs) {

    /**
     * The date being edited. Outside code can read it, but only setup and the wheel callbacks
     * change it.
     */
    var calendar = Calendar.getInstance(Locale.getDefault())
        private set

    private val monthFormat = SimpleDateFormat("LLLL", Locale.getDefault())
    /**
     * Starts on day 1, so adding one month never pins the day, and no month is skipped or
     * repeated.
     */
    private val monthCalendar = Calendar.getInstance().apply {
        set(2020, Calendar.JANUARY, 1)
    }
    /**
     * Holds the twelve stand-alone month names for the default locale, starting at January. A list
     * index therefore equals the Calendar.MONTH value, with January as 0.
     */
    private val monthNames = MutableList(12) {
        monthFormat.format(monthCalendar.time).also {
            monthCalendar.add(Calendar.MONTH, 1)
        }
    }

    private val dayWheel: MicroWheelPickerView
    private val monthWheel: MicroWheelPickerView
    private val yearWheel: MicroWheelPickerView
    private val backgroundView: View

    init {
        val view = View.inflate(context, LayoutIds.microDateView, this)
        dayWheel = view.findViewById(ViewIds2.dayWheel)
        monthWheel = view.findViewById(ViewIds2.monthWheel)
        yearWheel = view.findViewById(ViewIds2.yearWheel)
        backgroundView = view.findViewById(ViewIds2.dateOverlay)
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        // Tints the overlay with the answer colour at the overlay opacity. SRC_IN keeps the
        // drawable's shape but replaces its colours.
        val backgroundColor = ColorOpacity.addOpacity(
            colorScheme.answer,
            MicroColorControlOpacity.DatePickerOverlay.opacityValue
        )

        backgroundView.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            backgroundColor,
            BlendModeCompat.SRC_IN
        )

        // setupView creates each wheel's adapter, which setup needs before it can fill the wheels.
        dayWheel.setupView(colorScheme)
        monthWheel.setupView(colorScheme)
        yearWheel.setupView(colorScheme)
    }

    fun setup(date: Date?) {
        // A null date keeps the calendar's current value, which starts as the present moment.
        date?.let { calendar.time = it }
        setupDayWheel {
            // Example: the calendar is on the 10th and the user picks 15, so 5 days are added. The
            // picked day always lies within the current month, so the month stays the same.
            calendar.applyCalendarDelta(calendar.get(Calendar.DAY_OF_MONTH), it.toInt(), Calendar.DAY_OF_MONTH)
        }
        setupMonthWheel {
            val monthNumber = monthNames.indexOf(it)
            // Calendar.add pins the day to the new month's length. From January 31, picking
            // February gives February 28 or 29, so the day wheel is rebuilt next.
            calendar.applyCalendarDelta(calendar.get(Calendar.MONTH), monthNumber, Calendar.MONTH)
            updateDayWheel()
        }
        setupYearWheel {
            // In the same way, February 29, 2024 moved to 2023 becomes February 28, and the day
            // list shrinks.
            calendar.applyCalendarDelta(calendar.get(Calendar.YEAR), it.toInt(), Calendar.YEAR)
            updateDayWheel()
        }
    }

    // Rebuilds the day list, since the number of days depends on the selected month and year.
    private fun updateDayWheel() {
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val days = MutableList(daysInMonth) { number ->
            (number + 1).toString()
        }
        dayWheel.setWheelData(days)
        dayWheel.setNewValue(calendar.get(Calendar.DAY_OF_MONTH).toString())
    }

    private fun Calendar.applyCalendarDelta(oldValue: Int, newValue: Int, calendarField: Int) {
        // Turns an absolute wheel value into a relative add, so Calendar's own rules adjust the
        // other fields instead of the code setting them directly.
        val delta = newValue - oldValue
        add(calendarField, delta)
    }

    private fun setupDayWheel(onValueChanged: (String) -> Unit) {
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val days = MutableList(daysInMonth) { number ->
            (number + 1).toString()
        }
        dayWheel.setWheelData(days)
        dayWheel.setNewValue(calendar.get(Calendar.DAY_OF_MONTH).toString())
        dayWheel.onValueChanged = onValueChanged
    }

    private fun setupMonthWheel(onValueChanged: (String) -> Unit) {
        monthWheel.setWheelData(monthNames)
        // Because the monthNames index matches Calendar.MONTH, the current month is looked up
        // directly.
        val initialValue = monthNames[calendar.get(Calendar.MONTH)]
        monthWheel.setNewValue(initialValue)
        monthWheel.onValueChanged = onValueChanged
    }

    // Offers years from 80 years back to 20 years ahead of the current one.
    private fun setupYearWheel(onValueChanged: (String) -> Unit) {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The range includes both ends, which gives 101 years.
        val data = (currentYear - 80..currentYear + 20).map { it.toString() }
        yearWheel.setWheelData(data)
        yearWheel.setNewValue(calendar.get(Calendar.YEAR).toString())
        yearWheel.onValueChanged = onValueChanged
    }
}
