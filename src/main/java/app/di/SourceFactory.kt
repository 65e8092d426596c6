/*
 * Builds analytics and survey objects, returning each as its interface type so callers see only
 * Analytics, AnalyticsSink or SurveyLauncher.
 */
package app.di

import analytics.Analytics
import analytics.AlternateDataSource
import analytics.AnalyticsSink
import analytics.DataProviderGroupImpl
import analytics.DefaultDataSource
import appconfig.AppConfig as TeldevikConstants
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter

/**
 * Factory for creating dependencies with interface return types.
 */
object SourceFactory {

    /**
     * The config type here is appconfig.AppConfig under its import alias.
     */
    fun createDataProviders(
        providers: Set<AnalyticsSink>,
        teldevikConstants: TeldevikConstants
    ): Analytics = DataProviderGroupImpl(providers, teldevikConstants)

    /**
     * Each call builds a new sink.
     */
    fun createDefaultDataSource(): AnalyticsSink = DefaultDataSource()

    fun createAlternateDataSource(): AnalyticsSink = AlternateDataSource()

    /**
     * Builds a new SurveyPresenter on each call.
     */
    fun createCatalogClient(): SurveyLauncher = SurveyPresenter()
}
