/*
 * Shows a PDF named by the launching intent's "filePath" extra, with the "fileName" extra as the
 * toolbar title. In the gaoxin flavor a watermark with the user name and phone digits is drawn
 * first.
 */
package cn.com.solvovex.moac.common

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.TextView
import cn.com.solvovex.moac.MvpApp
import cn.com.solvovex.moac.R
import cn.com.solvovex.moac.base.Flavor
import cn.com.solvovex.moac.ui.base.BaseActivity
import cn.com.solvovex.moac.utils.SpUtil
import cn.com.solvovex.moac.utils.Watermark
import com.github.barteksc.pdfviewer.PDFView
import java.io.File

class PdfViewerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        if (Flavor.gaoxin.match()) {
            var wmText = SpUtil.getMphone()
            // Watermark shows only the last four digits of the phone number
            if ("" != wmText && wmText.length > 5) {
                // For example, "13800001234" (length 11) becomes substring(7, 11) = "1234"; a
                // number of five characters or fewer is shown whole.
                wmText = wmText.substring(wmText.length - 4, wmText.length)
            }
            Watermark.getInstance().show(this, MvpApp.instance.user.userName + " " + wmText + " ")
        }
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = intent.getStringExtra("fileName")
        val filePath = intent.getStringExtra("filePath")
        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's navigation icon closes the viewer.
        toolBar.setNavigationOnClickListener {
            finish()
        }
        // Without a "filePath" extra nothing is loaded, so only the title and toolbar appear.
        if (filePath != null) {
            val pdfView = findViewById<PDFView>(R.id.pdf_view)
            pdfView.fromFile(File(filePath))
                .enableDoubletap(true)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .load()
        }
    }
}
