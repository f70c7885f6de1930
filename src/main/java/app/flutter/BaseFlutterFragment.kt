/*
 * Extends Flutter's fragment to ignore back presses, to set a background on the Flutter view
 * container, and to capture screenshots of the rendering surface. The background setter finds the
 * container through reflection on the fragment's private delegate and caches it. The capture
 * method uses the texture view saved when the embedding reports its creation, so it returns null
 * until that callback has run.
 */
package app.flutter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.FrameLayout
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterTextureView

open class BaseFlutterFragment : FlutterFragment() {

  /**
   * Cached after the first successful reflective lookup; if the lookup fails it stays null and the
   * next call tries again.
   */
  private var flutterView: FrameLayout? = null
  private var flutterTextureView: FlutterTextureView? = null

  /**
   * Empty body, so back presses that reach this fragment are not passed on.
   */
  override fun onBackPressed() {
    //不执行原来的 onBackPressed
  }

  fun setFlutterViewBackground(drawable: Drawable?) {
    if (flutterView == null) {
      // Reads FlutterFragment's private delegate field, then that delegate's flutterView field, so
      // this depends on those internal field names.
      try {
        //尝试使用反射获取 flutterView
        val flutterFragmentClass = Class.forName("io.flutter.embedding.android.FlutterFragment")
        val delegateField = flutterFragmentClass.getDeclaredField("delegate")
        delegateField.isAccessible = true
        val fragmentDelegate = delegateField[this]
        val delegateClass =
          Class.forName("io.flutter.embedding.android.FlutterActivityAndFragmentDelegate")
        val flutterViewField = delegateClass.getDeclaredField("flutterView")
        flutterViewField.isAccessible = true
        flutterView = flutterViewField[fragmentDelegate] as? FrameLayout
      } catch (e: NoSuchFieldException) {
        Log.e(TAG, "setFlutterViewBackground: $e")
      } catch (e: IllegalArgumentException) {
        Log.e(TAG, "setFlutterViewBackground: $e")
      } catch (e: IllegalAccessException) {
        Log.e(TAG, "setFlutterViewBackground: $e")
      }
    }
    // A null drawable clears the background; if the lookup failed, nothing changes.
    flutterView?.background = drawable
  }

  override fun onFlutterTextureViewCreated(flutterTextureView: FlutterTextureView) {
    super.onFlutterTextureViewCreated(flutterTextureView)
    this.flutterTextureView = flutterTextureView
  }

  /**
   * 获取闪屏图，此方法只做截屏
   */
  fun getSplashBitmap(quality: Int): Bitmap? {
    // Quality is a percentage of the view size: zero or below gives null and values above 100 are
    // clamped. For example, a 1080x1920 view at quality 50 is captured into a 540x960 RGB_565
    // bitmap.
    if (quality <= 0) {
      return null
    }
    var bitmap: Bitmap? = null
    var qualityNew = quality
    if (qualityNew > 100) {
      qualityNew = 100
    }
    flutterTextureView?.let { flutterView ->
      val width = flutterView.width
      val height = flutterView.height
      if (width > 0 && height > 0) {
        val scaleBitmap =
          Bitmap.createBitmap(width * qualityNew / 100, height * qualityNew / 100, Bitmap.Config.RGB_565)
        bitmap = flutterView.getBitmap(scaleBitmap)
      } else {
        // Before layout the size is zero, so this falls back to the no-argument capture.
        bitmap = flutterView.bitmap
      }
    }
    return bitmap
  }

  companion object {

    private const val TAG = "BaseFlutterFragment"
  }
}
