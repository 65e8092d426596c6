/*
 * Builds the rules that decide whether a survey is shown. createRules turns one NetworkSurvey into
 * five rules in a fixed order: delay, event, not-engaged, frequency and chance.
 * createAudienceRules turns audience filters into AudienceRules, grouped by filter type. Every
 * rule gets the shared providers injected here. surveyChanceStore keeps one chance value per
 * survey id, so repeated createRules calls for the same survey reuse it.
 */
package app.talsano.events

import rules.ChanceRule
import rules.DelayRule
import rules.EventRule
import rules.FrequencyRule
import rules.NotEngagedRule
import providers.ActiveEventProvider
import providers.ActiveScreenProvider
import providers.DelayedEventProvider
import providers.PresentationStateProvider
import providers.PresentationTimesProvider
import providers.SeenSurveysProvider
import providers.UserTraitsProvider
import utils.RandomGenerator
import survey.util.ScreenOrientationProvider
import survey.util.TimestampProvider
import com.talsano.surveys.entities.survey.NetworkSurvey
import com.talsano.surveys.entities.survey.audience.NetworkAudience
import com.talsano.surveys.entities.survey.audience.NetworkAudienceKnownUserFilter
import com.talsano.surveys.entities.survey.audience.NetworkAudienceLocaleFilter
import com.talsano.surveys.entities.survey.audience.NetworkAudiencePlatformFilter
import com.talsano.surveys.entities.survey.audience.NetworkAudienceScreenOrientationFilter
import com.talsano.surveys.entities.survey.audience.NetworkAudienceUserFilter
import com.talsano.surveys.entities.survey.audience.toDomainModel
import core.LocaleProvider
import core.Logger
import storage.SurveyChanceStore

@Suppress("LongParameterList", "TooManyFunctions")
internal class SurveyRuleFactory(
    private val activeScreenProvider: ActiveScreenProvider,
    private val activeEventProvider: ActiveEventProvider,
    private val userTraitsProvider: UserTraitsProvider,
    private val seenSurveysProvider: SeenSurveysProvider,
    private val presentationTimesProvider: PresentationTimesProvider,
    private val delayedEventProvider: DelayedEventProvider,
    private val localeProvider: LocaleProvider,
    private val screenOrientationProvider: ScreenOrientationProvider,
    private val presentationStateProvider: PresentationStateProvider,
    private val surveyChanceStore: SurveyChanceStore,
    private val randomGenerator: RandomGenerator,
    private val timestampProvider: TimestampProvider,
    private val logger: Logger
) {

    private fun eventRule(survey: NetworkSurvey) = EventRule(
        surveyId = survey.id,
        events = survey.events,
        activeEventProvider = activeEventProvider,
        delayedEventProvider = delayedEventProvider,
        timestampProvider = timestampProvider
    )

    /**
     * When the setting is missing, it counts as false.
     */
    private fun notEngagedRule(survey: NetworkSurvey) = NotEngagedRule(
        displayNotEngaged = survey.settings.displayNotEngaged ?: false,
        presentationStateProvider = presentationStateProvider
    )

    private fun frequencyRule(survey: NetworkSurvey) = FrequencyRule(
        surveyId = survey.id,
        settings = survey.settings,
        seenSurveysProvider = seenSurveysProvider,
        presentationTimesProvider = presentationTimesProvider,
        timestampProvider = timestampProvider
    )

    /**
     * A missing delay becomes 0 seconds.
     */
    private fun delayRule(survey: NetworkSurvey) = DelayRule(
        screens = survey.screens,
        displayDelay = survey.settings.displayDelaySeconds ?: 0,
        activeScreenProvider = activeScreenProvider,
        timestampProvider = timestampProvider
    )

    private fun chanceRule(survey: NetworkSurvey): ChanceRule {
        // The stored value for the survey id is used first. Only on a miss is a new value made
        // from one random number and the survey percentage and then saved. Later calls for that id
        // get the same value instead of drawing again.
        val chance = surveyChanceStore.get(survey.id)
            ?: OrientationSource.create(randomGenerator.next(), survey.settings.percentage)
                .also { surveyChanceStore.put(survey.id, it) }
        // The rule gets both the configured percentage and the stored value, and the logger is
        // passed along too.
        return ChanceRule(
            surveyId = survey.id,
            chance = survey.settings.percentage,
            randomChance = chance,
            logger = logger
        )
    }

    /**
     * The result is grouped by filter type in this order, not in the order of audience.filters.
     * Filters of any type not listed here are dropped. An audience with no filters gives an empty
     * list.
     */
    fun createAudienceRules(audience: NetworkAudience): List<AudienceRule> {
        val audienceRules = mutableListOf<AudienceRule>()
        audienceRules += audience.filters
            .filterIsInstance<NetworkAudienceLocaleFilter>()
            .map { it.toDomainModel(localeProvider) }
        // Known-user filters read from userTraitsProvider.
        audienceRules += audience.filters
            .filterIsInstance<NetworkAudienceKnownUserFilter>()
            .map { it.toDomainModel(userTraitsProvider) }
        audienceRules += audience.filters
            .filterIsInstance<NetworkAudiencePlatformFilter>()
            .map { it.toDomainModel() }
        // User filters get the timestamp provider as well as user traits.
        audienceRules += audience.filters
            .filterIsInstance<NetworkAudienceUserFilter>()
            .map { it.toDomainModel(userTraitsProvider, timestampProvider) }
        audienceRules += audience.filters
            .filterIsInstance<NetworkAudienceScreenOrientationFilter>()
            .map { it.toDomainModel(screenOrientationProvider) }
        return audienceRules
    }

    /**
     * Every call creates new rule instances in this order and returns a read-only copy of the
     * list.
     */
    fun createRules(survey: NetworkSurvey): List<SurveyRule> {
        val rules = mutableListOf<SurveyRule>()
        rules += delayRule(survey)
        rules += eventRule(survey)
        rules += notEngagedRule(survey)
        rules += frequencyRule(survey)
        // On the first call for a survey this writes a chance value to surveyChanceStore.
        rules += chanceRule(survey)
        return rules.toList()
    }
}
