/*
 * Binds the calendar screen's multi-type card list, where each TypedPayload's type picks a layout
 * and a branch of convert that fills it. Type 0 shows the month calendar, 1 the lunar almanac, 2
 * the luck and sign card, 3 a bare ad slot and 4 knowledge tips. Type 0 and the sign part of type
 * 2 read shared values from DateConstants instead of the item payload, so they show whatever that
 * live data holds at bind time. Types 2, 3 and 4 also start an ad load into a frame inside the
 * card each time they bind.
 */
package app.calendar.fragment

import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dn.cxs.calendarblue.data.entity.KnowledgeEntity
import com.dn.cxs.calendarblue.data.entity.LuckEntity
import com.dn.cxs.calendarblue.data.entity.YellowCalendarEntity
import com.dn.cxs.calendarblue.ui.view.CSCalendarView
import com.dn.cxs.calendarblue.ui.view.KnowledgeTipsRecyclerView
import com.hedgehog.ratingbar.RatingBar
import com.vellafen.baselib.view.layout.AdContainerFrameLayout
import net.ksandroidtyb.fgfctsspeed.cmx.R
import androidx.lifecycle.LifecycleOwner
import app.ad.listener.AdLoader
import app.ads.view.group.ViewHostFactory
import app.ad.status.view.PhotoCardHolder
import app.ad.status.view.PhotoRowHolder
import app.base.adapter.BaseMultiAdapter
import app.logs.xlog.Logger2
import app.time.constants.DateConstants
import app.time.constants.TypedPayload

class CalendarCardAdapter(
    private val lifecycleOwner: LifecycleOwner
) : BaseMultiAdapter<TypedPayload<Any>, BaseViewHolder>() {
    /**
     * Each type number handled in convert is registered here with its layout, so the numbers must
     * match the item types the list is filled with.
     */
    init {
        addItemType(0, R.layout.dw1)
        addItemType(2, R.layout.ck9)
        addItemType(1, R.layout.fx3)
        addItemType(4, R.layout.w2l)
        addItemType(3, R.layout.t6s)
    }

    override fun convert(holder: BaseViewHolder, item: TypedPayload<Any>) {
        when (item.type) {
            // luck card with constellation info
            2 -> {
                // The same ad name as the tips card is loaded into this card's frame on every
                // bind.
                holder.getView<FrameLayout>(R.id.nqa)
                    .let { AdLoader.getInstance().loadAd("title_msg", ViewHostFactory.createHost(it), null
                        ,PhotoCardHolder(), callback = AdResultLogger::accept) }
                (item.payload as LuckEntity?)?.let {
                    // A null payload skips this block, leaving the texts and stars from whatever
                    // item the recycled holder showed before.
                    holder.setText(R.id.d02, it.number)
                    holder.setText(R.id.w5n, it.color)
                    // All four bars get the same value: all becomes an Int and is divided by 20
                    // with integer division, so 87 gives 4 stars and 19 gives 0, while a null all
                    // throws.
                    holder.getView<RatingBar>(R.id.kau).setStar((it.all!!.toInt() / 20).toFloat())
                    holder.getView<RatingBar>(R.id.gsc).setStar((it.all!!.toInt() / 20).toFloat())
                    holder.getView<RatingBar>(R.id.k70).setStar((it.all!!.toInt() / 20).toFloat())
                    holder.getView<RatingBar>(R.id.mkb).setStar((it.all!!.toInt() / 20).toFloat())
                    Logger2.info("luckEntity-------$it")
                }
                DateConstants.labels.value?.let {
                    Logger2.info("CalendarLiveData-------$it")
                    if(it.isNotEmpty() && it.length>=3){
                        val lastAll = it.substring(0,3)
                        // Character 3 is skipped: for a 10-character label lastAll is characters 0
                        // to 2 and lastTime characters 4 to 9, and a label of exactly 3 or 4
                        // characters gives an empty time.
                        val lastTime = if (it.length >= 4) it.substring(4,it.length) else ""
                        // 水瓶座 and unknown names keep the default image
                        var model = R.drawable.toa
                        when(lastAll){
                            "白羊座" ->{
                                model = R.drawable.ft4
                            }
                            "金牛座" ->{
                                model = R.drawable.nf3
                            }
                            "双子座" ->{
                                model = R.drawable.hxz
                            }
                            "巨蟹座" ->{
                                model = R.drawable.efp
                            }
                            "狮子座" ->{
                                model = R.drawable.wo3
                            }
                            "处女座" ->{
                                model = R.drawable.f7c
                            }
                            "天秤座" ->{
                                model = R.drawable.pc5
                            }
                            "天蝎座" ->{
                                model = R.drawable.sr6
                            }
                            "射手座" ->{
                                model = R.drawable.pme
                            }
                            "摩羯座" ->{
                                model = R.drawable.vbp
                            }
                            "双鱼座" ->{
                                model = R.drawable.j1z
                            }
                        }
                        holder.setImageDrawable(R.id.cxf, context.getDrawable(model))
                        holder.setText(R.id.wsf, lastAll)
                        holder.setText(R.id.viw, lastTime)
                    }
                }
            }
            // ad card, payload is the ad name
            3 -> {
                // The margin callback is attached before the ad load, and the payload must be the
                // ad name as a String or the cast throws.
                holder.getView<AdContainerFrameLayout>(R.id.cz1).apply{
                    this.setOnSizeChanged(AdContainerMarginFunction)
                }
                    .let {view->
                        AdLoader.getInstance().loadAd(item.payload as String, ViewHostFactory.createHost(view), null
                            ,PhotoRowHolder(), callback = AdResultLogger2::accept) }
            }
            // lunar calendar card
            1 -> {
                (item.payload as YellowCalendarEntity?)?.let {
                    // A null payload skips binding, so the recycled views keep their old texts.
                    holder.setText(R.id.iez, "农历 ${it.formatYinli()}")
                    holder.setText(R.id.hk7, it.yinli)
                    holder.getView<TextView>(R.id.edc).text = it.yi
                    holder.getView<TextView>(R.id.uh7).text = it.ji
                }
            }
            // month calendar card
            0 -> {
                holder.getView<CSCalendarView>(R.id.uqc)
                    .let { c ->
                        DateConstants.timeEntries.value?.let {
                            Logger2.info("无线循环?----"+it.day)
                            // Months below 10 get a leading zero, so month 3 shows as 03 and month
                            // 11 as 11, before the calendar scrolls to the stored day.
                            if(it.month<10){
                                c.mBinding.monthTitle.text = "${it.year}年0${it.month}月"
                            }else{
                                c.mBinding.monthTitle.text = "${it.year}年${it.month}月"
                            }

                            c.mBinding.calendarView.scrollToCalendar(it.year, it.month, it.day)
                        }
                    }
            }
            // knowledge tips card
            4 -> {
                val recyclerView = holder.getView<KnowledgeTipsRecyclerView>(R.id.sqd)
                AdLoader.getInstance().loadAd("title_msg", ViewHostFactory.createHost(holder.getView<FrameLayout>(R.id.lhg)), null
                    ,PhotoCardHolder(), callback = ResultLogger::accept)
                // A fresh list is built on each bind, so a null payload or null tips clears old
                // tips from a recycled holder instead of leaving them.
                val list = mutableListOf<String>()
                (item.payload as KnowledgeEntity?)?.let {
                    it.tips?.let {
                        Logger2.info("KnowledgeTips-->$it")
                        list.addAll(it)
                    }
                }
                recyclerView.setList(list)
            }
            else -> {}
        }
    }
}
