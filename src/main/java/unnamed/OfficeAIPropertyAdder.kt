/*
 * Copies a docx or pptx package into a new archive that carries one extra custom document
 * property. The input is unpacked into a timestamped folder under the app's cache directory, a
 * newly built docProps/custom.xml is written there, and the folder is zipped to the output file.
 * The temporary folder is removed in a finally block whether or not a step throws.
 * AppInfo.appContext must be available before either overload is called.
 */
package unnamed

import com.priratra.globallibs.AppInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

object OfficeAIPropertyAdder {

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory; the results of delete are ignored.
     */
    private fun deleteDir(dir: File) {
        if (dir.isDirectory) {
            dir.listFiles()?.forEach { deleteDir(it) }
        }
        dir.delete()
    }

    private fun unzip(zipFile: File, targetDir: File) {
        ZipInputStream(FileInputStream(zipFile)).use { zipIn ->
            val targetPrefix = targetDir.canonicalPath + File.separator
            var entry = zipIn.nextEntry
            while (entry != null) {
                val file = File(targetDir, entry.name)
                // skip entries that would land outside the target directory
                if (file.canonicalPath.startsWith(targetPrefix)) {
                    if (entry.isDirectory) {
                        file.mkdirs()
                    } else {
                        // A file entry may come without an entry for its folder, so parent folders
                        // are created here.
                        file.parentFile?.mkdirs()
                        FileOutputStream(file).use { out ->
                            zipIn.copyTo(out)
                        }
                    }
                }
                entry = zipIn.nextEntry
            }
        }
    }

    private fun zip(sourceDir: File, targetFile: File) {
        ZipOutputStream(FileOutputStream(targetFile)).use { zipOut ->
            fun zipFile(rootDir: File, file: File) {
                if (file.isDirectory) {
                    file.listFiles()?.forEach { zipFile(rootDir, it) }
                } else {
                    // Entry names are relative to the root with '/' separators, so
                    // root/docProps/custom.xml becomes "docProps/custom.xml"; folders get no
                    // entries of their own.
                    val entryName = rootDir.toURI().relativize(file.toURI()).path
                    zipOut.putNextEntry(ZipEntry(entryName))
                    file.inputStream().use { input -> input.copyTo(zipOut) }
                    zipOut.closeEntry()
                }
            }
            zipFile(sourceDir, sourceDir)
        }
    }

    /**
     * 处理 docx / pptx（Android平台，接受文件路径）
     */
    fun addAIProperty(inputPath: String, outputPath: String) {
        addAIProperty(File(inputPath), File(outputPath))
    }

    /**
     * 处理 docx / pptx（Android平台，接受 File 对象）
     */
    fun addAIProperty(inputFile: File, outputFile: File) {
        val context = AppInfo.appContext
        // The millisecond timestamp gives each call its own folder name.
        val tempDir = File(context.cacheDir, "office_temp_${System.currentTimeMillis()}")
        tempDir.mkdirs()
        try {
            unzip(inputFile, tempDir)
            // This is written after unzip, so it replaces any custom.xml the input already held.
            val customXml = File(tempDir, "docProps/custom.xml")
            customXml.parentFile?.mkdirs()

            val factory = DocumentBuilderFactory.newInstance()
            factory.isNamespaceAware = true
            val builder = factory.newDocumentBuilder()
            val doc = builder.newDocument()
            val ns = "http://schemas.openxmlformats.org/officeDocument/2006/custom-properties"
            val vt = "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes"
            val root = doc.createElementNS(ns, "Properties")
            // The vt prefix is declared on the root so that the vt:lpwstr element below serializes
            // under that namespace.
            root.setAttribute("xmlns:vt", vt)
            doc.appendChild(root)
            val prop = doc.createElement("property")
            prop.setAttribute("fmtid", "{D5CDD505-2E9C-101B-9397-08002B2CF9AE}")
            prop.setAttribute("pid", "2")
            prop.setAttribute("name", "AI.PPTZhuShou")
            val value = doc.createElement("vt:lpwstr")
            value.textContent = "true"
            prop.appendChild(value)
            root.appendChild(prop)

            val transformer = TransformerFactory.newInstance().newTransformer()
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8")
            transformer.transform(DOMSource(doc), StreamResult(customXml))

            // Zipping reads from tempDir, so it must finish before the finally block deletes that
            // folder.
            zip(tempDir, outputFile)
        } finally {
            deleteDir(tempDir)
        }
    }
}
