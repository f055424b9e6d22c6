/*
 * ViewPager2 adapter that creates one second-level page per category in the title list, passing
 * the shared type to each page.
 */
package com.quavafen.wallpaper.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.wk.wallpaper.bean.WallPaperCategoryBean

/**
 * 描述: 首页二级tab页面适配器
 */
class FakeHomeInnerAdapter(
    val type: Int,
    private val mTitleList: List<WallPaperCategoryBean>,
    fragmentActivity: FragmentActivity
) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return mTitleList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Each page gets its category's id and name, the shared type and its position.
        return FakeHomeSecInnerFragment.newInstance(mTitleList[position].id,type,position,mTitleList[position].name)
    }
}
