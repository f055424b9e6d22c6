/*
 * Each page is a plain TextView whose text comes from the "name" argument that newInstance stores.
 */
package com.quavafen.wallpaper.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * One category's page: shows the category's name.
 */
class FakeHomeSecInnerFragment : Fragment() {

    /**
     * A null name leaves the TextView empty; requireArguments throws if the fragment was not
     * created through newInstance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = requireArguments().getString("name") }

    companion object {
        fun newInstance(id: Int, type: Int, position: Int, name: String?) = FakeHomeSecInnerFragment().apply {
            arguments = Bundle().apply { putString("name", name) }
        }
    }
}
