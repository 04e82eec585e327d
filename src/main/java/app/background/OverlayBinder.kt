/*
 * Binds and styles an overlay's views, and holds five untyped slots whose meaning depends on kind.
 * A binder built from a Context and root View gets a main-looper Handler. bindViews sets the asset
 * font, styles the bordered container and attaches panel, click and drag listeners; the drag
 * listener is added only once ScreenNavigator holds a window manager, layout params and overlay
 * view. The panel listener receives this binder, and resetView clears its task and animator slots.
 * The other constructors fill the slots with Lottie asset state or with the values they are given.
 */
package app.background

import kotlinsupport.AppSettings
import kotlinsupport.PointerState
import overlay.ScreenNavigator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

class OverlayBinder {
    /**
     * Fixed by the constructor: 0 for the view binder, 1 for the Drawable.Callback one, 4 for the
     * empty one, and any value from the six-argument one; only toString reads it.
     */
    val kind: Int
    @JvmField var pendingTask: Any? = null
    @JvmField var handler: Any? = null
    @JvmField var animator: Any? = null

    /**
     * Only kind 5, reachable just through the six-argument constructor, gets a labelled dump of
     * the slots; every other kind uses the default class name and hash.
     */
    override fun toString(): String {
        if (kind == 5) {
            return "RemoteEvent{snapshotVersion=$context, targetChanges=$rootView, targetMismatches=$handler, documentUpdates=$pendingTask, resolvedLimboDocuments=$animator}"
        }
        return super.toString()
    }
    @JvmField var rootView: Any? = null
    @JvmField var context: Any? = null

    constructor() {
        kind = 4
    }

