/*
 * Renders a feedback questionnaire screen with a top bar, a loading wrapper, and either an error
 * view or the current question with its answers. FeedbackScreen picks between the error view and
 * AnswersScreen. AnswersScreen owns one snapshot list of selected answers and hands it to
 * SingleChoiceScreen or MultipleChoiceScreen, which add and remove entries as rows are tapped. A
 * comment field under a selected answer writes its text straight onto that answer's comment
 * property. The Next button passes a copy of the list to onSelectAnswers and then clears it; Skip
 * clears it without reporting anything.
 */
package feature.ixnoria.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import compose.components.ErrorMessageUi
import compose.components.LoadingOverlay
import app.feed.Answer
import app.feed.Question
import app.feed.QuestionType
import ui.theme.AppTheme
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography
import theme.TextLink

/**
 * Emits one Column per answer, each getting the same modifier, so the rows stack inside the
 * caller's Column. Every row edits the caller's selectedAnswers list directly, and that list is
 * the only place a selection is kept.
 */
@Composable
fun MultipleChoiceScreen(
    answers: List<Answer>,
    selectedAnswers: SnapshotStateList<Answer>,
    modifier: Modifier = Modifier
) {
    // Checked state is derived from the shared selectedAnswers list by answer text, so rows always
    // reflect its contents.
    answers.fastForEach { answer ->
        val checkedState = selectedAnswers.any { it.answer == answer.answer }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(15.dp))
            Row(
                Modifier
                    .padding(horizontal = 15.dp)
                    .wrapContentSize()
                    .toggleable(
                        value = checkedState,
                        role = Role.Checkbox,
                        onValueChange = { isChecked ->
                            if (!isChecked) {
                                // The stored entry's comment is cleared before the entry is
                                // removed, since the lookup needs the entry to still be in the
                                // list. Without this, text typed earlier would stay on the Answer
                                // object after unchecking.
                                selectedAnswers.firstOrNull { it.answer == answer.answer }?.comment = null
                                // Matches by answer text, like the checked state above. If two
                                // entries share the same text, one toggle removes only the first
                                // of them.
                                selectedAnswers.remove(selectedAnswers.firstOrNull { it.answer == answer.answer })
                            } else {
                                // Adds the very instance from answers, so later comment writes
                                // through selectedAnswers also change that element of the caller's
                                // list.
                                selectedAnswers.add(answer)
                            }
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onCheckedChange is null so the checkbox does not handle clicks itself; the row's
                // toggleable handles taps across the whole row and supplies the checkbox
                // semantics.
                Checkbox(
                    checked = checkedState,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = LocalAppColors.current.accent,
                        uncheckedColor = LocalAppColors.current.inactive
                    )
                )

                Text(
                    text = answer.answer,
                    modifier = Modifier.padding(start = 15.dp),
                    style = LocalAppTypography.current.body
                )

            }
            Spacer(modifier = Modifier.height(15.dp))

            // The field exists only while the answer is checked and comments are enabled for it.
            // Unchecking removes it from composition, which drops its saved text, so checking
            // again shows an empty field that matches the comment cleared above.
            if (checkedState && answer.isCommentEnabled) {
                // Each keystroke overwrites the comment on the matching stored entry. The field
                // never reads that comment back, so the two stay in step only through this
                // callback.
                CommentTextField(
                    modifier = Modifier.padding(horizontal = 15.dp),
                    onValueChange = { comment ->
                        selectedAnswers.firstOrNull { it.answer == answer.answer }?.comment = comment
                    })
                Spacer(modifier = Modifier.height(15.dp))
            }

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = LocalAppColors.current.divider
            )
        }
    }
}

/**
 * Any click here leaves selectedAnswers with exactly one entry. Unlike MultipleChoiceScreen, the
 * selected state comes from contains, so it depends on Answer equality rather than on matching the
 * answer text.
 */
@Composable
fun SingleChoiceScreen(
    answers: List<Answer>,
    selectedAnswers: SnapshotStateList<Answer>,
    modifier: Modifier = Modifier
) {
    answers.fastForEach { answer ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(15.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .wrapContentSize()
                    .selectable(
                        selected = selectedAnswers.contains(answer),
                        role = Role.RadioButton,
                        onClick = {
                            // A deselected answer drops its comment, as its field leaves the screen.
                            selectedAnswers.forEach { if (it !== answer) it.comment = null }
                            selectedAnswers.clear()
                            selectedAnswers.add(answer)
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null so the row's selectable handles the tap and gives the whole row
                // radio-button semantics.
                RadioButton(
                    selected = selectedAnswers.contains(answer),
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = LocalAppColors.current.accent,
                        unselectedColor = LocalAppColors.current.inactive
                    )
                )
                Text(
                    text = answer.answer,
                    modifier = Modifier.padding(start = 16.dp),
                    style = LocalAppTypography.current.body
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
            // Shown only for the one selected answer when its comments are enabled; choosing
            // another answer removes this field and its remembered text.
            if (selectedAnswers.contains(answer) && answer.isCommentEnabled) {
                CommentTextField(
                    modifier = Modifier.padding(horizontal = 15.dp)
                ) { comment ->
                    selectedAnswers.firstOrNull { it.answer == answer.answer }?.comment = comment
                }
                Spacer(modifier = Modifier.height(15.dp))
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = LocalAppColors.current.divider
            )
        }
    }
}

/**
 * fillMaxWidth is applied inside, so callers pass only spacing through modifier.
 */
@Composable
private fun SkipButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = TextLink
        )
    ) {
        Text("Skip")
    }
}

