/*
 * Builds a crossing of two words on a grid of up to 4x4 TextView cells, with one highlighted cell
 * where the two words share a letter. setWords clears the children and calls
 * calcAndSetLettersToStaticView. That method records the shared position as matchRow (index in the
 * first word) and matchCol (index in the second word), and gives each letter cell an id looked up
 * by a name built from a decoded string and the letter's index. onLayout finds cells by those ids
 * and places them on row matchRow and column matchCol, using cellSize and gap. onMeasure fixes the
 * view's size. showAnswer and playRightAnswerAnimation look up the shared cell by its fixed id, so
 * they must run after setWords has found a shared letter.
 */
package com.b.w.mobile.ui.crossword

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.TextView

import app.animation.ShakeAnimations
import app.log.LogSink
import app.ad.report.StringLookup as StringDecoder

import com.b.w.mobile.ui.core.R as CoreR

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CrosswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Column of the shared cell, taken from the index in the second word; -1 until a match is
     * found.
     */
    private var matchCol: Int = -1
    /**
     * Row of the shared cell, taken from the index in the first word. It stays -1 if the two words
     * share no letter.
     */
    private var matchRow: Int = -1
    /**
     * Holds the shared letter. setWords does not reset it, so it keeps the last value when a later
     * pair of words has no match.
     */
    private var matchedChar: String = ""

    private var answerListener: OnAnswerRightAnimEndListener?=null

    /**
     * Callback that showAnswer fires once its ring animation has been scheduled to finish.
     */
    interface OnAnswerRightAnimEndListener {

        fun onAnimationEnd2()

    }

    /**
     * Creates TextView for cell with given text.
     * Text size, text color, background and gravity are set here.
     */
    fun createLetterView(textStr: String): TextView {
        // The text colour comes from a decoded string, and the size and background come from
        // resources.
        val t = TextView(context).apply {

            gravity = Gravity.CENTER
            text = textStr
            includeFontPadding = false
            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(CoreR.dimen.Djjj18jjD8))
            resources.getDrawable(R.drawable.AAr96rrr9r, null)
                .let { myDrawable ->

                    background = myDrawable
                }
        }

        // These flags are set on this ViewGroup, not the child. They let a cell draw outside its
        // bounds while showAnswer scales it to 1.2x.
        clipToPadding = false
        clipChildren = false
        t.gravity = Gravity.CENTER

        // Make a known size
        t.measure(
            MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY)
        )

        // The caller must still add the view and give it an id. onLayout positions it later.
        return t
    }

    /**
     * Creates the TextView for the shared cell, with an animated highlight background.
     */
    fun createHighlightView(): TextView {
        val t = TextView(context).apply {

            // The drawable is started as soon as it is made, so the shared cell animates from the
            // moment it is added.
            val highlight = CrosswordBoardDrawable(context)
            background = highlight
            highlight.start()
            includeFontPadding = false
            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        }

        clipToPadding = false
        clipChildren = false

        t.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(CoreR.dimen.Djjj18jjD8)
        )
        t.gravity = Gravity.CENTER

        // Make a known size
        t.measure(
            MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY)
        )

        return t
    }

    /**
     * Read from resources on every access, so layout and measure always use the current dimension
     * values.
     */
    val gap: Float
        get() = resources.getDimension(CoreR.dimen.JJzz1217zzz)
    val cellSize: Float
        get() = resources.getDimension(CoreR.dimen.J7kkJk55kk)

    fun getMatchedChar(): String {
        return matchedChar
    }

    fun showAnswer(answer: String, scope: CoroutineScope) {
        // The shared cell must exist, otherwise the !! throws. It is then restyled to show the
        // answer.
        val cellView = findViewById<TextView>(R.id.A9248ppAppp)!!

        cellView.background = resources.getDrawable(R.drawable.A8nnnAnn309, null)
        cellView.text = answer

        // Largest distance from the shared cell to an edge of the 4x4 grid
        val matchedCells = listOf(matchCol - 0, abs(matchCol - 3), matchRow - 0, abs(matchRow - 3))
            .sortedDescending()
        // The number of rings needed to reach the farthest edge. For matchCol 1 and matchRow 2 the
        // list is 1,2,2,1, so circleNum is 2 and rings 0..2 run.
        val circleNum = matchedCells.get(0)

        scope.launch {
            // Ring 0 is the shared cell. Ring i looks up cells by names built from matchRow±i and
            // matchCol±i. Names with no matching resource or view are skipped by the ?.also calls.
            for (i in 0..circleNum) {
                val cells = mutableListOf<View>()
                if (i == 0) {
                    val matchedCell: View = findViewById(R.id.A9248ppAppp)!!
                    cells.add(matchedCell)
                } else {
                    resources.apply {
                        this@CrosswordView.findViewById<View>(this.getIdentifier(StringDecoder.decode("", "") + (matchRow - i), StringDecoder.decode("", ""),
                            context.packageName)
                        )?.also { cells.add(it) }
                        this@CrosswordView.findViewById<View>(
                            this.getIdentifier(StringDecoder.decode("", "") + (matchRow + i), StringDecoder.decode("", ""),
                                context.packageName)
                        )?.also { cells.add(it) }
                        this@CrosswordView.findViewById<View>(
                            this.getIdentifier(StringDecoder.decode("", "") + (matchCol - i), StringDecoder.decode("", ""),
                                context.packageName)
                        )?.also { cells.add(it) }
                        this@CrosswordView.findViewById<View>(
                            this.getIdentifier(StringDecoder.decode("", "") + (matchCol + i), StringDecoder.decode("", ""),
                                context.packageName)
                        )?.also { cells.add(it) }
                    }
                }
                for (cell in cells) {
                    cell.background =
                        resources.getDrawable(R.drawable.A8nnnAnn309, null)


                    // Each cell pulses 1 → 1.2 → 1 over 300 ms. The bounce interpolator applies to
                    // both scale axes together.
                    val animator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        duration = 300
                        interpolator = BounceInterpolator()

                        addUpdateListener {

                            cell.scaleX = animatedValue as Float
                            cell.scaleY = animatedValue as Float

                        }
                    }
                    animator.start()

                }

                // Rings start 150 ms apart, and they overlap because each pulse lasts 300 ms.
                delay(150)

            }
            // This is launched only after the loop's delays have all passed. For circleNum 2 it
            // waits a further 300 ms before notifying the listener.
            scope.launch {
                delay(circleNum.minus(1).times(300L))
                answerListener?.onAnimationEnd2()
            }

        }
    }

    fun playRightAnswerAnimation() {
        // This has the same precondition as showAnswer: without a shared cell the !! throws.
        val cellView: View = findViewById(R.id.A9248ppAppp)!!

        val animator = ShakeAnimations.translateShake(cellView)
        animator.start()
    }

    fun setOnAnswerRightAnimEndListener(onAnswerRightAnimEndListener: OnAnswerRightAnimEndListener) {

        // Only one listener is kept, and a new call replaces the old one.
        this.answerListener = onAnswerRightAnimEndListener


    }

    fun setWords(word0: String, word1: String) {
        // Clear any existing views
        removeAllViews()

        // -1 until a shared letter has been found
        matchCol = -1
        matchRow = -1

        // Children are rebuilt in this call, before requestLayout asks onLayout to position them.
        calcAndSetLettersToStaticView(word0, word1)

        requestLayout()
    }

    private fun calcAndSetLettersToStaticView(
        guessWord: String,
        solution: String
    ) {
        // Only the first shared letter becomes the highlighted crossing cell
        var isMatchedSet = false
        // For each letter of the first word, the inner loop over the second word runs only until a
        // shared position has been recorded.
        for (slutIndx in guessWord.indices) {

            if (matchCol < 0) {
                for (letterIndx in solution.indices) {
                    // isMatchedSet keeps later equal letters in the same pass from adding a second
                    // highlight cell.
                    if (guessWord[slutIndx] == solution[letterIndx] && !isMatchedSet) {
                        matchedChar = guessWord[slutIndx].toString()
                        // This index names the second word's cell at the crossing. That cell was
                        // added during the pass for index 0, or earlier in the current pass, so it
                        // is removed and the highlight takes its place.
                        val buttonId = letterIndx

                        matchRow = slutIndx
                        matchCol = letterIndx

                        createHighlightView().also {
                            it.id = R.id.A9248ppAppp
                        }.also { tv ->

                            LogSink.log(StringDecoder.decode("", "") + guessWord[slutIndx] + StringDecoder.decode("", "") + matchCol + StringDecoder.decode("", "") + matchRow)
                            this@CrosswordView.addView(tv)

                            findViewById<View>(
                                resources.getIdentifier(
                                    StringDecoder.decode("", "") + buttonId, StringDecoder.decode("", ""),
                                    context.packageName
                                )
                            )?.also { v ->
                                this@CrosswordView.removeView(v)
                            }
                        }
                        isMatchedSet = true
                    } else {

                        // The second word's letters are added only during the first word's index-0
                        // pass, so each index is added at most once. For example, with "ABCD" and
                        // "XCYZ", pass 0 adds X,C,Y,Z and A. Pass 2 then matches C, sets row 2 and
                        // column 1, and removes the cell for index 1.
                        if (slutIndx == 0) {
                            createLetterView(solution[letterIndx].toString()).also {
                                it.id = resources.getIdentifier(
                                    StringDecoder.decode("", "") + letterIndx, StringDecoder.decode("", ""),
                                    context.packageName
                                )

                            }.also { v ->
                                this@CrosswordView.addView(v)

                                LogSink.log(StringDecoder.decode("", "") + solution[letterIndx])
                            }
                        }
                    }
                }
            }
            // The first word's letter at the shared row is skipped, because the highlight cell
            // already occupies that spot.
            if (matchRow != slutIndx) {
                createLetterView(guessWord[slutIndx].toString()).also { tv ->
                    tv.id = resources.getIdentifier(
                        StringDecoder.decode("", "") + slutIndx, StringDecoder.decode("", ""),
                        context.packageName
                    )
                }.also { tv ->
                    this@CrosswordView.addView(tv)

                    LogSink.log(StringDecoder.decode("", "") + guessWord[slutIndx])
                }
            }
        }
    }


    /**
     * With cellSize 100 and gap 10, the cell at index 2 spans 220..320 along its axis.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {


        // Layout children:
        // HORIZONTALLY on row matchRow
        // VERTICALLY on column matchCol

        for (index in 0..3) {

            // Each view found for index 0..3 is placed in row matchRow, at column index.
            findViewById<View>(
                resources.getIdentifier(
                    StringDecoder.decode("", "") + index, StringDecoder.decode("", ""),
                    context.packageName
                )
            )?.also { v ->

                v.layout(
                    (index * (cellSize + gap)).toInt(),
                    (matchRow * (cellSize + gap)).toInt(),
                    (index * (cellSize + gap) + cellSize).toInt(),
                    (matchRow * (cellSize + gap) + cellSize).toInt()
                )
            }
        }

        // Views found for each index are placed in column matchCol, at row index. If the same view
        // is found by both loops, this second placement wins.
        for (index in 0..3) {

            findViewById<View>(
                resources.getIdentifier(
                    StringDecoder.decode("", "") + index, StringDecoder.decode("", ""),
                    context.packageName
                )
            )?.also { v ->

                v.layout(
                    (matchCol * (cellSize + gap)).toInt(),
                    (index * (cellSize + gap)).toInt(),
                    (matchCol * (cellSize + gap) + cellSize).toInt(),
                    (index * (cellSize + gap) + cellSize).toInt()
                )
            }
        }
        // The shared cell is placed last, at (matchCol, matchRow).
        findViewById<View>(R.id.A9248ppAppp)?.also { v ->

            v.layout(
                (matchCol * (cellSize + gap)).toInt(),
                (matchRow * (cellSize + gap)).toInt(),
                (matchCol * (cellSize + gap) + cellSize).toInt(),
                (matchRow * (cellSize + gap) + cellSize).toInt()
            )
        }
    }

    /**
     * The incoming measure specs are ignored, and the view is always a square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 4x4 cells with 3 gaps between them
        val gridSize = (cellSize * 4 + gap * 3).toInt()
        // With cellSize 100 and gap 10, this gives 430 px on each side.
        setMeasuredDimension(gridSize, gridSize)
    }

}
