/*
 * Same flow as the PdfRequest upload, but the body type is PdfRequestDazhou; the URL comes from
 * the constructor and the reply is parsed as BaseResponse.
 */
package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.PdfRequestDazhou;

import io.reactivex.disposables.Disposable;

public abstract class UploadPdfApiDazhou extends NoRxJavaApi<PdfRequestDazhou, BaseResponse> {
    private String url;

    public UploadPdfApiDazhou(String url) {
        this.url = url;
    }

    @Override
    protected String url() {
        return url;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }

    @Override
    public Disposable post() {
        // Cancelling by tag first means a second post to the same URL supersedes the first.
        cancel();
        return super.post();
    }
}