/**
 * Called without an enabled argument, so Button's default enabled state applies; only the primary
 * and white colors appear while it is enabled.
 */
@Composable
private fun NextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = LocalAppColors.current.primary,
            contentColor = Color.White,
            disabledContainerColor = LocalAppColors.current.inactive,
            disabledContentColor = Color.White
        )
    ) {
        Text("Next")
    }
}

/**
 * Shows the question text between dividers, then the answer rows for its type, then the Next and
 * Skip buttons. It is the only owner of the selection list the answer rows change.
 */
@Composable
private fun AnswersScreen(
    question: Question?,
    onSelectAnswers: (List<Answer>) -> Unit,
    onSkipClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The selection is remembered without a key, so it is not reset when question changes; only
    // the Next and Skip buttons clear it.
    val selectedAnswers = remember { mutableStateListOf<Answer>() }
    Column(
        modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = LocalAppColors.current.divider
        )
        // A null question shows an empty headline but still shows both buttons.
        Text(
            question?.question ?: "",
            modifier = Modifier.padding(15.dp),
            style = LocalAppTypography.current.headline
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = LocalAppColors.current.divider
        )
        // If the question or its answers list is null, no rows are drawn. The Rating branch draws
        // nothing either, so Next then reports whatever the list already holds, which is an empty
        // list after any earlier Next or Skip.
        question?.answers?.let { answers ->
            when (question.questionType) {
                QuestionType.SingleChoice -> {
                    SingleChoiceScreen(answers, selectedAnswers)
                }

                QuestionType.MultipleChoice -> {
                    MultipleChoiceScreen(answers, selectedAnswers)
                }

                QuestionType.Rating -> {

                }
            }
        }
        // The weighted spacer sits between the answers and the button column.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NextButton(
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                    .fillMaxWidth()
            ) {
                // toList copies the entries before the next line clears the list, so the callback
                // gets a list that clear does not empty. The copy still holds the same Answer
                // objects, comments included.
                onSelectAnswers(selectedAnswers.toList())
                // Clearing removes the entries but leaves their comment values alone, so the
                // answers passed on above keep their comments.
                selectedAnswers.clear()
            }
            // The selection is cleared before onSkipClick runs and is never reported, so skipping
            // discards any checked answers.
            SkipButton(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
                onClick = {
                    selectedAnswers.clear()
                    onSkipClick()
                }
            )
        }
    }
}

/**
 * Keeps its own copy of the typed text and forwards each change to onValueChange. imePadding adds
 * space for the on-screen keyboard when it is shown.
 */
@Composable
private fun CommentTextField(
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit
) {
    // Always starts empty rather than from the answer's existing comment. rememberSaveable keeps
    // the text across configuration changes only while this field stays in composition.
    var comment by rememberSaveable { mutableStateOf("") }
    TextField(
        value = comment,
        onValueChange = {
            comment = it
            onValueChange(it)
        },
        modifier = modifier
            .imePadding()
            .fillMaxWidth()
            .wrapContentHeight(),
        placeholder = { Text("Comment") },
        singleLine = true,
        shape = AppTheme.shapes.input,
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = LocalAppColors.current.accent,
            unfocusedIndicatorColor = LocalAppColors.current.outline,
            cursorColor = LocalAppColors.current.text,
            focusedTextColor = LocalAppColors.current.text,
            unfocusedTextColor = LocalAppColors.current.text,
            focusedPlaceholderColor = LocalAppColors.current.text,
            unfocusedPlaceholderColor = LocalAppColors.current.text
        )
    )
}

/**
 * Holds no state of its own: every value and event comes from the parameters. The caller decides
 * which question to show and what happens on Next, Skip, back and retry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackScreen(
    title: String,
    question: Question?,
    isLoading: Boolean,
    isError: Boolean,
    errorMessage: String?,
    onSelectAnswers: (List<Answer>) -> Unit,
    onNavigationIconClick: () -> Unit,
    onSkipButtonClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier) {
    // The content padding from Scaffold is applied inside the loading wrapper, so its background
    // fills the whole screen while the answers stay below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(title = {
                ProvideTextStyle(LocalAppTypography.current.toolbarStyle) {
                    Text(
                        text = title,
                        color = Color.Black
                    )
                }
            }, navigationIcon = {
                IconButton(onClick = onNavigationIconClick) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = LocalAppColors.current.background
                )
            )
        },
    ) { paddingValues ->
        LoadingOverlay(
            isLoading,
            Modifier
                .background(LocalAppColors.current.background)
                .fillMaxSize()
                .padding(paddingValues),
            LocalAppColors.current.loader
        ) {
            // When isError is true, the error view takes the place of the question and buttons;
            // errorMessage is passed on as given, even if it is null.
            if (isError){
                ErrorMessageUi(
                    onTryAgainClick = onTryAgainClick,
                    message = errorMessage)
            } else {
                // Uses AnswersScreen's default modifier, so all padding and sizing come from the
                // wrapper above.
                AnswersScreen(question, onSelectAnswers, onSkipButtonClick)
            }
        }
    }
}
