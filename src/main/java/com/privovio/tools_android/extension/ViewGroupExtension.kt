/*
 * Inflates layouts into a view group, and edits a ConstraintLayout by cloning its constraints,
 * letting the block change the copy and then applying it, optionally animated.
 */
package com.privovio.tools_android.extension

import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}

fun ConstraintLayout.updateConstraintSet(delayedTransition: Boolean = true, block: (ConstraintSet) -> Unit) {
    val cSet = ConstraintSet().apply { this.clone(this@updateConstraintSet) }
    block(cSet)
    if (delayedTransition)
        // The transition must begin before applyTo so that the constraint change is animated.
        TransitionManager.beginDelayedTransition(this)
    cSet.applyTo(this)
}
