/*
 * A text view that shows a drop-down list in a PopupWindow under itself and opens or closes it on
 * each finger release. Each constructor reads the styled attributes, then builds a vertical
 * RecyclerView and a PopupWindow whose content is that list. An attached
 * SpinnerTextViewBaseAdapter supplies the rows and the item count that sizes the popup. When an
 * item is chosen through selectItem, the view shows its text, closes the popup, tells the adapter
 * to hide that row and recomputes the popup height.
 */
package com.b.w.mob.ui.chargestation.spinner

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ad.report.StringLookup
import com.b.w.mob.ui.chargestation.R

/**
 * 自定义下拉组件 目前不能绑定生命周期
 */
class SpinnerTextView<DataType> : AppCompatTextView {




    /**
     * Drawn at the end of the text and animated by rotateDropDownIcon; stays null when the
     * attribute is absent, and then no animation runs.
     */
    private var dropDownIcon: Drawable? = null
    private var popupBackground: Drawable? = null


    /**
     * Pixel height of one row, or a LayoutParams constant such as WRAP_CONTENT when the attribute
     * is missing or set to an enum, since it is read with getLayoutDimension.
     */
    private var itemHeight = 0
    /**
     * Upper bound for the popup height; when left at WRAP_CONTENT, popupHeight ignores the item
     * count and returns WRAP_CONTENT.
     */
    private var maxHeight = 0


    /**
     * 是否展开
     */
    private var isExpanded: Boolean = true

    lateinit var recyclerView: RecyclerView
    lateinit var popupWindow: PopupWindow
    /**
     * While true, opening and closing leave the icon alone, and the dismiss listener also leaves
     * the background alone.
     */
    private var suppressDismissReset = false


    private var animateDropDownIcon = false


    private var adapter: SpinnerTextViewBaseAdapter<DataType, *>?= null

    /**
     * A value of -1 means no resource was given, and the background is then never changed for that
     * state.
     */
    private var closedBackgroundRes = -1
    private var openedBackgroundRes = -1

    /**
     * Raw index last passed to selectItem; -1 until the first selection.
     */
    private var selectedPosition = -1


    /**
     * Runs however the popup closes, including outside touches and the back key, so the icon and
     * background are reset even when dismissPopup is not the caller.
     */
    private val onDismissListener =
        PopupWindow.OnDismissListener {
            if (!suppressDismissReset) {
                rotateDropDownIcon(rotateUp = false)
                if (closedBackgroundRes != -1) {
                    setBackgroundResource(closedBackgroundRes)
                }
            }
        }


    /**
     * Every constructor ends in readAttributes, which sets the lateinit recyclerView and
     * popupWindow before any other method can touch them.
     */
    constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    /**
     * 解析属性
     */
    fun readAttributes(context: Context, attributeSet: AttributeSet?) {

        isExpanded = true
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.A1nAn313nnn)

