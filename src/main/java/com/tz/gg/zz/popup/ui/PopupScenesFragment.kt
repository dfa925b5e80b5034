package com.tz.gg.zz.popup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ad.popup.callback.PopupClickListener2
import ad.popup.callback.SessionViewModel
import app.data.resource.AdListener
import app.feature.reminder.ProviderRegistry
import app.popup.scene.PopupSceneArgs

/**
 * Page of a popup scene: looks up the reminder provider of the scene in [PopupSceneArgs], makes it the
 * session's current page and shows the provider's own page inside; when that page is done, this one closes.
 * A tap on the popup outside that page's controls is the session's click ([PopupClickListener2]).
 */
class PopupScenesFragment : Fragment() {

    val viewModel by lazy { ViewModelProvider(requireActivity())[SessionViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            id = View.generateViewId()
            setOnClickListener(PopupClickListener2(this@PopupScenesFragment))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val args = arguments?.getParcelable<PopupSceneArgs>(KEY_SCENE_ARGS)
        val provider = args?.let { ProviderRegistry.INSTANCE.getProvider(it.sceneId) }
        if (args == null || provider == null) {
            close()
            return
        }
        viewModel.labels.putAll(args.buildParams())
        viewModel.page = provider
        if (savedInstanceState == null) {
            val page = provider.createFragment(AdListener { _, _ -> close() })
            childFragmentManager.beginTransaction().replace(view.id, page).commitAllowingStateLoss()
        }
    }

    private fun close() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val KEY_SCENE_ARGS = "popup_scene_args"
    }
}
