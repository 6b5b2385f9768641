/*
 * Shows a PDF whose path arrives in the "filePath" intent extra, rendering each page as a list row
 * through PdfRenderAdapter. onCreate sets the layout and calls init, which opens the file
 * read-only and hands a PdfRenderer to the adapter. If opening fails, the file is offered to
 * another app instead. The descriptor and the renderer are kept in fields so that onDestroy can
 * close them. The open button sends the same file to an external viewer, using a FileProvider
 * content URI from Android 7.0 on.
 */
package cn.com.solvovex.moac.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：查看PDF接口
 */
public class PdfRenderActivity extends ValidateTokenActivity {
    String path;
    List<String> img_path = new ArrayList<>();

    ParcelFileDescriptor parcelFileDescriptor = null;
    PdfRenderer pdfRenderer;
    PdfRenderAdapter adapter;
    ListView listView;
    Context context;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_render);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        context = this;
        listView = findViewById(R.id.listView);
        path = getIntent().getStringExtra("filePath");
        showPdf(new File(path));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showPdf(File filePath) {
        try {
            parcelFileDescriptor = ParcelFileDescriptor.open(filePath, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            // The adapter renders pages on demand from this renderer, so the renderer must stay
            // open while the list is shown.
            adapter = new PdfRenderAdapter(this, pdfRenderer);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unreadable or non-PDF file, falls back to handing the file
            // to an external app.
            open_out();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If opening failed, these fields may still be null, so each is checked first. Close the
        // renderer before the descriptor it reads from.
        try {
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    public void back(View view) {
        this.finish();
    }

    @OnClick(R.id.tv_open)
    public void open(View view) {
        open_out();
    }

    private void open_out() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The viewer is launched in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File openFile = new File(path);
        String fileType = FileUtils.getMIMEType(openFile);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配Android 7.0文件权限，通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // getUriForFile throws unless a provider with this authority, the package name plus
            // ".fileProvider", is declared.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", openFile);//fileProvider权限
        } else {
            uri = Uri.fromFile(openFile);
        }
        intent.setDataAndType(uri, fileType);
        try {
            // If no app handles this MIME type, startActivity throws and the catch below shows a
            // toast.
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "打开文件失败，请检查是否安装了操作应用", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
