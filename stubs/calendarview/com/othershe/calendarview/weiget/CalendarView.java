// Stand-in for com.othershe:calendarview (CalendarView), a library served only from jcenter:
// a month grid that marks chosen days and pages between the months of its start..end range
// (tap the left or right third of the title row). Only the members the app calls.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.utils.CalendarUtil;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class CalendarView extends View {
    private int[] startDate = CalendarUtil.getCurrentDate();
    private int[] endDate = CalendarUtil.getCurrentDate();
    private int[] shownDate = CalendarUtil.getCurrentDate();
    private final Set<Integer> chosenDays = new HashSet<>();
    private OnPagerChangeListener pagerChangeListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.rgb(33, 33, 33));
        markPaint.setColor(Color.rgb(255, 152, 0));
    }

    /** The months that can be shown, as "y.M". */
    public CalendarView setStartEndDate(String start, String end) {
        startDate = CalendarUtil.strToArray(start);
        endDate = CalendarUtil.strToArray(end);
        return this;
    }

    /** The month shown first, as "y.M". */
    public CalendarView setInitDate(String date) {
        shownDate = CalendarUtil.strToArray(date);
        return this;
    }

    public void init() {
        chosenDays.clear();
        requestLayout();
        invalidate();
    }

    /** Marks (or unmarks) a day of the shown month. */
    public void setChooseDate(int day, boolean flag, int page) {
        // The page argument is ignored in this stub: the mark always goes to the month shown now,
        // and paging clears all marks. The library uses page to pick which month's page gets the
        // mark.
        if (flag) {
            chosenDays.add(day);
        } else {
            chosenDays.remove(day);
        }
        invalidate();
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    private int monthIndex(int[] date) {
        return date[0] * 12 + date[1] - 1;
    }

    private void page(int delta) {
        int target = monthIndex(shownDate) + delta;
        if (target < monthIndex(startDate) || target > monthIndex(endDate)) {
            return;
        }
        shownDate = new int[]{target / 12, target % 12 + 1, 1};
        chosenDays.clear();
        invalidate();
        if (pagerChangeListener != null) {
            pagerChangeListener.onPagerChanged(shownDate);
        }
    }

    private int rowHeight() {
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, rowHeight() * 7);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < rowHeight()) {
            if (event.getX() < getWidth() / 3f) {
                page(-1);
            } else if (event.getX() > getWidth() * 2 / 3f) {
                page(1);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int row = rowHeight();
        float cell = getWidth() / 7f;
        textPaint.setTextSize(row * 0.4f);
        canvas.drawText(shownDate[0] + "." + shownDate[1], getWidth() / 2f, row * 0.65f, textPaint);
        Calendar c = Calendar.getInstance();
        c.set(shownDate[0], shownDate[1] - 1, 1);
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float cx = cell * (index % 7) + cell / 2f;
            float cy = row * (1 + index / 7) + row / 2f;
            if (chosenDays.contains(day)) {
                canvas.drawCircle(cx, cy, row * 0.4f, markPaint);
            }
            canvas.drawText(String.valueOf(day), cx, cy + row * 0.15f, textPaint);
        }
    }
}
