/*
 * Test doubles for analytics and surveys. screenRecorder builds a dynamic proxy over Analytics: it
 * appends the argument of each trackScreen call to the given list and ignores every other method.
 * NoSurveys accepts attach and trackEvent and does nothing with them.
 */
package com.elteren.teldevik.feature

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.survey.MessageEvent
import app.survey.SurveyEvent
import app.survey.SurveyLauncher
import java.lang.reflect.Proxy

/** Analytics that records the screens tracked into [screens]; every other call does nothing. */
fun screenRecorder(screens: MutableList<ScreenName>) = Proxy.newProxyInstance(
    Analytics::class.java.classLoader, arrayOf(Analytics::class.java),
) { _, method, args ->
    if (method.name == "trackScreen") screens += args[0] as ScreenName
    // Every proxied call returns null, trackScreen included.
    null
} as Analytics

/** Surveys that never show: the view models only attach and track. */
object NoSurveys : SurveyLauncher {
    override fun attach(surveyScreen: ScreenName, lifecycle: Lifecycle) = Unit
    override fun trackEvent(event: SurveyEvent, eventProperties: Map<String, Any>, listener: (MessageEvent) -> Unit) = Unit
}
