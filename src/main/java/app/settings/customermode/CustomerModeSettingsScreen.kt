/*
 * Edits the customer mode settings in local Compose state seeded from the view model's uiState,
 * and hands them to saveSettings when Save is tapped. Errors from errorEventFlow show as
 * snackbars, using the string resource when one is given and the plain text otherwise.
 */
package app.settings.customermode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.elteren.teldevik.R

/**
 * The customer mode settings screen: a hide-prices switch, the mark-up field (used while prices
 * show) and Save. The inputs are held here until saved; any change enables Save again.
 */
@Composable
fun CustomerModeSettingsScreen(viewModel: CustomerModeSettingsViewModel, onBack: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on the stored value: when the view model's value changes, it replaces the local edit.
    var isPriceHidden by remember(state.isPriceHidden) { mutableStateOf(state.isPriceHidden) }
    var markUp by remember(state.markUpPercentage) { mutableStateOf(state.markUpPercentage) }
    // Keyed on the whole state, so every new state resets Save to the view model's
    // isSaveButtonEnabled and discards the local changed flag.
    var changed by remember(state) { mutableStateOf(state.isSaveButtonEnabled) }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on the view model, so one collector runs for the screen's lifetime. showSnackbar
    // suspends until the snackbar is dismissed, so errors show one after another.
    LaunchedEffect(viewModel) {
        viewModel.errorEventFlow.collect { snackbar ->
            val text = snackbar.stringRes?.let(context::getString) ?: snackbar.string.orEmpty()
            snackbarHostState.showSnackbar(text)
        }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The back button also serves as the screen title.
            TextButton(onClick = onBack) { Text(stringResource(R.string.customer_mode_title)) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.customer_mode_hide_prices), modifier = Modifier.weight(1f))
                Switch(checked = isPriceHidden, onCheckedChange = { isPriceHidden = it; changed = true })
            }
            // Non-digits are dropped as they are typed, so "1a5" becomes "15" and a minus sign
            // cannot be entered. The field is disabled while prices are hidden but keeps its
            // value, which Save still sends.
            OutlinedTextField(
                value = markUp,
                onValueChange = { text -> markUp = text.filter(Char::isDigit); changed = true },
                enabled = !isPriceHidden,
                singleLine = true,
                label = { Text(stringResource(R.string.customer_mode_mark_up)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
            // A value too large for Int, such as "99999999999", fails toIntOrNull and saves 0. A
            // cleared field also saves 0.
            Button(
                onClick = { viewModel.saveSettings(isPriceHidden, markUp.toIntOrNull() ?: 0) },
                enabled = changed,
                modifier = Modifier.fillMaxWidth()
            ) { Text(stringResource(R.string.customer_mode_save)) }
        }
    }
}
