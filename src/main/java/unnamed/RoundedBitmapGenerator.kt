package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * Makes placeholder bitmaps: one solid rounded rectangle, inset by a padding, on a clear ground.
 */
object RoundedBitmapGenerator {

    private const val COLOR = 0xFFE0E0E0.toInt()

    fun generate(width: Int, height: Int, padding: Int, cornerRadius: Float): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val rect = RectF(padding.toFloat(), padding.toFloat(), (width - padding).toFloat(), (height - padding).toFloat())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = COLOR }
        Canvas(bitmap).drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        return bitmap
    }
}
