/*
 * Takes a Resource from a load, logs it, then updates the views of this0's LoadingOverlayBinding.
 * A Fragment in data is added into the content container after the toolbar is hidden. Otherwise
 * the empty state is shown, the loading bar is hidden and the message goes into the subtitle.
 */
package app.hotspot.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.crash.log.FragmentHelper
import app.crash.log.MessageLogger
import app.crypto.decode.Base64Decoder
import app.data.resource.ResultCallback
import app.data.resource.Resource
import app.ui.binding.LoadingOverlayBinding
import com.vellafen.module.dazibao.ui.video.VideoScaleFragment
import guard.text.StringDecoder

/**
 * 处理加载结果：有 Fragment 时装入容器，否则显示空状态和提示文字。
 */
class HotspotResultConsumer<T>(
    @JvmField val this0: VideoScaleFragment,
) : ResultCallback<Any> {

    override fun accept(resource: Any) {
        // This cast throws ClassCastException for any value that is not a Resource, so callers
        // must pass only Resource values.
        resource as Resource<*>
        MessageLogger.logDebug(StringDecoder.decode(byteArrayOf(), 137),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 201) + resource)

        // Non-null data that is not a Fragment also throws here, while null data selects the
        // empty-state branch below.
        val target = resource.data as Fragment?
        val textResult = resource.message ?: ""

        if (target != null) {
            (this@HotspotResultConsumer.this0.mBinding as LoadingOverlayBinding)
                .toolbarLayout.let { toggleBtn ->
                    toggleBtn.setVisibility(View.GONE)
                }
            FragmentHelper.addFragment(
                this@HotspotResultConsumer.this0.getChildFragmentManager(),
                target,
                (this@HotspotResultConsumer.this0.mBinding as LoadingOverlayBinding)
                    .contentContainer.let { layout ->
                        layout.getId()
                    },
                ""
            )
        } else {
            // A null message leaves the subtitle blank, because textResult falls back to an empty
            // string.
            this@HotspotResultConsumer.this0.showEmpty()
            (this@HotspotResultConsumer.this0.mBinding as LoadingOverlayBinding)
                .loadingBar.let { existing ->
                    existing.setVisibility(View.GONE)
                }
            (this@HotspotResultConsumer.this0.mBinding as LoadingOverlayBinding)
                .subtitleText.let { layout ->
                    layout.setText(textResult)
                }
        }
    }
}
