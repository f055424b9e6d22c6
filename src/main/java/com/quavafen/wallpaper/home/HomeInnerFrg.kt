/*
 * Builds one WallPaperCategoryBean for each entry of the wallpaper_categories string array, with
 * the array index as its id, so the third entry gets id 2. The same list feeds a ViewPager2 of
 * pages and a horizontal RecyclerView of labels. Tapping a label moves the pager to the same
 * position, so both must keep the same order.
 */
package com.quavafen.wallpaper.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat.requireViewById
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.beckonandroid.server.ctseligib.a.R
import com.wk.wallpaper.bean.WallPaperCategoryBean

/**
 * The home's inner page: the wallpaper categories as a strip of labels over one page each.
 */
class HomeInnerFrg : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_inner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val categories = resources.getStringArray(R.array.wallpaper_categories)
            .mapIndexed { id, name -> WallPaperCategoryBean(id, name) }
        // Marks the first category as selected; first() throws if the string array is empty.
        categories.first().isSelect = true
        val pager = requireViewById<ViewPager2>(view, R.id.vp_category)
        // Passes on the "type" argument that newInstance stored; requireArguments throws if the
        // fragment has no arguments.
        pager.adapter = FakeHomeInnerAdapter(requireArguments().getInt("type"), categories, requireActivity())
        val labels = FakeLazyLabelAdapter(requireContext(), categories, R.layout.item_label)
        labels.setOnItemClickListener { position, _ -> pager.currentItem = position }
        val strip = requireViewById<RecyclerView>(view, R.id.rv_label)
        strip.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        strip.adapter = labels
    }

    companion object {
        fun newInstance(type: Int, position: Int) = HomeInnerFrg().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
