/*
 * Builds AnnotatedStrings by appending the whole text once with a base style and then overlaying
 * URL links or an extra span style on ranges. Each range is found by searching the whole text for
 * a given substring.
 */
package compose.utils

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

fun buildLinkedText(
    textLinks: Map<String, String>,
    wholeText: String,
    linkTextStyle: SpanStyle,
    wholeTextStyle: SpanStyle = TextStyle.Default.toSpanStyle(),
    wholeTextLineHeight: TextUnit = TextUnit.Unspecified
) = buildAnnotatedString {
    withStyle(ParagraphStyle(lineHeight = wholeTextLineHeight)) {
        withStyle(wholeTextStyle) {
            append(wholeText)
        }

        textLinks.forEach { (substring, url) ->
            val startIndex = wholeText.indexOf(substring)
            if (startIndex < 0) return@forEach
            // For the text "Read terms" and the substring "terms", the range is 5 to 10.
            val endIndex = startIndex + substring.length
            val linkTextStyles = TextLinkStyles(style = linkTextStyle)
            addLink(LinkAnnotation.Url(url, linkTextStyles), startIndex, endIndex)
        }
    }
}

fun buildStyledText(
    wholeText: String,
    wholeTextStyle: SpanStyle,
    substringTextStyle: SpanStyle,
    vararg textsToBeStyled: String
) = buildAnnotatedString {
    withStyle(wholeTextStyle) {
        append(wholeText)
    }

    textsToBeStyled.forEach { substring ->
        if (wholeText.contains(substring)) {
            // Only the first occurrence gets the style, even if the substring appears again later.
            val startIndex = wholeText.indexOf(substring)
            val endIndex = startIndex + substring.length
            addStyle(substringTextStyle, startIndex, endIndex)
        }
    }
}
