// Stand-in for the survey SDK's survey screen (the SDK is not served here): shows the question of
// Talsano.displayedSurvey with one button per answer and a close button.
package com.talsano.surveys

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class SurveyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val survey = Talsano.displayedSurvey
        if (survey == null) {
            finish()
            return
        }
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply { text = survey.question })
        survey.answers.forEach { answer ->
            layout.addView(Button(this).apply {
                text = answer.text
                setOnClickListener {
                    isEnabled = false
                    Talsano.submitAnswer(answer) { sent -> if (sent) finish() else isEnabled = true }
                }
            })
        }
        layout.addView(Button(this).apply {
            text = getString(android.R.string.cancel)
            setOnClickListener {
                Talsano.closeByUser()
                finish()
            }
        })
        setContentView(layout)
    }
}