    constructor(context: Context, rootView: View) {
        kind = 0
        this.context = context
        this.rootView = rootView
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Removes the pending runnable from the handler, cancels the animator, clears both slots and
     * restores scale and alpha to 1. The Handler cast runs only when a task is pending, so a
     * binder without a Handler is fine while pendingTask is null.
     */
    fun resetView(view: ImageView) {
        val runnable = pendingTask as TaskRunnable?
        if (runnable != null) {
            (handler as Handler).removeCallbacks(runnable)
        }
        this.pendingTask = null
        val animator = this.animator as ObjectAnimator?
        if (animator != null) {
            animator.cancel()
        }
        this.animator = null
        view.clearAnimation()
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = 1f
    }

    /**
     * Converts dp to pixels with the context's density and truncates, so at density 1.5 dp(1) is 1
     * and dp(20) is 30.
     */
    fun dp(i: Int): Int {
        return (i * (context as Context).resources.displayMetrics.density).toInt()
    }

    /**
     * Kind 1 holds an empty MutablePair, two empty maps, the ".ttf" suffix and the host view's
     * assets; a callback that is not a View logs a warning and leaves pendingTask null.
     */
    constructor(callback: Drawable.Callback?) {
        kind = 1
        context = com.airbnb.lottie.model.MutablePair<String>()
        rootView = HashMap<Any?, Any?>()
        handler = HashMap<Any?, Any?>()
        animator = ".ttf"
        if (callback is View) {
            pendingTask = callback.context.assets
            return
        }
        com.airbnb.lottie.utils.Logger.warning("LottieDrawable must be inside of a view for images to work.")
        pendingTask = null
    }

    constructor(context: Any?, rootView: Any?, handler: Any?, pendingTask: Any?, animator: Any?, kind: Int) {
        this.kind = kind
        this.context = context
        this.rootView = rootView
        this.handler = handler
        this.pendingTask = pendingTask
        this.animator = animator
    }

    /**
     * Requires a binder from the (Context, View) constructor, because context and rootView are
     * cast; an id missing from the tree throws when it is assigned to a non-null local.
     */
    fun bindViews(s: String?) {
        val ctx = context as Context
        val sFont: Typeface = Typeface.createFromAsset(ctx.assets, "fonts/olivr_font.ttf")
        val root = rootView as View
        applyTypeface(root, sFont)
        val s: TextView = root.findViewById<TextView>(R.id.linkText)
        // Runs after applyTypeface so that the recursive pass does not reset the link text to the
        // plain font.
        s.typeface = Typeface.create(
            sFont,
            Typeface.BOLD
        )
        // Also draws synthetic bold, so the text looks bold even if the asset font has no bold
        // face.
        s.getPaint().isFakeBoldText = true

        // get the  quill and vibrator
        val quillView: LottieAnimationView = root.findViewById<LottieAnimationView>(R.id.quill)
        val vibratorView: ImageView = root.findViewById<ImageView>(R.id.vibratorView)
        val logoV: LottieAnimationView = root.findViewById<LottieAnimationView>(R.id.logo_v)
        val imgBtn: ImageView = root.findViewById<ImageView>(R.id.linkBtn)


        imgBtn.setClickable(true)
        imgBtn.setFocusable(true)
        imgBtn.setOnClickListener(ActionClickListener())
        quillView.setVisibility(View.VISIBLE)
        vibratorView.setVisibility(View.GONE)
        logoV.setVisibility(View.GONE)

        // container & panel
        var container: LinearLayout = root.findViewById<LinearLayout>(R.id.BottomContainer)
        val panel: LinearLayout = root.findViewById<LinearLayout>(R.id.BottomPanel)

        // container 背景：圆角 + 实线边框
        val cornerRadiusPx: Float = dp(20).toFloat()
        val strokePx: Int = dp(1)
        val bg: GradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = cornerRadiusPx
            setColor(0xFF000207.toInt())           // 主体颜色
            setStroke(strokePx, 0xFFE9B008.toInt())   // 边框颜色
        }
        container.background = bg
        container.outlineProvider = ViewOutlineProvider.BACKGROUND
        container.clipToOutline = true
        container.clipChildren = true

        // add a padding between container and panel!
        val px = dp(6)
        // The 6dp inner padding keeps the panel clear of the 1dp border.
        container.setPadding(px, px, px, px)

        // panel 的外层控件，确保能画出边框的 margin
        val panelLp: LinearLayout.LayoutParams = panel.layoutParams as LinearLayout.LayoutParams
        // The cast requires the panel's parent to be a LinearLayout; the 2dp side and bottom
        // margins add space inside the container.
        panelLp.setMargins(dp(2), dp(0), dp(2), dp(2)) // 底部给一点空间
        panel.layoutParams = panelLp
        panel.setBackgroundResource(R.drawable.panel_enabled_rounded)

        // window ref：只有悬浮窗已建立时才能拖动
        val wm = ScreenNavigator.windowManager
        // Unless all three ScreenNavigator values are set, the drag handle gets no touch or click
        // listener.
        if (wm != null) {
            val params = ScreenNavigator.layoutParams
            if (params != null) {
                val view = ScreenNavigator.overlayView
                if (view != null) {
                    val rootLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.BottomContainer)
                    val dragHandle: ImageView = root.findViewById<ImageView>(R.id.linkBlankBtn)
                    val touchSlop: Int = ViewConfiguration.get(ctx).scaledTouchSlop

                    // The drag and click listeners share one settings instance, so each sees what
                    // the other changes.
                    val settings: AppSettings = AppSettings()
                    val downX: PointerState = PointerState()
                    val downY: PointerState = PointerState()
                    dragHandle.setOnTouchListener(
                        DragTouchListener(
                            downX,
                            downY,
                            settings,
                            touchSlop,
                            params,
                            wm,
                            view,
                        )
                    )
                    dragHandle.setOnClickListener(
                        VisibilityToggleListener(
                            settings,
                            rootLayout,
                        )
                    )
                }
            }
        }

        // === Panel：触摸监听 ===
        val quill: LinearLayout = root.findViewById<LinearLayout>(R.id.BottomPanel)
        quill.setOnTouchListener(
            PlayButtonTouchListener(
                s,
                this,
                quillView,
                logoV,
                vibratorView,
            )
        )

    }

    companion object {
        @JvmStatic
        fun applyTypeface(
            v: View,
            ttf: Typeface,
        ) {
            // Walks the tree depth first: TextViews, including subclasses such as Button, get the
            // font, groups recurse into each child, and any other view is left alone.
            if (v is TextView) {
                v.typeface = ttf
            } else if (v is ViewGroup) {
                val vg = v as ViewGroup
                for (i in 0 until vg.childCount) {
                    val child = vg.getChildAt(i)
                    applyTypeface(child, ttf)
                }
            }
        }
    }
}
