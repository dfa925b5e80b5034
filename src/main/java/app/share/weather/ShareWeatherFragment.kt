/*
 * Full-screen dialog that shows a weather share card with a QR code made from a fixed link and
 * sized 69dp square. Close dismisses it, while save and share both call shareImage with type 1 or
 * 0. shareImage draws clShareLayout into a bitmap and writes it to share.jpg on an IO thread, then
 * hands the path to ShareCallback on the main thread. The shared ViewModel's finishEvent is set to
 * Loading on every resume and to Success when a save or share starts.
 */
package app.share.weather

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.mc.cpyr.wxsdk.WXManager
import io.reactivex.rxjava3.core.Observable
import com.qq.e.R
import app.base.component.AppHolder
import app.base.component.BaseDialogFragment
import app.city.viewmodel.ShareViewModel
import app.city.viewmodel.WeatherViewModel
import app.city.viewmodel.ViewModelFactory as WeatherViewModelFactory
import app.image.io.BitmapFileSaver
import app.image.loader.result.Result2
import app.location.city.CityLocationManager
import app.weather.WeatherDisplayWrap
import app.weather.databinding.FragmentShareWeatherBinding
import java.io.File
import java.util.Hashtable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ShareWeatherFragment(private var shareWrapper: WeatherDisplayWrap) : BaseDialogFragment() {
    private lateinit var binding: FragmentShareWeatherBinding
    /**
     * Lazy, so requireActivity is only reached after the fragment is attached.
     */
    private val activityViewModel: WeatherViewModel by lazy {
        ViewModelProvider(requireActivity(), WeatherViewModelFactory()).get(WeatherViewModel::class.java)
    }
    private val sharedViewModel: ShareViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShareWeatherBinding.inflate(inflater, container, false)
        // Converts 69dp to pixels with rounding. For example, density 3 gives 207.5, which
        // truncates to 207.
        var qrWidth: Int =
            (AppHolder.baseAppComponent.application.resources.displayMetrics.density * 69f + 0.5f).toInt()
        var qrHeight: Int =
            (AppHolder.baseAppComponent.application.resources.displayMetrics.density * 69f + 0.5f).toInt()
        var qrImgBit: Bitmap? = null
        if (qrWidth >= 0 && qrHeight >= 0) {
            try {
                /**
                 * 设置二维码相关配置
                 */
                val hst = Hashtable<EncodeHintType, String>()
                hst[EncodeHintType.CHARACTER_SET] = "utf-8"//字符转码格式
                hst[EncodeHintType.ERROR_CORRECTION] = ""+""//容错率 L:7% M:15% Q:25% H:35%
                hst[EncodeHintType.MARGIN] = "0"//空白边距

                /**
                 * 生成二维码
                 */
                val encode =
                    QRCodeWriter().encode("https://weather.example/share/FineWeather.html",
                        BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst
                    )
                /**
                 * create a image
                 * 用于设置图片的像素
                 */
                val pixels = IntArray(qrWidth * qrHeight)
                // 按照二维码的算法,逐个生成二维码的图片，两个for循环是图片横列扫描的结果
                for (i in 0 until qrHeight) {
                    for (j in 0 until qrWidth) {
                        // The bit matrix is read as (x, y), and pixels are stored row by row. At
                        // width 207, x=5 and y=2 fall at index 2*207+5=419.
                        if (encode[j, i]) {
                            // -0x1000000 is opaque black (0xFF000000) and -0x1 is opaque white in
                            // ARGB.
                            pixels[i * qrWidth + j] = -0x1000000 // 二维码点颜色
                        } else {
                            pixels[i * qrWidth + j] = -0x1 // 背景颜色
                        }
                    }
                }

                // 生成二维码图片的格式，使用ARGB_8888
                qrImgBit = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888)
                // The stride equals qrWidth, so each row of the array maps onto one full bitmap
                // row.
                qrImgBit.setPixels(
                    pixels,
                    0,
                    qrWidth,
                    0,
                    0,
                    qrWidth,
                    qrHeight
                )
             }catch (e:WriterException){
                 // If encoding fails, qrImgBit stays null and the image view keeps whatever the
                 // layout gave it.
                 e.printStackTrace()
             }
        }
        if (qrImgBit!=null) {
            binding.ivShareQrcode.setImageBitmap(qrImgBit)
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnSave.setOnClickListener {
            shareImage(this, 1)
        }
        binding.btnShare.setOnClickListener {
            shareImage(this, 0)
        }
        binding.wrap = shareWrapper
        // Both the LiveData value and its inner value must be non-null here, or the dialog throws
        // while building its view.
        binding.locationName =
            CityLocationManager.currentCityInfoLive.value!!.value!!.getShowLocationName().ifEmpty {
                ""
            }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the full-screen
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, so a Success left by an earlier save or share is replaced with
        // Loading when the user comes back.
        sharedViewModel.finishEvent.value = Result2.Loading("")
    }

    companion object {
        // 将分享区域绘制成图片并保存到本地，保存完成后交给社交SDK分享
        internal fun shareImage(fragment: ShareWeatherFragment, shareType: Int){
            // Observers of finishEvent hear Success before the card is rendered or saved.
            fragment.sharedViewModel.finishEvent.value = Result2.Success("")
            val wxManager = WXManager(fragment.requireContext(), fragment)
            val rootView = fragment.binding.clShareLayout
            // The layout must already be measured, because a zero width or height makes
            // createBitmap throw. RGB_565 drops alpha and uses half the memory of ARGB_8888.
            val bitmap: Bitmap = Bitmap.createBitmap(
                rootView.width,
                rootView.height, Bitmap.Config.RGB_565
            )
            val canvas = Canvas(bitmap) //生成画布

            rootView.draw(canvas) //将界面视图绘制到画布上
            // The name is fixed, so each save or share overwrites the previous file.
            val output = fragment.requireContext().filesDir.absolutePath + File.separator + "share.jpg"
            val saver=
                BitmapFileSaver<String>(
                    output, bitmap
                )
            // The saver runs on the IO scheduler and the callback runs on the main thread. The
            // returned Disposable is not kept, so the task is not cancelled if the dialog closes.
            val task= Observable.create(saver)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            task
            .subscribe(ShareCallback<String>(shareType, wxManager))
        }
    }
}
