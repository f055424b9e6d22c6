/*
 * Home screen fragment with a two-tab header over a ViewPager and a search bar that cycles through
 * hot search words. initView wires the tab clicks, starts the hot-word flow and builds the pager,
 * in that order. Tab clicks and page swipes both go through updateTabStyle, so the header follows
 * whichever page is current. A runnable on the main looper shows one hot word every 5 seconds, and
 * onDestroyView cancels it. A tap on the search bar opens a routed page and passes the shown word,
 * unless the bar still shows the default hint.
 */
package com.quavafen.wallpaper.home

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beckonandroid.server.ctseligib.a.R
import com.beckonandroid.server.ctseligib.a.databinding.FragmentFakeHomeBinding
import com.blizzard.tool.base.ext.onClick
import com.blizzard.tool.base.fragment.AbstractFragment
import com.blizzard.tool.base.live.Live
import com.noober.background.drawable.DrawableCreator
import com.tools.base.ui.MainSectionsPagerAdapter
import com.wk.wallpaper.realpage.search.vm.SearchViewModel
import unnamed.DensityUtils
import unnamed.EventTracker
import unnamed.ListUtils
import unnamed.StringResolver

/**
 * @Description: 主页面
 */
@Route(path = "/fake/homeFragment")
class FakeHomeFragment : AbstractFragment<FragmentFakeHomeBinding>() {
    /**
     * 选中的子类型
     *
     */
    var selectedTab = 1
    private val searchViewModel = SearchViewModel()
    /**
     * Index of the next hot word to show; rotateTask wraps it to 0 once it reaches the list size.
     */
    private var currentTipIndex = 0
    /**
     * Bound to the main looper so that rotateTask always updates the text view on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Shows the hot search words one after another, switching every 5 seconds
    private val rotateTask = object : Runnable {
        // Does nothing and does not reschedule while the list is null or empty, so rotation stops
        // until the observer posts it again.
        override fun run() {
            if (searchViewModel.getHotWords().value != null && searchViewModel.getHotWords().value!!.size != 0) {
                val size = searchViewModel.getHotWords().value!!.size
                // The wrap is checked before reading, which also covers a list that shrank between
                // runs. With 3 words the index shows 0, 1, 2, reaches 3, and resets to 0.
                if (currentTipIndex >= size) {
                    currentTipIndex = 0
                }
                mDataBinding.tvSearchWord.text =  searchViewModel.getHotWords().value!!.get(currentTipIndex).toString()
                currentTipIndex++
                mainHandler.postDelayed(this, 5000)
            }
        }
    }

    /**
     * Starting page, read only in setupViewPager. It must be set before initView runs to take
     * effect.
     */
    public var currentPage = 0
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFakeHomeBinding {
        return FragmentFakeHomeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Listeners are bound before the adapter exists; setCurrentItem is only called on a tap,
        // by which time setupViewPager has set the adapter.
        bindClickListeners()
        initSearch()
        setupViewPager()
    }

    private fun bindClickListeners() {
        mDataBinding.layoutTabLeft.setOnClickListener {
            updateTabStyle(0)
            mDataBinding.viewPager.setCurrentItem(0)
        }
        mDataBinding.layoutTabRight.setOnClickListener {
            updateTabStyle(1)
            mDataBinding.viewPager.setCurrentItem(1)
        }
    }

