/*
 * Shows the device identifier as text, as a CODE_128 barcode and as a QR code, along with the
 * app's SMS hash codes. The view model's aid LiveData drives each render. The text is set at once,
 * while both images are encoded on the computation scheduler and then set on the main thread.
 * getBarCode has ZXing build a bit matrix, and fromMatrix paints that matrix into a bitmap.
 */
package com.obvero.rpm.ui.device_info

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.core.helper.AppSignatureUtils
import com.obvero.core.helper.DLog
import com.obvero.rpm.databinding.FragmentDeviceInfoBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

@AndroidEntryPoint
class DeviceInfoFragment: Hilt_DeviceInfoFragment() {

    companion object {
        const val TAG = "DeviceInfoFragment"
    }

    //Binding
    private var _binding: FragmentDeviceInfoBinding? = null
    /**
     * Throws while _binding is null, so it may only be read between onCreateView and
     * onDestroyView.
     */
    private val binding: FragmentDeviceInfoBinding
        get() = _binding!!

    /**
     * viewModels() scopes this to the fragment, so aid survives view recreation.
     */
    private val viewModel: DeviceInfoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentDeviceInfoBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // viewLifecycleOwner removes this observer with the view, and LiveData redelivers its
        // current value to each new view.
        viewModel.aid.observe(viewLifecycleOwner) {
            binding.tvAid.text = it
            loadBarcode(it)
            loadQrCode(it)
        }

        loadSmsHashCodes()
    }

    private fun loadSmsHashCodes() {
        val context = requireContext()
        val codeString = AppSignatureUtils.getSmsHashCodes(context).joinToString()
        DLog.ic(TAG, "load sms hashing codes: $codeString")
        binding.tvSign.text = codeString
    }

    private fun loadBarcode(aid: String) {
        val barcodeObservable = Single.fromCallable<Bitmap> {
            // Pixel size of the bitmap, which ZXing fits the barcode into.
            val width = 250
            val height = 50
            getBarCode(aid, BarcodeFormat.CODE_128, width, height)
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bitmap, e ->
                if (e == null) {
                    // success
                    binding.imvBarcode.setImageBitmap(bitmap)
                } else {
                    // error
                    DLog.w(TAG, "Load barcode failed, reason " + e.message)
                }
            }
        autoDispose(barcodeObservable)
    }

    private fun loadQrCode(aid: String) {
        val qrCodeObservable = Single.fromCallable<Bitmap> {
            val width = 300
            val height = 300
            getBarCode(aid, BarcodeFormat.QR_CODE, width, height)
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bitmap, e ->
                if (e == null) {
                    // success
                    binding.imvQrcode.setImageBitmap(bitmap)
                } else {
                    // error
                    DLog.w(TAG, "Load qr code failed, reason " + e.message)
                }
            }
        autoDispose(qrCodeObservable)
    }

    /**
     * Reads only the top-left width×height cells and writes one pixel each, black for set bits and
     * white otherwise; a 300×300 QR code takes 90,000 setPixel calls.
     */
    private fun fromMatrix(matrix: BitMatrix, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x , y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    private fun getBarCode(content: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        val writer = MultiFormatWriter()
        // A failure to encode is thrown here and reaches the subscriber's error branch through the
        // Single.
        val matrix = writer.encode(content, format, width, height)
        return fromMatrix(matrix, width, height)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any later read of binding throws.
        _binding = null
    }

}
