/*
 * Picks the next survey point from an answer. Each find…Target method sorts one question type's
 * rules by orderNumber and returns the goTo of the first rule whose condition matches, or null if
 * none matches. Each method hands a single rule to a private matcher, and the form matchers go one
 * level deeper, through groups and then fields. A rule, group or field set whose condition or
 * operator is null never matches, because of the `?: return false` guards. The class keeps no
 * state, so the methods can be called in any order.
 */
package survey.logic

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator.AND
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator.OR
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormGroup
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic
import com.talsano.surveys.entities.survey.surveyLogic.matrix.isSatisfiedBy
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic

class SurveyLogicEvaluator : LogicResolver {

    companion object

    /**
     * sortedBy is stable, so rules with equal orderNumber are tried in their input order. The
     * pattern is the same in every find…Target method.
     */
    override fun findMultipleTarget(
        answersIds: List<Long>,
        logics: List<SurveyPointMultipleLogic>
    ): Long? =
        logics.sortedBy { it.orderNumber }
            .firstOrNull { logic -> matchesMultipleLogic(answersIds, logic) }
            ?.goTo

    /**
     * IS_EXACTLY compares sorted lists, so order is ignored but duplicates are not. Answer [3, 1]
     * matches values [1, 3], but [1, 1, 3] does not.
     */
    private fun matchesMultipleLogic(answerIds: List<Long>, logic: SurveyPointMultipleLogic): Boolean {
        return when (logic.condition ?: return false) {
            SurveyLogicMultipleCondition.IS_EXACTLY ->
                answerIds.isNotEmpty() && answerIds.sorted() == logic.values.sorted()
            // The non-empty check is needed because containsAll of an empty list is true for any
            // answer.
            SurveyLogicMultipleCondition.INCLUDES_ALL ->
                logic.values.isNotEmpty() && answerIds.containsAll(logic.values)
            // This is false when either list is empty.
            SurveyLogicMultipleCondition.INCLUDES_ANY ->
                answerIds.any { id -> logic.values.contains(id) }
            // An empty answer is not taken as avoiding the values, so it does not match.
            SurveyLogicMultipleCondition.DOES_NOT_INCLUDE_ANY ->
                answerIds.isNotEmpty() && answerIds.none { id -> logic.values.contains(id) }
            SurveyLogicMultipleCondition.HAS_ANY_VALUE -> true
        }
    }

    override fun findDateTarget(answerDate: String?, logics: List<SurveyPointDateLogic>): Long? =
        logics.sortedBy { it.orderNumber }
            .firstOrNull { logic -> matchesDateLogic(answerDate, logic) }
            ?.goTo

    private fun matchesDateLogic(answerDate: String?, logic: SurveyPointDateLogic): Boolean {
        return when (logic.condition ?: return false) {
            // An answer that is only whitespace, such as "  ", counts as not answered, the same as
            // null.
            SurveyLogicDateCondition.QUESTION_IS_ANSWERED ->
                !answerDate.isNullOrBlank()
            SurveyLogicDateCondition.QUESTION_IS_NOT_ANSWERED ->
                answerDate.isNullOrBlank()
            SurveyLogicDateCondition.HAS_ANY_VALUE -> true
        }
    }

    override fun findTextTarget(answer: String?, logics: List<SurveyPointTextLogic>): Long? =
        logics.sortedBy { it.orderNumber }
            .firstOrNull { logic -> matchesTextLogic(answer, logic) }
            ?.goTo

    private fun matchesTextLogic(answer: String?, logic: SurveyPointTextLogic): Boolean {
        return when (logic.condition ?: return false) {
            // Matching ignores case because both sides are lowercased. With answer "Hello World"
            // and values ["world", "bye"], OR matches and AND does not. A null answer yields null
            // and so fails every value. With empty values, OR is false, but AND is true for any
            // answer, because all() on an empty list is true.
            SurveyLogicTextCondition.ANSWER_CONTAINS -> {
                when (logic.operator ?: return false) {
                    OR  -> logic.values.any { value ->
                        answer?.lowercase()?.contains(value.lowercase()) == true
                    }
                    AND -> logic.values.all { value ->
                        answer?.lowercase()?.contains(value.lowercase()) == true
                    }
                }
            }
            // A null answer yields null, not false, so it never matches here under either
            // operator. OR matches when at least one value is absent from the answer. AND matches
            // only when every value is absent.
            SurveyLogicTextCondition.ANSWER_DOES_NOT_CONTAIN -> {
                when (logic.operator ?: return false) {
                    OR  -> logic.values.any { value ->
                        answer?.lowercase()?.contains(value.lowercase()) == false
                    }
                    AND -> logic.values.all { value ->
                        answer?.lowercase()?.contains(value.lowercase()) == false
                    }
                }
            }
            SurveyLogicTextCondition.QUESTION_IS_ANSWERED -> !answer.isNullOrBlank()
            SurveyLogicTextCondition.QUESTION_IS_NOT_ANSWERED -> answer.isNullOrBlank()
            SurveyLogicTextCondition.HAS_ANY_VALUE -> true
        }
    }

    /**
     * Matrix rules are checked by the isSatisfiedBy extension imported with the rule types, not by
     * a matcher in this class.
     */
    override fun findMatrixTarget(
        answer: Map<Long, Long?>,
        logics: List<SurveyPointMatrixLogic>,
    ): Long? =
        logics.sortedBy { it.orderNumber }
            .firstOrNull { it.isSatisfiedBy(answer) }
            ?.goTo