    private fun setupViewPager() {
        // Values above 1 fall back to the first page. Negative values are not clamped here.
        if (currentPage > 1) {
            currentPage = 0;
        }
        val switchPagerAdapter =
            MainSectionsPagerAdapter(childFragmentManager)
        // The adapter gets one page, HomeInnerFrg.newInstance(1, 0).
        switchPagerAdapter.setFragments(
            ListUtils.listOf
                (
                    HomeInnerFrg
                        .newInstance(1, 0)
                )
        )
        mDataBinding.viewPager.setAdapter(switchPagerAdapter)
        // Posted so the page is selected after the pager has been attached and laid out.
        mDataBinding.viewPager.post(
            Runnable {
                mDataBinding.viewPager.setCurrentItem(currentPage)
            }
        )
        mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Keeps the tab header in step when the user swipes rather than taps.
            override fun onPageSelected(position: Int) {
                updateTabStyle(position)
            }
        })
    }

    /**
     * A pos of 0 styles the left tab as active; any other value styles the right one. Each call
     * builds new background drawables for both tabs, each with one corner rounded to 24dp.
     */
    private fun updateTabStyle(pos: Int) {
        if (pos == 0) {
            mDataBinding.indicatorLeft.visibility = View.VISIBLE
            mDataBinding.indicatorRight.visibility = View.INVISIBLE
            mDataBinding.tvTabLeft.setTextColor(Color.parseColor(StringResolver.resolve("")))
            val builder1 = DrawableCreator.Builder()
            builder1.setSolidColor(Color.parseColor(StringResolver.resolve("")))
            builder1.setCornersRadius(
                0f, 0f, DensityUtils.dp2px(24f).toFloat(), 0f
            )
            val d = builder1.build()
            mDataBinding.layoutTabLeft.background = d
            mDataBinding.tvTabRight.setTextColor(Color.parseColor(StringResolver.resolve("")))
            val builder2 = DrawableCreator.Builder()
            builder2.setSolidColor(Color.parseColor(StringResolver.resolve("")))
            builder2.setCornersRadius(
                0f, 0f, 0f, DensityUtils.dp2px(24f).toFloat()
            )
            val d2 = builder2.build()
            mDataBinding.layoutTabRight.background = d2
        } else {
            mDataBinding.indicatorLeft.visibility = View.INVISIBLE
            mDataBinding.indicatorRight.visibility = View.VISIBLE
            mDataBinding.tvTabLeft.setTextColor(Color.parseColor(StringResolver.resolve("")))
            val builder1 = DrawableCreator.Builder()
            builder1.setSolidColor(Color.parseColor(StringResolver.resolve("")))
            builder1.setCornersRadius(
                0f, 0f, DensityUtils.dp2px(24f).toFloat(), 0f
            )
            val d = builder1.build()
            mDataBinding.layoutTabLeft.background = d
            mDataBinding.tvTabRight.setTextColor(Color.parseColor(StringResolver.resolve("")))
            val builder2 = DrawableCreator.Builder()
            builder2.setSolidColor(Color.parseColor(StringResolver.resolve("")))
            builder2.setCornersRadius(
                0f, 0f, 0f, DensityUtils.dp2px(24f).toFloat()
            )
            val d2 = builder2.build()
            mDataBinding.layoutTabRight.background = d2
        }
    }

    /**
     * 搜索
     *
     */
    private fun initSearch() {
        // Each time the hot-word data is delivered, the rotation task is posted, and it shows the
        // first word right away.
        Live.observe(searchViewModel.getHotWords()) {
            mainHandler.post(rotateTask)
        }
        searchViewModel.loadHotWords()
        mDataBinding.layoutSearch.onClick {
            var searchWord: String = ""
            // If the bar still shows the default hint text, an empty search word is passed on
            // instead of the hint.
            if (resources.getString(R.string.search_wallpaper) != mDataBinding.tvSearchWord.text.toString()) {
                searchWord = mDataBinding.tvSearchWord.text.toString()
            }
            EventTracker.track(StringResolver.resolve(""), StringResolver.resolve(""))
            ARouter.getInstance()
                .build(StringResolver.resolve(""))
                .withString(StringResolver.resolve(""), searchWord)
                .navigation()
            // Runs after navigation so the opened page uses the fade animations.
            activity?.overridePendingTransition(R.anim.activity_fade_enter,R.anim.activity_fade_exit)
        }
        // Unlike the bar listener, this one routes without passing the shown word.
        mDataBinding.tvSearchWord.onClick {
            EventTracker.track(StringResolver.resolve(""), StringResolver.resolve(""))
            ARouter.getInstance()
                .build(StringResolver.resolve(""))
                .navigation()
            activity?.overridePendingTransition(R.anim.activity_fade_enter,R.anim.activity_fade_exit)
        }
    }


    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the pending rotation so it no longer writes to the binding after the view is
        // destroyed.
        mainHandler.removeCallbacks(rotateTask)
    }
}
