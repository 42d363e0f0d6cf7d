/*
 * Writes a bitmap into a "betslips" folder under the app's external files directory and returns
 * the file, which is made readable by everyone. The format comes from the source URL, and quality
 * is 100. Because the file names are fixed, each call overwrites the last saved betslip of the
 * same format.
 */
package com.dalneria.domain.usecases

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import java.io.File
import java.io.FileOutputStream

class SaveImageIntoDirUseCase(
    private val context: Context
) {
    operator fun invoke(fromUrl: String, bitmap: Bitmap): File {
        val image: File
        val fileName: String
        val filePath = File(context.getExternalFilesDir(null), "/betslips")

        if (!filePath.exists()) {
            filePath.mkdir()
        }

        // The suffix check is case-sensitive and literal. For example, ".../slip.png" gives PNG,
        // but ".../slip.PNG" or ".../slip.png?v=2" falls through to JPEG.
        val format: CompressFormat = when {
            fromUrl.endsWith(".png") -> {
                fileName = "betslip.png"
                CompressFormat.PNG
            }
            else -> {
                fileName = "betslip.jpg"
                CompressFormat.JPEG
            }
        }
        image = File(filePath, fileName)
        // An existing file is kept here, and the output stream below then truncates it, so the new
        // bitmap replaces the old one.
        image.createNewFile()
        val fileOutputStream = FileOutputStream(image)
        val quality = 100
        bitmap.compress(format, quality, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()
        // Passing false for ownerOnly grants read access to all users, not only the owner.
        image.setReadable(true, false)
        return image
    }

}
