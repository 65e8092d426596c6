/*
 * Holds two lists of weak references, one to FlutterView instances and one to FlutterSurfaceView
 * instances, exposed as fields for Java callers. The fields hold the very list objects passed in,
 * not copies, so later changes by the caller show through.
 */
package app.flutter

import io.flutter.embedding.android.FlutterSurfaceView
import io.flutter.embedding.android.FlutterView
import java.lang.ref.WeakReference

internal class FlutterViewReferences(
  flutterViewWeakReferenceList: ArrayList<WeakReference<FlutterView?>?>,
  flutterSurfaceViewWeakReferenceList: ArrayList<WeakReference<FlutterSurfaceView?>?>
) {
  @JvmField
  val flutterViews: MutableList<WeakReference<FlutterView?>?>

  @JvmField
  val flutterSurfaceViews: MutableList<WeakReference<FlutterSurfaceView?>?>

  init {
    flutterViews = flutterViewWeakReferenceList
    flutterSurfaceViews = flutterSurfaceViewWeakReferenceList
  }
}
