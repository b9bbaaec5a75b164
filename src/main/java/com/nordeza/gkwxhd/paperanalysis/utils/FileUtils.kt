/*
 * Holds static helpers that move image and file data between Bitmap objects, Base64 text and files
 * on external storage. Most writers compress a Bitmap at quality 100 into a stream, catch their
 * own errors, and report failure through the return value: null, an empty string, or a directory
 * instead of a file. encodeBase64File is the exception and lets read errors escape. No state is
 * shared between calls except PATH, which is computed once when the object is first used.
 * saveToGallery alone needs an Activity, because its MediaStore and media-scan steps run on the UI
 * thread after the file is written.
 */
package com.nordeza.gkwxhd.paperanalysis.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Base64
import android.util.Log

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * 文件帮助类
 *
 */
object FileUtils {
    /**
     * 根目录路径
     */
    val PATH = Environment.getExternalStorageDirectory().toString() + "/paperanalysis/"


    /***
     * 判断某个文件是否存在 & 不能为空文件
     */
    fun fileExist(filePath: String?): Boolean {
        // Null, an empty string, a missing file and a zero-length file all return false. The path
        // is wrapped in a new File twice.
        return !filePath.isNullOrEmpty() &&
                File(filePath).exists() &&
                File(filePath).length() > 0
    }

    // 文件内容转base64
    @Throws(Exception::class)
    fun encodeBase64File(file: File?): String? {
        // A null or missing file gives null. Read errors are not caught and reach the caller, as
        // the @Throws marks.
        if (file == null) return null
        if (!file.exists()) {
            return null
        }
        val inputFile = FileInputStream(file)

        // The buffer is sized to the whole file, so the entire contents go into one encoded
        // string. Base64.DEFAULT breaks the output into lines.
        val buffer = ByteArray(file.length().toInt())
        inputFile.read(buffer)
        inputFile.close()
        return android.util.Base64.encodeToString(buffer, Base64.DEFAULT)
    }

