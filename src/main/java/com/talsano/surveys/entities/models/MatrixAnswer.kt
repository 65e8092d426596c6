package com.talsano.surveys.entities.models

import com.talsano.surveys.infrastructure.network.SurveyAnswer

@JvmInline
internal value class MatrixAnswer(
    private val answerToColumnIds: Map<Long, Long>
) {

    /**
     * For duplicate answer ids, the last pair wins.
     */
    constructor(vararg answerToColumnIds: Pair<Long, Long>) : this(mapOf(*answerToColumnIds))

    fun getColumnValue(answerId: Long): Long? {
        return answerToColumnIds[answerId]
    }

    fun hasColumnValueFor(answerId: Long): Boolean {
        return getColumnValue(answerId) != null
    }

    companion object {
        /**
         * Maps each row answer id ('questionAnswerId' in SurveyAnswer) to its content parsed as a number,
         * i.e. the selected column / entered custom input for the corresponding row.
         * When the first answer has no content, the result is empty.
         */
        fun fromRawAnswers(surveyAnswers: List<SurveyAnswer>): MatrixAnswer {
            val firstAnswer = surveyAnswers.firstOrNull()

            // Only the first answer's content is checked. A later answer with null content or a
            // null id throws, and non-numeric content throws NumberFormatException.
            return if (firstAnswer?.content == null) {
                MatrixAnswer(emptyMap())
            } else {
                // For duplicate row ids, the later answer replaces the earlier one.
                val map = surveyAnswers.associate { it.questionAnswerId!! to it.content!!.toLong() }

                MatrixAnswer(map)
            }
        }
    }
}
