/*
 * Label list adapter that restyles each category item by its isSelect flag and moves the single
 * selection when an item is tapped.
 */
package com.quavafen.wallpaper.home

import android.content.Context
import android.graphics.Color
import com.blizzard.tool.base.ext.setShapeColors
import com.wk.wallpaper.bean.WallPaperCategoryBean
import com.wk.wallpaper.realpage.home.adapter.LazyLabelAdapter
import unnamed.StringResolver

class FakeLazyLabelAdapter(context: Context, list: List<WallPaperCategoryBean>?, layoutId: Int) :
    LazyLabelAdapter(context, list, layoutId) {
    override fun onBindViewHolder(holder: LabelHorizonListViewHolder, i: Int) {
        // Binding is skipped when the list or the item at i is null.
        val itemData = getDataList()?.get(i) ?: return
        holder.getTvName()?.text = itemData.name
        if (itemData.isSelect) {
            holder.getTvName()?.setTextColor(Color.parseColor(StringResolver.resolve("")))
            holder.getLlItem()?.setShapeColors(
                StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""),
                StringResolver.resolve(""), StringResolver.resolve("")
            )
        } else {
            holder.getTvName()?.setTextColor(Color.parseColor(StringResolver.resolve("")))
            holder.getLlItem()?.setShapeColors(
                StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""),
                StringResolver.resolve(""), StringResolver.resolve("")
            )
        }
        holder.getLlItem()?.setOnClickListener {
            // Clicking a different item clears the old flag, stores i as the selected position,
            // and sets the new flag. With 2 selected and 5 tapped, item 2 goes false and item 5
            // goes true.
            if (getSelectPosition() != i) {
                getDataList()?.get(getSelectPosition())?.isSelect = false
                setSelectPosition(i)
                getDataList()?.get(getSelectPosition())?.isSelect = true
            }
            // The listener fires even when the selected item is tapped again.
            getOnItemClickListener()?.onItemClick(i, getDataList()!![i])
            // Rebinds every item, so both the old and new selections pick up their colors.
            notifyDataSetChanged()
        }
    }
}
