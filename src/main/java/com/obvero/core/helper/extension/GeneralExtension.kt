/*
 * View and network helpers that turn an error response body into a server exception, add spacing
 * to a grid, and slide a view's parent up out of sight or back down into place.
 */
package com.obvero.core.helper.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.obvero.coreui.widgets.SpacesItemDecoration
import com.obvero.core.exceptions.BaseServerException
import com.obvero.core.exceptions.InternalServerException
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.io.IOException

/**
 * Reads the body with string(), which consumes it, and parses it as BaseServerException. Only an
 * IOException falls back to InternalServerException.
 */
fun ResponseBody.toThrowable(): Throwable {
    val adapterServerException = Gson().getAdapter(BaseServerException::class.java)
    return try {
        adapterServerException.fromJson(this.string())
    } catch (exception: IOException) {
        // In case the body is not handled it returns a unknown exception
        InternalServerException("Unknown error")
    }
}

fun RecyclerView.addGridSpaceDecoration(space: Int) =
    this.addItemDecoration(SpacesItemDecoration(space))

fun View.slideUpToHide(duration: Long = 500L) {
    // The parent, not the view itself, is moved; the cast fails if the parent is not a View.
    val parentView = this.parent as View
    // Posting defers the work until after layout, so top and height hold measured values.
    this.post {
        // For example, top 20 and height 100 give -120, so the view's bottom ends at the parent's
        // original top edge.
        val toY = -(top + height).toFloat()
        ObjectAnimator.ofFloat(parentView, "translationY", 0F, toY).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@slideUpToHide.visibility = View.INVISIBLE
                }
            })
            start()
        }
    }
}

fun View.slideDownToShow(duration: Long = 500L) {
    // Made visible first so it is drawn while sliding in from the same offset that slideUpToHide
    // ends at.
    this.visibility = View.VISIBLE
    val parentView = this.parent as View
    this.post {
        val fromY = -(top + height).toFloat()
        ObjectAnimator.ofFloat(parentView, "translationY", fromY, 0F).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@slideDownToShow.visibility = View.VISIBLE
                }
            })
            start()
        }
    }
}
