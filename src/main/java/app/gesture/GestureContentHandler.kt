/*
 * Pairs screen-action content with gestures by exact posX/posY match. applyScreenAction writes the
 * content into every matching gesture's details. When no gesture matched, it parks the content in
 * the repository. applyGestureContent later drains the parked entries at that gesture's position
 * and removes them. Both paths assume details is non-null and throw otherwise.
 */
package app.gesture

import app.gesture.data.GestureContentRepository
import app.window.GestureData
import app.window.ScreenActionContent

class GestureContentHandler(
    val gestureContentRepository: GestureContentRepository
) : GestureHandler {


    override fun applyGestureContent(gestureData: GestureData) {
        val screenActions = gestureContentRepository.getAll()
        val screenActionsToRemove = screenActions.filter {
            gestureData.posX == it.posX && gestureData.posY == it.posY
        }
        // Every matching entry is applied in getAll order, so with duplicates at one position the
        // last entry's content is set last.
        screenActionsToRemove.forEach { screenAction ->
            gestureData.details!!.setContent(screenAction.content)
        }
        gestureContentRepository.removeAll(screenActionsToRemove)
    }

    override fun applyScreenAction(screenActionContentCrossPlatform: ScreenActionContent, gestureList: List<GestureData>) {
        var applied = false
        gestureList.forEach {
            if (it.posX == screenActionContentCrossPlatform.posX && it.posY == screenActionContentCrossPlatform.posY) {
                val details = it.details
                details!!.setContent(screenActionContentCrossPlatform.content)
                applied = true
            }
        }
        if (!applied) {
            gestureContentRepository.add(screenActionContentCrossPlatform)
        }
    }
}
