package app.util

import android.view.View

// The same helpers called as plain functions of the view.
fun setVisible(view: View?) = view.setVisible()
fun setGone(view: View?) = view.setGone()
fun setInvisible(view: View?) = view.setInvisible()
fun setHidden(view: View?) = view.setGone()
fun hideView(view: View?) = view.setGone()
fun hide(view: View?) = view.setGone()
fun gone(view: View?) = view.setGone()
fun show(view: View?) = view.setVisible()
fun visible(view: View?) = view.setVisible()