    /*将图片写入目录下新建的png文件*/
    fun writeBitmapToFile(filePath: String, bitmap: Bitmap): File? {
        var file: File? = null
        try {
            val dirFile = File(filePath)
            if (!dirFile.exists()) {
                // The result of mkdirs is ignored. If the directory cannot be made, opening the
                // stream throws and the catch below handles it.
                dirFile.mkdirs()
            }
            // The name is a random UUID, appended straight
            // onto filePath. filePath needs a trailing separator for the file to land inside the
            // directory.
            file = File(filePath + UUID.randomUUID().toString() + ".png")

            BufferedOutputStream(FileOutputStream(file)).use { bos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
                bos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Removing the file keeps a failed write from leaving a partial png behind.
            file?.delete()
            file = null
        }

        // Any failure returns null.
        return file
    }

    /**
     * 保存图片到指定路径
     *
     * @param bitmap
     * @param path
     */
    fun saveBitmap(bitmap: Bitmap, path: String): String {
        var fos: BufferedOutputStream? = null
        try {
            // FileOutputStream creates or truncates the file but does not create parent
            // directories. A missing parent ends in the catch, which returns "".
            fos = BufferedOutputStream(FileOutputStream(File(path)))

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

            Log.e("saveBitmap", path)
        } catch (e: Exception) {
            Log.e("saveBitmap", "Fail: $e")
            // This return still runs the finally block first. There, fos is null when opening the
            // stream failed.
            return ""
        } finally {
            fos?.flush()
            fos?.close()
        }

        return path
    }

    /**
     * 根据原路径获取新路径
     */
    fun getPath(path: String, name: String): String {
        var extension = ""
        // Both the split and the extension come from the last dot anywhere in the path. For
        // example, "/a/b.jpg" with name "_2" gives "/a/b_2.jpg", and "/a/b" with no dot gives
        // "/a/b_2". However, "/a.d/b" splits at the directory's dot and gives "/a_2.d/b".
        val lastPointPosition = path.lastIndexOf(".");
        if (lastPointPosition >= 0) {
            extension = path.substring(lastPointPosition)
        }
        var pathName = path
        if (path.isNotEmpty() && lastPointPosition >= 0) {
            pathName = path.substring(0, lastPointPosition)
        }
        val newPath = pathName + name + extension
        Log.d("changeName", "path:$path, newPath:$newPath")
        return newPath
    }

    /*图片裁剪*/
    fun cropBitmap(bitmap: Bitmap, startX: Int, startY: Int, cropWidth: Int, cropHeight: Int): Bitmap? {
        var width = cropWidth
        // The size is clamped to the bitmap first. The start is then moved back so the window fits
        // inside. Example: width 100, startX 80, cropWidth 50 gives width 50 and x 50, so the crop
        // covers columns 50 to 99.
        if (width > bitmap.width) {
            width = bitmap.width
        }
        val x = if (startX + width > bitmap.width) {
            bitmap.width - width
        } else {
            startX
        }

        var height = cropHeight
        if (height > bitmap.height) {
            height = bitmap.height
        }

        val y = if (startY + height > bitmap.height) {
            bitmap.height - height
        } else {
            startY
        }
        // A zero or negative requested size returns null instead of reaching createBitmap.
        if (width <= 0 || height <= 0) {
            return null
        }
        return Bitmap.createBitmap(bitmap, x, y, width, height, null, false)

    }

    /**
     * Bitmap转base64
     */
    fun bitmapToBase64(bitmap: Bitmap): String {
        var result = ""
        var outputStream: ByteArrayOutputStream? = null
        try {
            outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // written bytes. JPEG drops any alpha channel. If an IOException is caught, the result
            // stays "".
            outputStream.close()
            val bytes = outputStream.toByteArray()
            result = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return result
    }


    /**
     * base64转bitmap
     */
    fun base64ToBitmap(base64Data: String?): Bitmap? {
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        // decodeByteArray returns null when the decoded bytes are not a readable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    }

    /**
     * base64转文件
     */
    fun base64ToFile(base64Code: String?, savePath: String?) {
        Log.e("base64ToFile", "savePath: $savePath")
        try {
            // Bad Base64 and paths that cannot be opened are only logged. The caller gets no
            // signal that nothing was written, and an existing file at savePath is overwritten.
            val buffer = Base64.decode(base64Code, Base64.DEFAULT)
            val out = FileOutputStream(savePath)
            out.write(buffer)
            out.close()
        } catch (e: Exception) {
            Log.e("base64ToFile", "$e")
        }
    }

    /**
     * 将图片保存在本地
     */
    fun saveBitmapFile(bitmap: Bitmap, index: Int): String {
        // 创建文件
        val file = File(Environment.getExternalStorageDirectory().absolutePath + "/image_" + index + ".jpg")

        try {
            // The fixed name means the same index overwrites the earlier file. An empty string
            // is returned if writing failed.
            BufferedOutputStream(FileOutputStream(file)).use { bos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                bos.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }

        //返回文件存储的绝对路径
        return file.absolutePath
    }

    /**
     * 保存图片
     * @param context 上下文
     * @param bitmap bitmap
     * @param name   图片名称
     * @param pathDir 路径, 默认应用自身路径
     * @param isToGallery 是否保存到系统相册
     */
    fun saveToGallery(
            context: Activity,
            bitmap: Bitmap,
            name: String? = "",
            pathDir: String? = "",
            isToGallery: Boolean = true
    ): File {
        // ".jpg" is always appended, so a name such as "a.jpg" becomes "a.jpg.jpg". With no name,
        // the current time in milliseconds is used.
        var randomName = if (name.isNullOrEmpty()) System.currentTimeMillis().toString() else name
        randomName += ".jpg"

        // 创建保存地址文件对象
        val disDir =
                if (!pathDir.isNullOrEmpty()) File(pathDir)
                else context.getExternalFilesDir(
                        "saveGallery"
                )
        val saveDir = File(disDir, "")
        var saveFile: File? = null
        // mkdirs returns false for an existing directory, so isDirectory covers that case. If
        // neither holds, saveFile stays null, the FileNotFoundException below is caught, and
        // saveDir is returned instead of a file.
        if (saveDir.mkdirs() || saveDir.isDirectory)
            saveFile = File(saveDir, randomName)

        var saved = false
        try {
            FileOutputStream(saveFile ?: throw FileNotFoundException(saveDir.path)).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
            // This is reached only after use has closed the stream without an exception.
            saved = true
            Log.d("save", "保存成功:${saveFile?.absolutePath}")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Without the gallery step, or when writing failed, the file is returned at once.
        if (!isToGallery || !saved) return saveFile ?: saveDir // 不保存到系统相册(中)

        // Off the UI thread, this block is posted, and the method can return before the gallery
        // steps run.
        context.runOnUiThread {
            try {
                // This adds a MediaStore entry built from the saved file. The returned URI is not
                // used.
                MediaStore.Images.Media.insertImage(
                        context.contentResolver, saveFile!!.absolutePath,
                        randomName, null
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            // 通知图库更新
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // 4.4
                val parent = saveFile!!.parent
                val file = File(parent)
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.absoluteFile)))
            } else {
                MediaScannerConnection.scanFile(context, arrayOf<String>(saveFile!!.absolutePath), null,
                        MediaScannerConnection.OnScanCompletedListener { path, uri ->
                            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            mediaScanIntent.data = uri
                            context.sendBroadcast(mediaScanIntent)
                        })
            }

        }

        return  saveFile ?: saveDir
    }
}
