// Stand-in for com.othershe:calendarview (OnPagerChangeListener), a library served only from jcenter.
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    /** The month now shown, as {year, month (1-12), day}. */
    void onPagerChanged(int[] date);
}
