/*
 * Implements the app's Player interface on top of a libpag PAGView, so callers attach, load, play
 * and stop PAG animations through one API. setSource loads a file and setFile hands it to the
 * view, then installs a touch listener that hit-tests the layers defined in the listeners map. A
 * tapped layer's definition is passed to its matching PagLayerTransform. Playback calls go
 * straight to the view, except play, which is posted to the view's queue.
 */
package app.pag

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.player.Player
import app.player.PlayerListener
import com.tencent.ehe.chief.pag.PagLayerDef
import com.tencent.ehe.chief.pag.PagLayerTransform
import com.tencent.ehe.utils.AALogUtil
import java.lang.reflect.Field
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGLayer
import org.libpag.PAGPlayer
import org.libpag.PAGView

class PagViewImpl(context: Context) : Player {
    /**
     * If PAGFile.Load returns null, this field is cleared but the previous composition stays on
     * the view.
     */
    private var pagFile: PAGFile? = null
    private val pagView: PAGView = PAGView(context)
    /**
     * Maps each layer definition to the transform run when that layer is tapped. mutableMapOf
     * keeps insertion order, so where layers overlap, the earliest-added definition that hits
     * wins.
     */
    private val listeners: MutableMap<PagLayerDef, PagLayerTransform> =
        mutableMapOf<PagLayerDef, PagLayerTransform>()

    override fun attachView(parentView: ViewGroup) {
        // A View may have only one parent, so the view is detached from any previous parent;
        // otherwise addView would throw.
        pagView.parent?.run { (this as ViewGroup).removeView(pagView) }
        parentView.addView(pagView)
    }

    override fun setListener(listener: PlayerListener) {
        AALogUtil.debug(TAG, "addAnimationListener")
        // addListener adds rather than replaces, so each call stacks another adapter and earlier
        // listeners keep receiving callbacks.
        pagView.addListener(AnimationListenerAdapter(listener))
    }

    override fun setSource(filePath: String) {
        AALogUtil.debug(TAG, "setFileComposition")
        // An empty path is ignored and keeps the current file and composition.
        if (filePath.isEmpty()) {
            return
        }
        val file = PAGFile.Load(filePath)
        setFile(file)
    }

    override fun setScaleMode(scaleMode: Int) {
        AALogUtil.debug(TAG, "setScaleMode")
        pagView.setScaleMode(scaleMode)
    }

    private fun setFile(value: PAGFile?) {
        this.pagFile = value
        value?.run {
            applyTransform(this)
            pagView.setComposition(pagFile)
            applyListeners(this)
        }
    }

    // No transform is applied here; only the state is logged.
    private fun applyTransform(pagFile: PAGFile) {
        AALogUtil.debug(TAG, "applyTransform transform is null? true")
    }

    // Layers are looked up by index counted from the end, or else by name.
    private fun PagLayerDef.findLayer(composition: PAGComposition): PAGLayer? {
        val index = this.index
        val name = this.name
        return when {
            // Example: with 5 children, index 1 gives getLayerAt(4), the last layer. Index takes
            // precedence over name when both are set.
            index != null -> composition.getLayerAt(composition.numChildren() - index.toInt())
            // Only the first layer with the given name is used.
            name != null -> composition.getLayersByName(name)?.getOrNull(0)
            else -> null
        }
    }

    override fun play() {
        AALogUtil.debug(TAG, "PAG View play")
        // post queues the reset onto the view's UI thread, so play may be called from other
        // threads.
        pagView.post {
            resetAndPlay()
        }
    }

    private fun resetAndPlay() {
        // Progress is rewound to 0 both before and after play so that playback begins on the first
        // frame.
        pagView.setProgress(0.0)
        pagView.play()
        pagView.setProgress(0.0)
    }

    override fun stop() {
        AALogUtil.debug(TAG, "PAG View Stop")
        pagView.setProgress(0.0)
        pagView.stop()
    }

    override fun setRepeatCount(repeatCount: Int) {
        pagView.setRepeatCount(repeatCount)
    }

    override fun setRate(value: Double?) {
        pagView.setProgress(value!!)
    }

    fun setProgress(progress: Double) {
        pagView.setProgress(progress)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun applyListeners(composition: PAGComposition) {
        AALogUtil.debug(TAG, "applyListeners size: ${listeners.size}")
        // The listener captures this composition; loading a new file replaces it through
        // setOnTouchListener.
        pagView.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN is examined. The first definition that hits consumes the event
                // and ends the lambda; if none hits, false lets the view handle the touch
                // normally.
                listeners.forEach { (def, trans) ->
                    val layer = def.findLayer(composition)
                    if (layer == null) {
                        AALogUtil.debug(TAG, "Layer does not exist! $def")
                    } else {
                        val layerName = layer.layerName()
                        val layerId = composition.getLayerIndex(layer)
                        AALogUtil.debug(
                            TAG,
                            "PagView check layer: $def  " + "name = $layerName, id: $layerId"
                        )
                        // Any reflection or hit-test failure is printed, and the loop moves on to
                        // the next definition.
                        try {
                            // PAGView keeps its player in a private field
                            val pagPlayerField: Field =
                                PAGView::class.java.getDeclaredField("pagPlayer")
                            pagPlayerField.isAccessible = true

                            val pagPlayerInstance = pagPlayerField.get(pagView) as PAGPlayer
                            // With pixelHitTest false, the point is compared against layer bounds,
                            // not drawn pixels, using the event's view-local coordinates.
                            val hitTest = pagPlayerInstance.hitTestPoint(
                                layer, event.x, event.y, false
                            )
                            if (hitTest) {
                                // Here this is the enclosing PagViewImpl, not the lambda, so the
                                // transform receives the player whose view was tapped.
                                trans.transformLayer(this, def)
                                AALogUtil.debug(TAG, "PagView onLayerClick index=$def")
                                return@setOnTouchListener true
                            }
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            false
        }
    }

    companion object {
        private const val TAG = "PagViewImpl"

        /**
         * Forwards each PAGView animation callback to a single PlayerListener method: start and
         * end to onStarted and onStopped. The listener has no method for cancel, repeat or update,
         * which go to onPrepared, onError and onPaused.
         */
        private class AnimationListenerAdapter(val listener: PlayerListener) :
            PAGView.PAGViewListener {

            override fun onAnimationEnd(view: PAGView?) {
                listener.onStopped()
            }

            override fun onAnimationCancel(view: PAGView?) {
                listener.onPrepared()
            }

            override fun onAnimationRepeat(view: PAGView?) {
                listener.onError()
            }

            override fun onAnimationUpdate(view: PAGView?) {
                listener.onPaused()
            }

            override fun onAnimationStart(view: PAGView?) {
                listener.onStarted()
            }
        }
    }
}
