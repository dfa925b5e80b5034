/*
 * Shows a welcome dialog that cannot be cancelled, takes its body text and link list from an
 * activity-scoped LinkTextViewModel, and reports the user's choice through emitResult.
 * createBinding inflates the layout, stores it in welcomeBinding and wires both buttons.
 * onActivityCreated then fills the view model, binds it and builds the RecyclerView list, so it
 * relies on createBinding having run first. The left button also writes one timestamp to both
 * MmkvStore and SpKvStore before calling ActivityRouter.release. Each list row is a LinkSpec that
 * ItemAdapter renders through ItemViewHolder's data binding.
 */
package app.main.home.guide.welcome

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repo.kv.lite.SpKvStore
import app.ui.binding.dialog.IntBindingDialogFragment
import app.weather.base.core.ui.adapter.BindingViewHolder
import app.weather.base.core.ui.adapter.ContextListAdapter
import app.base.component.AppHolder
import app.base.component.ScreenMetrics
import app.bridge.ActivityRouter
import app.debug.cache.AppBootstrap
import app.debug.cache.EventBus
import app.databinding.AboutHeaderBinding
import app.databinding.ListFragmentBinding
import app.storage.MmkvStore
import app.startup.lifecycle.callback.link.LinkSpec
import app.startup.lifecycle.callback.link.LinkTextViewModel
import app.crypto.decode.Base64Decoder
import kotlin.math.roundToInt
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.crash.util.CrashUtils

/**
 * 欢迎弹窗（不可取消）：左侧按钮回传 -1 并记录当前时间，右侧按钮回传 -2
 */
class WelcomeDialog : IntBindingDialogFragment() {

    private lateinit var welcomeBinding: ListFragmentBinding

    /**
     * The view model is scoped to the activity, so it is shared with anything else in that
     * activity that uses this factory, and it survives the dialog being recreated.
     * NewInstanceFactory needs a no-argument constructor.
     */
    private val viewModel: LinkTextViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(LinkTextViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        val contentBinding = ListFragmentBinding.inflate(inflater, container, false)
        welcomeBinding = contentBinding
        contentBinding.leftButton.setOnClickListener {
            EventBus.logEvent(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 99))
            emitResult(Activity.RESULT_OK)
            // The time is read once so both stores below get the identical value.
            val currentTimeMillis = System.currentTimeMillis()
            MmkvStore.readCachedLong().saveLong2(currentTimeMillis)
            SpKvStore.putLong(CrashUtils.decode(byteArrayOf(), 169), currentTimeMillis)
            ActivityRouter.release()
            // This allows dismissal even after the host has saved its state, where plain dismiss
            // would throw. The result has already been emitted by this point.
            dismissAllowingStateLoss()
        }
        contentBinding.rightButton.setOnClickListener {
            EventBus.logEvent(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 92))
            // The value -2 sets this apart from the left button's RESULT_OK, which is -1.
            emitResult(-2)
            dismissAllowingStateLoss()
        }
        return contentBinding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.logEvent(CrashUtils.decode(byteArrayOf(), 59))
        // Reading welcomeBinding here throws if createBinding has not run yet.
        welcomeBinding.item = viewModel
        viewModel.linkText.set(CrashUtils.decode(byteArrayOf(), 238) + AppBootstrap.DeviceInfo.deviceName())
        viewModel.buildLinkedText(AppHolder.baseAppComponent.application.getText(R.string.gix)).let {
            viewModel.plainText.set(it)
        }
        // Without LinkMovementMethod, the clickable spans in the content text would not respond to
        // taps.
        welcomeBinding.contentText.movementMethod = LinkMovementMethod.getInstance()

        // 设置可链接的列表项
        val linkKeys = arrayOf<String>()
        // Each key becomes a LinkSpec. when picks the first branch that matches, and a key
        // matching none gets a LinkSpec with icon 0 and empty strings.
        val listLinkPortable = linkKeys.map { key ->
            val application = AppHolder.baseAppComponent.application
            when (key) {
                CrashUtils.decode(byteArrayOf(), 42) -> LinkSpec(
                    R.mipmap.we_,
                    application.getString(R.string.nvo),
                    application.getString(R.string.uak),
                    key
                )
                CrashUtils.decode(byteArrayOf(), 158) -> LinkSpec(
                    R.mipmap.w0f,
                    application.getString(R.string.ph1),
                    application.getString(R.string.puz),
                    key
                )
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 126) -> LinkSpec(
                    R.mipmap.xmu,
                    application.getString(R.string.c7d),
                    application.getString(R.string.s_1),
                    key
                )
                else -> LinkSpec(0, "", "", key)
            }
        }
        welcomeBinding.listView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = ItemAdapter(requireContext(), listLinkPortable.toMutableList())
        }
    }

    /**
     * The width is eighty percent of the screen width, rounded; for example, 1080 px gives 864.
     */
    override fun getDialogWidth() = (ScreenMetrics.screenWidth * 0.8f).roundToInt()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so only the two buttons
        // dismiss it.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ItemAdapter(context: Context, list: List<LinkSpec>?) : ContextListAdapter<RecyclerView.ViewHolder, LinkSpec>(context, list) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = AboutHeaderBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemViewHolder = holder as ItemViewHolder
            // A null item is skipped, so a recycled row keeps whatever it was last bound to.
            val item = getItem(position)
            item?.let { itemViewHolder.bindItem(it) }
        }
    }

    class ItemViewHolder(binding: AboutHeaderBinding) : BindingViewHolder<Any?, AboutHeaderBinding>(binding) {
        override fun bind(any: Any?, position: Int) {
            // Any value that is not a LinkSpec throws ClassCastException here.
            bindItem(any as LinkSpec)
        }

        fun bindItem(item: LinkSpec) {
            binding.item = item
            // This applies the binding at once instead of on the next frame, so the row is
            // measured with its data.
            binding.executePendingBindings()
        }
    }

    companion object

}