        typedArray.apply {

            // getLayoutDimension accepts either a dimension or a layout enum such as wrap_content
            // for this attribute.
            itemHeight = getLayoutDimension(
                R.styleable.A1nAn313nnn_stvItemHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            maxHeight = getDimensionPixelSize(
                R.styleable.A1nAn313nnn_stvMaxHeight,

                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            closedBackgroundRes = getResourceId(R.styleable.A1nAn313nnn_stvClosedBackground, -1)
            openedBackgroundRes = getResourceId(R.styleable.A1nAn313nnn_stvOpenedBackground, -1)

            if (hasValue(R.styleable.A1nAn313nnn_stvPopupBackground)) {
                popupBackground = getDrawable(R.styleable.A1nAn313nnn_stvPopupBackground)
            }

            if (hasValue(R.styleable.A1nAn313nnn_stvDropDownIcon)) {
                dropDownIcon = getDrawable(R.styleable.A1nAn313nnn_stvDropDownIcon)
                // Puts the icon on the end side at its intrinsic size, replacing any other
                // compound drawables.
                setCompoundDrawablesWithIntrinsicBounds(null, null, dropDownIcon, null)
            }

            animateDropDownIcon = getBoolean(R.styleable.A1nAn313nnn_stvAnimateIcon, false)

            // Returns the TypedArray for reuse, so it must come after every read above.
            recycle()
        }

        // The order matters: createPopupWindow uses recyclerView as its content and
        // popupBackground read above, so both must already be set.
        recyclerView = createRecyclerView(context)
        popupWindow = createPopupWindow(context)
    }


    @SuppressLint("ObjectAnimatorBinding")
    fun rotateDropDownIcon(rotateUp: Boolean) {
        // Opening animates the property from 0 to 10000 and closing from 10000 to 0, each time
        // from the start value, whatever the drawable currently holds.
        val from = if (rotateUp) 0 else 10_000
        val to = if (rotateUp) 10_000 else 0

        dropDownIcon?.let { drawable ->
            ObjectAnimator.ofInt(drawable, StringLookup.lookup("", ""), from, to).start()
        }
    }

    /**
     * 计算弹框高度
     */
    val popupHeight: Int
        get() =
            ((adapter?.itemCount ?: 0) * itemHeight).let { totalHeight ->
                if (maxHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // For example, 5 items of 48 px give 240, which a maxHeight of 200 lowers to
                    // 200.
                    totalHeight.coerceAtMost(maxHeight)

                } else {
                    // With no maximum, the popup wraps its list content.
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

    /**
     * Resets the background before closing; the dismiss listener then runs as well.
     */
    fun dismissPopup() {
        if (closedBackgroundRes != -1) {
            setBackgroundResource(closedBackgroundRes)
        }
        if (!suppressDismissReset) {
            rotateDropDownIcon(rotateUp = false)
        }

        popupWindow.dismiss()
    }


    fun createRecyclerView(context: Context) =
        RecyclerView(context).apply {
            this.overScrollMode = View.OVER_SCROLL_NEVER

            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }


    /**
     * Focusable and outside-touchable, so a tap outside or the back key closes the popup and fires
     * onDismissListener.
     */
    fun createPopupWindow(context: Context) =
        PopupWindow(context).apply {
            contentView = recyclerView
            isOutsideTouchable = true
            isFocusable = true
            setOnDismissListener(onDismissListener)


            popupBackground?.let { drawable: Drawable ->
                setBackgroundDrawable(drawable)
            }
        }

    fun showPopup() {

        // With no adapter or an empty one, nothing opens and the background and icon stay
        // unchanged.
        if ((adapter?.itemCount ?: 0) <= 0) {
            return
        }

        if (openedBackgroundRes != -1) {
            setBackgroundResource(openedBackgroundRes)
        }

        if (!suppressDismissReset) {
            rotateDropDownIcon(rotateUp = true)
        }

        isExpanded = true
        // Anchors the popup directly below this view.
        popupWindow.showAsDropDown(this)

    }


    fun getSelectedItem(): DataType? {
       // Uses the raw index, not the shifted one from getItem; returns null while nothing is
       // selected (-1).
       return adapter?.getItemOrNull(selectedPosition)
    }

    fun selectItem(value: String?, position: Int) {

        selectedPosition = position
        text = value

        dismissPopup()

        // The adapter then skips this row when it shows the list.
        adapter?.setHeaderPosition(position)

        updatePopupHeight()
    }

    fun updatePopupHeight() {
        popupWindow.height = popupHeight
    }


    /**
     * Unlike selectItem, it neither updates selectedPosition nor closes the popup, so
     * getSelectedItem keeps returning the earlier item.
     */
    fun setSelectedItem(position: Int,value: String) {

        adapter?.setHeaderPosition(position)

        text = value

        updatePopupHeight()

    }

    /**
     * Until this is called, showPopup returns early and popupHeight counts zero items.
     */
    fun attachAdapter(baseAdapter: SpinnerTextViewBaseAdapter<DataType, *>) {
        adapter = baseAdapter
        recyclerView.adapter = baseAdapter
    }


    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The popup takes the width offered to this view, and its height is recomputed on each
        // measure pass, so changes in item count apply after the next layout.
        popupWindow.width = MeasureSpec.getSize(widthMeasureSpec)
        popupWindow.height = popupHeight
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Toggles only on finger release while enabled and clickable; super still runs, so click
        // listeners fire as usual.
        if (event?.action == MotionEvent.ACTION_UP && isEnabled && isClickable) {
            if (!popupWindow.isShowing) {
                showPopup()
            } else {
                dismissPopup()
            }
        }

        return super.onTouchEvent(event)
    }

}
