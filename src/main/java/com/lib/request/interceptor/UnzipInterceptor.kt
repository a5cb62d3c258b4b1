/*
 * Replaces the body of an OkHttp response whose Za-Res-Type header is exactly "zip" with the text
 * of the first entry in that archive, and passes every other response through unchanged. The bytes
 * are held in memory and written to res/<time-thread>.zip under the app's external files dir. The
 * archive is then passed to FileUtils.unzip, and the entry is read from the res/<same name>
 * folder. The archive is deleted in every case. The folder is deleted once its first entry has
 * been looked up.
 */
package com.lib.request.interceptor

import android.content.Context
import com.lib.request.FileUtils
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.util.zip.ZipFile

/**
 * 解压缩拦截器 , 对压缩的响应进行解压, 把解压出的文本作为新的响应体返回
 */
class UnzipInterceptor(context: Context) : Interceptor {

    @JvmField
    val appContext: Context = context.applicationContext

    override fun intercept(chain: Chain): Response {
        val realChain = chain as RealInterceptorChain
        var response = realChain.proceed(realChain.request())
        val body = response.body
        if (body != null) {
            val responseHeader = response.headers.get("Za-Res-Type")
            if ("zip" == responseHeader) {
                //读取全部数据全内存中
                val source = body.source()
                // Buffers the whole body before reading it. readByteArray consumes the source, so
                // the original body cannot be read again, and a new body is built below.
                source.request(Long.MAX_VALUE)
                val bytes = source.readByteArray()
                val stream = ByteArrayInputStream(bytes)

                //1把压缩包写入到文件中
                val externalPath = appContext.getExternalFilesDir(null)
                var bodyText = ""
                // The name comes from the default locale's time format and the thread, so two
                // responses handled at once never share one file; the delete below removes any
                // leftover.
                val now = DateFormat.getTimeInstance().format(System.currentTimeMillis()) + "-" + Thread.currentThread().id
                val file = File(externalPath, "res" + File.separator + now + ".zip")
                if (file.exists()) {
                    file.delete()
                }
                file.parentFile?.mkdirs()
                file.createNewFile()
                var zipFile: ZipFile? = null
                try {
                    val fos = FileOutputStream(file)
                    FileUtils.copy(stream, fos)
                    FileUtils.unzip(file)
                    //2 读取压缩包里第一个文件的内容
                    zipFile = ZipFile(file)
                    // Each call to entries() returns a new enumeration, so nextElement() gives the
                    // first entry. Only that entry is read, and an archive with no entries leaves
                    // bodyText empty.
                    if (zipFile.entries().hasMoreElements()) {
                        val entryName = zipFile.entries().nextElement().name
                        // The entry is looked for in the folder beside the archive that has the
                        // archive's base name. The !! throws when there is no external files dir,
                        // and the catch turns that into an empty body.
                        val dir = File(externalPath!!.path + File.separator + "res" + File.separator + now)
                        val unZipFile = File(dir, entryName)
                        if (isInsideDir(dir, unZipFile)) {
                            val resText = FileUtils.readText(unZipFile)
                            bodyText = String(resText.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                        }
                        //3删除解压后的文件夹
                        FileUtils.deleteDir(dir)
                    }
                } catch (e: Exception) {
                    // 解压失败时返回空的响应体
                } finally {
                    // Runs on success and on failure, so the archive is closed and removed either way.
                    runCatching { zipFile?.close() }
                    runCatching { file.delete() }
                }
                //4 封装到response里面传回去
                val builder = response.newBuilder()
                // The rebuilt body keeps the original content type. Its text is empty when the
                // archive has no entries, when the entry resolves outside dir, or when any step
                // throws.
                builder.body(ResponseBody.create(body.contentType(), bodyText))
                response = builder.build()
            }
        }
        return response
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator is appended
     * so that a sibling folder such as res/a2 does not pass for res/a. For example, dir/../x.txt
     * resolves outside dir and returns false.
     */
    private fun isInsideDir(dir: File, target: File): Boolean {
        val dirPath = dir.canonicalPath + File.separator
        return target.canonicalPath.startsWith(dirPath)
    }
}
