/*
 * Extension functions that let an activity set up its toolbar, pass a back-press flag on, and
 * switch fragments through the support FragmentManager. changeFragment hides the current fragment,
 * then either shows the target (when its tag is already registered) or adds it under that tag.
 * replaceFragment pops the top back-stack entry before replacing the container's content. Both
 * finish in setTransactionToBackStackAndCommit, which can record the transaction on the back stack
 * before it commits.
 */
package com.privovio.loginlibrary.extension

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.callback.IHandleDealBackPressed

fun AppCompatActivity.setToolbar(title: String, toolbar: androidx.appcompat.widget.Toolbar?, titleTextView: TextView, displayHomeAndUpEnabled: Boolean = true) {
    titleTextView.text = title
    // Must run before the next line, since supportActionBar stays unset until an action bar has
    // been installed.
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAndUpEnabled)
    // Clears the toolbar's own title, so the title shows only once, in titleTextView.
    toolbar?.title = ""
}

/**
 * Does nothing if the activity does not implement IHandleDealBackPressed.
 */
fun FragmentActivity.setBackPressedFlag(canDoIt: Boolean) {
    (this as? IHandleDealBackPressed)?.setBackPressedFlag(canDoIt)
}

/**
 * 隱藏 fromFragment，並顯示或加入 targetFragment
 */
fun FragmentActivity.changeFragment(
    fromFragment: Fragment?,
    targetFragment: Fragment,
    enumTag: String,
    containId: Int = R.id.container_fragmentContainerView,
    isNeedSetToBackStack: Boolean = true
) {


    val fragmentManager = supportFragmentManager

    val transaction = fragmentManager.beginTransaction()

    fromFragment?.let {
        transaction.hide(it)
    }

    // The lookup uses only enumTag, so a fragment added earlier under this tag is not added a
    // second time.
    val fragment = fragmentManager.findFragmentByTag(enumTag)

    fragment?.apply {
        //如果存在於 stack 就會走這裡

        transaction.show(targetFragment)

        setTransactionToBackStackAndCommit(transaction, isNeedSetToBackStack)

    } ?: targetFragment.let {
        //如果沒存在於 stack 就會走這裡
        transaction.add(containId, it, enumTag)
        setTransactionToBackStackAndCommit(transaction, isNeedSetToBackStack)
    }
}


fun AppCompatActivity.replaceFragment(
    targetFragment: Fragment,
    enumTag: String,
    containId: Int = R.id.container_fragmentContainerView,
    isNeedSetToBackStack: Boolean = true
) {

    val fragmentManager = supportFragmentManager
    // The pop is queued on the manager rather than run right away, so it takes effect along with
    // the replace transaction below.
    supportFragmentManager.popBackStack()
    val transaction = fragmentManager.beginTransaction()

    transaction.replace(containId, targetFragment, enumTag)


    setTransactionToBackStackAndCommit(
        transaction,
        isNeedSetToBackStack
    )

}

/**
 * With the default null name the back-stack entry is unnamed, so it can be popped only by position
 * and not by name.
 */
private fun setTransactionToBackStackAndCommit(transaction: FragmentTransaction, isNeedSetToBackStack: Boolean, name: String? = null) {
    if (isNeedSetToBackStack) {
        transaction.addToBackStack(name)
    }
    transaction.commit()
}