    override fun findFormTarget(
        answers: List<Pair<Long, String?>>,
        logics: List<SurveyPointFormLogic>
    ): Long? =
        logics.sortedBy { it.orderNumber }
            .firstOrNull { logic -> matchesFormLogic(answers, logic) }
            ?.goTo

    private fun matchesFormLogic(answers: List<Pair<Long, String?>>, logic: SurveyPointFormLogic): Boolean {
        // With OR, an empty group list never matches. With AND, the explicit emptiness check stops
        // all() from matching vacuously.
        return when (logic.logicOperator ?: return false) {
            OR -> logic.groups.any { group -> matchesFormGroup(answers, group) }
            AND -> logic.groups.isNotEmpty() && logic.groups.all { group -> matchesFormGroup(answers, group) }
        }
    }

    /**
     * IS_FILLED_IN and IS_NOT_FILLED_IN look at the field values. HAS_ANY_VALUE only checks that
     * the field ids appear among the answers.
     */
    private fun matchesFormGroup(answers: List<Pair<Long, String?>>, group: SurveyLogicFormGroup): Boolean {
        return when (group.condition ?: return false) {
            SurveyLogicFormCondition.IS_FILLED_IN     -> matchesFieldsFilled(answers, group)
            SurveyLogicFormCondition.IS_NOT_FILLED_IN -> matchesFieldsBlank(answers, group)
            SurveyLogicFormCondition.HAS_ANY_VALUE    -> matchesFormFields(answers, group)
        }
    }

    private fun matchesFormFields(answers: List<Pair<Long, String?>>, group: SurveyLogicFormGroup): Boolean {
        // A -1 entry in fields makes the group match before the operator is read, so even a null
        // fieldOperator matches in that case.
        if (group.fields.any { it == -1L }) return true
        return when (group.fieldOperator ?: return false) {
            // AND needs every field id to appear as the first element of some answer pair. The
            // answer text is ignored here.
            AND -> group.fields.isNotEmpty() && group.fields.all { id -> answers.any { it.first == id } }
            OR  -> group.fields.any { id -> answers.any { it.first == id } }
        }
    }

    /**
     * find takes the first pair with a given id, so a later duplicate is ignored. A field counts
     * as filled only when it is present, non-null and not blank. A missing field or a null value
     * fails the check.
     */
    private fun matchesFieldsFilled(answers: List<Pair<Long, String?>>, group: SurveyLogicFormGroup): Boolean {
        return when (group.fieldOperator ?: return false) {
            AND -> group.fields.isNotEmpty() && group.fields.all { id ->
                answers.find { it.first == id }?.second?.isNotBlank() == true
            }
            OR  -> group.fields.any { id ->
                answers.find { it.first == id }?.second?.isNotBlank() == true
            }
        }
    }

    /**
     * A field counts as blank only when it is present with a non-null blank value, because a
     * missing id or a null value gives null, not true. For example, with answers [(5, "")] and
     * fields [5, 6], AND fails on the missing 6, while OR matches on 5.
     */
    private fun matchesFieldsBlank(answers: List<Pair<Long, String?>>, group: SurveyLogicFormGroup): Boolean {
        return when (group.fieldOperator ?: return false) {
            AND -> group.fields.isNotEmpty() && group.fields.all { id ->
                answers.find { it.first == id }?.second?.isBlank() == true
            }
            OR -> group.fields.any { id ->
                answers.find { it.first == id }?.second?.isBlank() == true
            }
        }
    }

    override fun findRangeTarget(
        selectedValue: Long?,
        logics: List<SurveyPointRangeLogic>
    ): Long? =
        logics.sortedBy { it.orderNumber }
            .firstOrNull { logic ->
                matchesRangeLogic(
                    answer = selectedValue,
                    logic
                )
            }
            ?.goTo

    private fun matchesRangeLogic(answer: Long?, logic: SurveyPointRangeLogic): Boolean {
        return when (logic.condition ?: return false) {
            // A null answer never matches IS or IS_NOT, so an unanswered range question falls
            // through to HAS_ANY_VALUE rules or yields null.
            SurveyLogicRangeCondition.IS ->
                answer != null && logic.values.contains(answer)

            SurveyLogicRangeCondition.IS_NOT ->
                answer != null && !logic.values.contains(answer)

            // Both bounds are inclusive, and exactly two values are needed. With values [3, 7], an
            // answer of 7 matches and 8 does not. If values[0] is greater than values[1], the
            // range is empty and nothing matches.
            SurveyLogicRangeCondition.IS_BETWEEN ->
                answer != null && logic.values.size == 2 &&
                    answer in logic.values[0]..logic.values[1]

            SurveyLogicRangeCondition.HAS_ANY_VALUE -> true
        }
    }

    override fun findSingleTarget(
        answerId: Long?,
        logics: List<SurveyPointSingleLogic>
    ): Long? =
        logics.sortedBy { it.orderNumber }
            .firstOrNull { logic ->
                matchesSingleLogic(
                    answerId,
                    logic
                )
            }
            ?.goTo

    /**
     * Like the range matcher, this never matches a null answerId under IS or IS_NOT. Only
     * HAS_ANY_VALUE matches regardless of the answer.
     */
    private fun matchesSingleLogic(answerId: Long?, logic: SurveyPointSingleLogic): Boolean {
        return when (logic.condition ?: return false) {
            SurveyLogicSingleCondition.IS ->
                answerId != null && logic.values.contains(answerId)

            SurveyLogicSingleCondition.IS_NOT ->
                answerId != null && answerId !in logic.values

            SurveyLogicSingleCondition.HAS_ANY_VALUE -> true
        }
    }
}
