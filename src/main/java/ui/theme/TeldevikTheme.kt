package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

/**
 * 应用主题入口
 *
 * 使用方式：
 * ```kotlin
 * Scaffold {
 *     TeldevikTheme {
 *         // 你的 UI 代码
 *     }
 * }
 * ```
 *
 * @param colors 颜色方案（默认使用 AppTheme.colors）
 * @param typography 字体排版（默认使用 LocalAppTypography.current）
 * @param shapes 形状定义（默认使用 LocalColors.current）
 * @param content 要应用主题的 UI 内容
 */
@Composable
fun TeldevikTheme(
    colors: AppColorScheme = AppTheme.colors,
    typography: Typography = LocalAppTypography.current,
    shapes: TeldevikShapes = LocalColors.current,
    content: @Composable () -> Unit
) {
    // 使用 remember 缓存颜色方案实例
    // copy() 创建新实例，updateColorsFrom() 实际更新颜色值
    val colorScheme = remember { colors.copy() }
    // Runs on every recomposition, so the remembered instance keeps its identity while taking the
    // latest values from colors; readers of the local see new colors without the provided object
    // changing.
    colorScheme.updateColorsFrom(colors)

    // Typography and shapes are provided as passed, without caching, so a new instance on each
    // call replaces the provided value.
    CompositionLocalProvider(
        AppTheme.getColorSchemeLocal() provides colorScheme,
        ThemeDefaults.getTypographyLocal() provides typography,
        LocalColors.getShapesLocal() provides shapes
    ) {
        content()
    }
}
