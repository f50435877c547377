/*
 * Supplies the pages of MineActivity's ViewPager2. The page count follows the MinePage entries,
 * position 0 builds a RecordFragment, and every other position builds a MyTestFragment.
 */
package com.privovio.knowledgeking.view.mine.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.privovio.knowledgeking.view.mine.MineActivity
import com.privovio.knowledgeking.view.mine.MyTestFragment
import com.privovio.knowledgeking.view.mine.RecordFragment
import com.privovio.knowledgeking.view.mine.data.MinePage

class MinePageAdapter(activity: MineActivity) :
    FragmentStateAdapter(activity) {

    @Suppress("SpellCheckingInspection")
    override fun getItemCount(): Int =
        MinePage.values().size

    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            RecordFragment()
        } else {
            MyTestFragment()
        }

}
